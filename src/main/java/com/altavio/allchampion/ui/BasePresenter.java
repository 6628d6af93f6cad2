/*
 * Lifecycle pair for presenters, which GamePresenter extends: start and destroy.
 */
package com.altavio.allchampion.ui;

public interface BasePresenter {

    void start();

    void destroy();
}
