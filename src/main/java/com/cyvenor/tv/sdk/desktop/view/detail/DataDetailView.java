/*
 * Hosts one DetailContentElement in a union element view and passes data, page type and skin
 * changes on to it. Each constructor runs initView, which sizes the view to full parent width and
 * a screen-scaled image height. initView then gives the element a default skin, the channel page
 * layout and visibility before adding it.
 */
package com.cyvenor.tv.sdk.desktop.view.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.desktop.bean.DataDetailBean;
import com.cyvenor.tv.sdk.templateview.R;

import detail.DefaultDetailColors;
import detail.DetailColors;
import detail.DetailColorsFactory;

public class DataDetailView extends UnionElementView {

    private DetailContentElement contentView;

    public DataDetailView(final Context context) {
        super(context);
        initView();
    }

    public DataDetailView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DataDetailView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Resources res = getResources();
        int imageHeight = ScreenAdapter.getInstance().scaleVertical(
                res.getDimensionPixelSize(R.dimen.sdk_templateview_detail_image_height));

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));

        contentView = new DetailContentElement();
        // The skin is set before setPageType because setPageType calls setView on whatever skin is
        // held; a skin passed in later through setSkinType does not get that call.
        contentView.setSkin(new DefaultDetailColors());
        contentView.setPageType(DetailLayoutConfig.PageType.PAGE_CHANNEL);
        contentView.setVisible(true);

        addElement(contentView);
    }

    /**
     * Height of the rows the element would lay out for the current data; it is 0 until data has
     * been set.
     */
    public int getContentHeight() {
        return contentView.calculateContentHeight();
    }

    public void setData(final DataDetailBean data) {
        contentView.setData(data);
    }

    public void setPageType(DetailLayoutConfig.PageType pageType) {
        contentView.setPageType(pageType);
    }

    public void setSkinType(int skinStyle) {
        DetailColors skin = DetailColorsFactory.create(skinStyle);
        contentView.setSkin(skin);
    }
}
