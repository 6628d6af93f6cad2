/*
 * Gives empty bodies for four MenuListener callbacks. Because the class is abstract, subclasses
 * supply the rest and override these only when they need them.
 */
package app.listener;

import app.player.quality.UiEventListener;

public abstract class EmptyCallbackAdapter implements UiEventListener.MenuListener {
    @Override
    public void onBarrageChanged(boolean isOpen) {
    }

    @Override
    public void onFeedback() {
    }

    @Override
    public void onSkipHeadTailChanged(boolean isOpen) {
    }

    @Override
    public void onBarrageSettingChanged(boolean isOpen) {
    }
}
