/*
 * Creates a detail color set by type code: 1 gives the variant colors, 0 and every other value
 * give the default.
 */
package detail;

public abstract class DetailColorsFactory {
    /**
     * Overwritten on every call, so create always returns a new object.
     */
    private static DetailColors instance;

    public static DetailColors create(final int type) {
        switch (type) {
            case 0:
            default:
                instance = new DefaultDetailColors();
                break;
            case 1:
                instance = new VariantDetailColors();
                break;
        }
        return instance;
    }
}
