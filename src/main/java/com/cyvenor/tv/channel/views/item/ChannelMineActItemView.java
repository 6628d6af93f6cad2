/*
 * A banner tile on the mine page that shows an activity image and, when clicked, opens the
 * banner's jump URL and sends its click report URLs.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import app.jump3.SchemaJumpDispatcher;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ActBannerBean;

public class ChannelMineActItemView extends SimpleView {
    private ActBannerBean banner;
    private int position;

    public ChannelMineActItemView(Context context) {
        super(context);
    }

    /**
     * Positions 0 to 2 map to fixed location codes that are passed along with the jump; any other
     * position yields an empty string.
     */
    private String getPayClocationByPos() {
        switch (position) {
            case 0:
                return "10102";
            case 1:
                return "10103";
            case 2:
                return "10104";
            default:
                return "";
        }
    }

    public void bindData(ActBannerBean act, int position) {
        banner = act;
        this.position = position;
        // A null banner is still stored, so no image is loaded and handleClick later does nothing.
        if (banner == null) {
            return;
        }
        setPlaceDrawable(getContext().getResources().getDrawable(R.drawable.sdk_templateview_defalut_img));
        ChannelViewUtils.loadImage(getContext(), this, act.getImg_url());
    }

    public void handleClick() {
        if (banner == null) {
            return;
        }
        SchemaJumpDispatcher.jumpByUrl(banner.getJump_url(), getPayClocationByPos(), "1");
        // Reports are sent only after the jump, and only when the list has entries.
        if (banner.getClick_report_urls() != null && banner.getClick_report_urls().size() > 0) {
            ChannelDataManager.getInstance().reportUrls(banner.getClick_report_urls());
        }
    }
}
