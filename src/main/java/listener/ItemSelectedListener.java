package listener;

/**
 * Told which item or page was selected.
 */
public interface ItemSelectedListener {

    void onItemSelected(int position);
}
