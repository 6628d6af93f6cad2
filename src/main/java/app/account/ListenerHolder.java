/*
 * Base class holding one login callback, which subclasses set and clearListener drops.
 */
package app.account;

public abstract class ListenerHolder {

    protected LoginCallback listener;

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }
}
