package callback;

/**
 * Told when the user chooses to pay from a try-see prompt.
 */
public interface PayClickCallback {

    void onPayClick();
}
