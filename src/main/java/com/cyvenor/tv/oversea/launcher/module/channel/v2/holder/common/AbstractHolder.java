/*
 * View holder base whose constructor calls initView right after the superclass constructor, before
 * subclass field initializers run, so binding can rely on initialized views.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder.common;

import android.view.View;

import com.cyvenor.tv.sdk.desktop.template.BaseViewHolder;

public abstract class AbstractHolder<T> extends BaseViewHolder<T> {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindItem(BaseViewHolder baseViewHolder, int position, Object o);
}
