/*
 * Observable that marks itself changed before notifying, because notifyObservers otherwise does
 * nothing.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

import java.util.Observable;

public class BaseObservable<T> extends Observable {

    public void setResultChange(T paySucResult) {
        setChanged();
        notifyObservers(paySucResult);
    }
}
