/*
 * Three page orientation states, each carrying a lowercase label. The label is only ever written,
 * by the constructor and by the public setLabel.
 */
package app.view;

/**
 * 用于表示页面的横竖隐藏效果
 */
public enum Orientation {
    PORTRAIT("portrait"),LANDSCAPE("landscape"),NONE("none");

    private String label;
    Orientation(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
