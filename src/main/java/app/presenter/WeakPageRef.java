package app.presenter;

import java.lang.ref.WeakReference;

/**
 * Base for presenters bound to a page logic object, exposed to subclasses as page.
 */
public abstract class WeakPageRef {

    protected LayoutManagerCommonLogic page;

    private WeakReference pageRef;

    public WeakPageRef(LayoutManagerCommonLogic pageLogic) {
        this.pageRef=new WeakReference(pageLogic);
        page=(LayoutManagerCommonLogic)pageRef.get();
    }
}
