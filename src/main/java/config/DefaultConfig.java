package config;

import app.ui.element.BorderElement;

public class DefaultConfig extends BorderElement {
    /**
     * Always enabled (drawn), whatever setEnable or setVisible decided.
     */
    @Override
    public boolean isVisible() {
        return true;
    }
}
