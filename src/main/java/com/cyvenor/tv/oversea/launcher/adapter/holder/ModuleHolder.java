/*
 * A generic holder for row beans that passes null to its base constructor and whose bindData does
 * nothing.
 */
package com.cyvenor.tv.oversea.launcher.adapter.holder;

import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

public class ModuleHolder<T extends BaseRowBean> extends BaseViewHolder {

    protected ModuleHolder() {
        super(null);
    }

    @Override
    public void bindData() {

    }
}
