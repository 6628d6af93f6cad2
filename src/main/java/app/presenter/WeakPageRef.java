/*
 * Base for helpers that need a page view. The page field is set once in the constructor, from the
 * weak reference.
 */
package app.presenter;

import java.lang.ref.WeakReference;

public abstract class WeakPageRef {

    protected BaseView page;

    private WeakReference pageRef;

    public WeakPageRef(BaseView pageLogic) {
        this.pageRef=new WeakReference(pageLogic);
        page=(BaseView)pageRef.get();
    }
}
