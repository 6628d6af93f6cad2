/*
 * Immutable value describing an item by code, label, colour, size and limit; only code, label and
 * colour have getters.
 */
package app.spec;

public class ItemSpec {

    private int code;
    private int color;
    private int limit;
    private String label;
    private float size;

    public ItemSpec(int code, String label, float itemWidth, int limit, int color) {
        this.code = code;
        this.label = label;
        this.size = itemWidth;
        this.limit = limit;
        this.color = color;
    }

    /**
     * The shorter constructors chain to the full one, defaulting the size to 15f and the limit to
     * -1.
     */
    public ItemSpec(int code, String label, int color) {
        this(code, label, 15f, color);
    }

    public ItemSpec(int code, String label, float itemWidth, int color) {
        this(code, label, itemWidth, -1, color);
    }

    public int getColor() {
        return this.color;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }
}
