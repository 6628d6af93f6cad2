/*
 * Lets a view receive its presenter typed as T, as PicGameContract.View does with
 * AbstractGamePresenter.
 */
package com.altavio.allchampion.ui;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
