/*
 * Observer adapter that casts the untyped notification argument to T without checking it and
 * forwards it to onUpdate.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseObserver<T> implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        @SuppressWarnings("unchecked")
        final T risk = (T) arg;
        onUpdate(o, risk);
    }

    public abstract void onUpdate(Observable o, T risk);
}
