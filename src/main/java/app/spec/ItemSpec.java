package app.spec;

public class ItemSpec {

    private int level;
    private int code;
    private int limit;
    private String label;
    private float size;

    public ItemSpec(int level, String label, float itemWidth, int limit, int code) {
        this.level = level;
        this.label = label;
        this.size = itemWidth;
        this.limit = limit;
        this.code = code;
    }

    /**
     * Width defaults to 15f and limit to -1.
     */
    public ItemSpec(int level, String label, int code) {
        this(level, label, 15f, code);
    }

    /**
     * Limit defaults to -1.
     */
    public ItemSpec(int level, String label, float itemWidth, int code) {
        this(level, label, itemWidth, -1, code);
    }

    public int getLevel() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.level;
    }
}
