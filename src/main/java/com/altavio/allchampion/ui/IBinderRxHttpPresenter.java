package com.altavio.allchampion.ui;

import org.reactivestreams.Subscription;

/**
 * Owner of running requests: HttpRxCallback hands it each subscription, and it cancels them all
 * when it goes away.
 */
public interface IBinderRxHttpPresenter {

    void addSubscriptions(Subscription subscription);

    void cancelSubscriptions();
}
