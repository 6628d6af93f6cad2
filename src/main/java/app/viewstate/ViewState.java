/*
 * Mutable holder for a view's count, enabled and selected flags, and title, with plain getters and
 * setters.
 */
package app.viewstate;

public class ViewState {
    /**
     * New instances start at count 0, not enabled, not selected and with a null title until the
     * setters run.
     */
    private int count;
    private boolean enabled;
    private boolean selected;
    private String title;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
