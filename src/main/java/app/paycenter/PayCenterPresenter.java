/*
 * Base presenter holding a tag and a payment callback view, which detachView drops so later code
 * sees null.
 */
package app.paycenter;

public abstract class PayCenterPresenter {

    protected String tag;
    protected PayCenterCallback view;

    public PayCenterPresenter(PayCenterCallback view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
}
