/*
 * Opens the page for a search result: data type 5 goes to the live carousel by live id, any other
 * type to the VOD player built from the result's part, pl and clip ids. A null result, or one
 * without the id its path needs, is dropped without opening anything.
 */
package search;

import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;

import app.jumper.PageJumper;
import app.util2.StringUtils;
import search.util.SearchResultUtils;

public abstract class ResultJumper {
    public static void jump(final ResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // Only data type 5 counts as live; every other value takes the VOD path.
        if (resultBean.getDataType() == 5) {
            jumpLive(resultBean);
            return;
        }
        jumpVod(resultBean);
    }

    private static void jumpLive(final ResultBean resultBean) {
        if (resultBean == null || StringUtils.isEmpty(resultBean.getLiveId())) {
            return;
        }
        final LiveJumpParams params = new LiveJumpParams();
        params.setId(resultBean.getLiveId());
        params.setActivityLive(true);
        // Both paths tag the jump with the same fpn and fpid values.
        params.setFpn("D");
        params.setFpid("1");
        PageJumper.openLiveCarousel(params);
    }

    private static void jumpVod(final ResultBean resultBean) {
        if (resultBean == null || !hasVodId(resultBean)) {
            return;
        }
        final int resultType = SearchResultUtils.getResultType(resultBean);
        final VodJumpParams params = new VodJumpParams();
        params.setFpn("D");
        params.setFpid("1");
        final String partId = resultBean.getPartId();
        final String plId = resultBean.getPlId();
        final String clipId = resultBean.getClipId();
        // Non-numeric ids are left unset instead of letting Integer.valueOf throw
        // NumberFormatException; partId "12a" is skipped while "12" sets 12.
        if (StringUtils.isNumeric(partId)) {
            params.setPartId(Integer.valueOf(partId));
        }
        if (StringUtils.isNumeric(plId)) {
            params.setPllid(Integer.valueOf(plId));
        }
        if (StringUtils.isNumeric(clipId)) {
            params.setClipId(Integer.valueOf(clipId));
        }
        // Result type 1 maps to data type 2 and type 2 to 1; any other type leaves the params'
        // default.
        if (resultType == 1) {
            params.setDataType(2);
        }
        else if (resultType == 2) {
            params.setDataType(1);
        }
        params.setTitile(resultBean.getName());
        PageJumper.openVodPlayerAuto(params);
    }

    /**
     * Any one non-empty id passes, even a non-numeric one, so a result with only clipId "abc"
     * passes here yet opens with no id set.
     */
    private static boolean hasVodId(final ResultBean resultBean) {
        return resultBean != null && (!StringUtils.isEmpty(resultBean.getClipId()) || !StringUtils.isEmpty(resultBean.getPlId()) || !StringUtils.isEmpty(resultBean.getPartId()));
    }
}
