package coupon;

/**
 * The end of a coupon dialog: the coupon step is done, or the dialog was cancelled.
 */
public interface CouponDialogCallback {

    void onCouponUsed();

    void onCancel();

    /** The dialog finished its coupon step; the same as onCouponUsed. */
    default void onComplete() {
        onCouponUsed();
    }
}
