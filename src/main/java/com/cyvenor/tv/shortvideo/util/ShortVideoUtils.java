package com.cyvenor.tv.shortvideo.util;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;

import java.util.List;

import app.util2.StringUtils;

public abstract class ShortVideoUtils {

    /**
     * The content request needs a clip id, a playlist id or a vid; any one of them is enough.
     */
    public static boolean isJumpParamsValid(ShortVideoJumpParams params) {
        if (params == null) {
            return false;
        }
        return !StringUtils.isStringEmpty(params.getClipId())
                || !StringUtils.isStringEmpty(params.getPlId())
                || !StringUtils.isStringEmpty(params.getVid());
    }

    /**
     * Returns the index of the first item whose video id equals partId, or -1 when there is none.
     */
    public static int findPositionByPartId(String partId, List<? extends IShortVideoContentItem> data) {
        if (StringUtils.isStringEmpty(partId) || data == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            IShortVideoContentItem item = data.get(i);
            if (item != null && partId.equals(item.getVideoId())) {
                return i;
            }
        }
        return -1;
    }
}
