package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseAdTab;

/**
 * A pause ad: its image, an optional QR code image and the tab that holds its tracking urls.
 */
public class PauseAdModel extends BaseCommonAd {
    private BaseAdTab baseAdTab;
    private String imgUrl;
    private String qrCodeUrl;

    /**
     * Returns a fresh empty tab when none is set, without storing it.
     */
    public BaseAdTab getBaseAdTab() {
        return this.baseAdTab == null ? new BaseAdTab() : this.baseAdTab;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public void setBaseAdTab(BaseAdTab baseAdTab) {
        this.baseAdTab = baseAdTab;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public String toString() {
        return "PauseAdModel{imgUrl='" + this.imgUrl + "', qrCodeUrl='" + this.qrCodeUrl + "'}";
    }
}
