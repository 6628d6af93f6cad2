/*
 * Base presenter that collects Reactive Streams subscriptions and cancels them all when the
 * presenter is destroyed; subclasses that override destroy must call through so the cancelling
 * still runs.
 */
package com.altavio.allchampion.ui;

import android.support.annotation.CallSuper;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public abstract class AbstractRxPresenter implements BasePresenter,IBinderRxHttpPresenter {

    List<Subscription> subscriptions= new ArrayList<>();

    @Override
    public void addSubscriptions(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void cancelSubscriptions() {
        // Taking each entry off the front before cancelling leaves the list empty afterwards, so a
        // second call cancels nothing twice.
        while (subscriptions.size()>0){
            subscriptions.remove(0).cancel();
        }
    }

    @CallSuper
    @Override
    public void destroy() {
       cancelSubscriptions();
    };


}
