package config;

import app.ui.element.BorderElement;

public class DefaultConfig extends BorderElement {
    /**
     * Always enabled, whatever the base element would decide.
     */
    @Override
    protected boolean isEnabled() {
        return true;
    }
}
