/*
 * Mutable holder pairing a text value with a boolean flag; they stay null and false until their
 * setters run.
 */
package app.holder;

public class TextFlagHolder {
    private String text;
    private boolean flag;

    public String getText() {
        return text;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setText(String text) {
        this.text = text;
    }
}
