package keyhold;

/**
 * Asked when focus would leave a view across one of its edges. Returning true consumes the key.
 */
public interface BorderListener {

    boolean onTopBorder();

    boolean onBottomBorder();

    boolean onLeftBorder();

    boolean onRightBorder();
}
