/*
 * Routes a jump link to a page. An empty link opens the pay page, and an http or https link opens
 * a full-screen H5 page. Any other link is parsed as a Uri and sent by host to the VOD player, the
 * live carousel, the overseas channel home or the pay page, or started directly when its scheme is
 * allchampion. Both public wrappers call dispatch, which fills one PayJumperParams with the entry
 * data, but only the empty-link and store paths pass it to the page they open.
 */
package app.jump3;

import android.net.Uri;

import app.jumper.PageJumper;
import app.util2.ActivityStarter;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.ChannelUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.LiveUriModel;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.VodUriModel;
import log.Logger;

import java.util.Set;

/**
 * 根据不同的Schema链接做不同的处理
 */
public abstract class SchemaJumpDispatcher {

    /**
     * 根据不同的Schema链接做不同的处理
     * @param schmea 被解析的URL地址
     * @param clocation 入口编号
     * @param ftype ftype参数
     */
    public static void jumpByUrl(String schmea, String clocation, String ftype) {
        // Passes no params or ids, so fillParams creates a fresh PayJumperParams with null partId
        // and vodId.
        dispatch(schmea, clocation, ftype, null, null, null);
    }

    /**
     * 根据不同的Schema链接做不同的处理
     * @param url 被解析的URL地址
     * @param clocation 入口编号
     * @param ftype ftype参数
     * @param payJumperParams 通用参数
     * @param partId 跳转参数
     * @param vodId 跳转参数
     */
    public static void dispatch(String url, String clocation, String ftype, PayJumperParams payJumperParams, String partId, String vodId) {
        // Checked first so an empty link never reaches Uri.parse; the http prefix test below also
        // catches https links.
        if (StringUtils.isEmpty(url)) {
            PageJumper.openPay(fillParams(payJumperParams, clocation, ftype, partId, vodId));
        } else if (url.startsWith("http")) {
            jumpH5(url);
        } else {
            parseIntent(Uri.parse(url), fillParams(payJumperParams, clocation, ftype, partId, vodId));
        }
    }

    /**
     * 根据不同的Schema链接做不同的处理
     * @param schema 被解析的URL地址
     * @param clocation 入口编号
     * @param ftype ftype参数
     * @param src 作为partId传入
     * @param from 作为vodId传入
     */
    public static void jumpByUrlWithSource(String schema, String clocation, String ftype, String src, String from) {
        dispatch(schema, clocation, ftype, null, src, from);
    }

    /**
     * Writes into the caller's params when given, otherwise into a new one, and overwrites partId,
     * vodId, ftype, productType, clocation and from on every call; the argument named from lands
     * in vodId, while the from field gets this app's package name.
     */
    private static PayJumperParams fillParams(PayJumperParams params, String clocation, String ftype, String src, String from) {
        if (params == null) {
            params = new PayJumperParams.PayJumperParamsBuilder().build();
        }
        params.setPartId(src);
        params.setVodId(from);
        params.setFtype(ftype);
        params.setProductType("1");
        params.setClocation(clocation);
        params.setFrom(AppUtils.getPackageName(AppContextHolder.getAppContext()));
        return params;
    }

    private static void parseIntent(Uri uri, PayJumperParams payJumperParams) {
        Logger.d("SchemaJumpDispatcher", "parseIntent begin");
        // Host is tested before scheme, so an allchampion link whose host is player still goes to
        // the VOD player, and a link with no host is dropped before the scheme check is reached.
        if (uri == null || StringUtils.isEmpty(uri.getHost())) {
            Logger.e("SchemaJumpDispatcher", "parseIntent uri is null");
            return;
        }
        // 根据uri的host进行跳转
        String host = uri.getHost();
        if (host.equals("player")) {
            jumpVod(uri);
        } else if (host.equals("livePlayer")) {
            jumpLive(uri);
        } else if (host.equals("subjectpage")) {
            jumpSubject(uri);
        } else if (host.equals("store")) {
            jumpStore(uri, payJumperParams);
        } else if ("allchampion".equals(uri.getScheme())) {
            ActivityStarter.startByUri(uri);
        } else {
            Logger.w("SchemaJumpDispatcher", "unSupported uri:" + uri);
        }
    }

    /**
     * Without an app context the jump only logs an error.
     */
    private static void jumpH5(String url) {
        if (AppContextHolder.getAppContext() != null && !StringUtils.isEmpty(url)) {
            H5PageJumpParams params = new H5PageJumpParams();
            params.setUrl(url);
            PageJumper.openFullH5Page(params);
        } else {
            Logger.e("SchemaJumpDispatcher", "jumpH5 failed : context or data is null !!!");
        }
    }

    /**
     * Only subjectId is read, stored as vclassId; an empty parameter name aborts the whole jump,
     * so no page opens.
     */
    private static void jumpSubject(Uri uri) {
        if (uri == null) return;
        ChannelUriModel channelUriModel = new ChannelUriModel();
        Set<String> set = uri.getQueryParameterNames();
        if (!set.isEmpty()) {
            for (String key : set) {
                if (StringUtils.isEmpty(key))
                    return;
                if (key.equals("subjectId")) {
                    channelUriModel.setValue("vclassId", uri.getQueryParameter(key));
                }
            }
        }

        PageJumper.openOverseasChannelHome(channelUriModel.getParams());
    }

    /**
     * Maps type to categoryId and roomId to channelId, and keeps activityId under its own name;
     * other names are ignored, and an empty name returns without opening the carousel, whereas
     * jumpStore and jumpVod skip such names.
     */
    private static void jumpLive(Uri uri) {
        if (uri == null) return;
        LiveUriModel liveUriModel = new LiveUriModel();
        Set<String> set = uri.getQueryParameterNames();
        if (!set.isEmpty()) {
            for (String key : set) {
                if (StringUtils.isEmpty(key))
                    return;
                if (key.equals("type")) {
                    liveUriModel.setValue("categoryId", uri.getQueryParameter(key));
                } else if (key.equals("activityId")) {
                    liveUriModel.setValue("activityId", uri.getQueryParameter(key));
                } else if (key.equals("roomId")) {
                    liveUriModel.setValue("channelId", uri.getQueryParameter(key));
                }
            }
        }
        PageJumper.openLiveCarousel(liveUriModel.getParams());
    }

    /**
     * Only source is read, stored as actid on the params already filled by dispatch, so the pay
     * page also receives the entry data.
     */
    private static void jumpStore(Uri uri, PayJumperParams payJumperParams) {
        if (uri == null) return;
        Set<String> set = uri.getQueryParameterNames();
        if (!set.isEmpty()) {
            for (String key : set) {
                if (StringUtils.isEmpty(key))
                    continue;
                if (key.equals("source")) {
                    payJumperParams.setActid(uri.getQueryParameter(key));
                }
            }
        }

        PageJumper.openPay(payJumperParams);
    }

    /**
     * Every parameter is forwarded under its own name except videoId, which becomes partId:
     * player?videoId=42&t=10 sets partId=42 and t=10. getQueryParameter returns the first value of
     * a repeated name.
     */
    private static void jumpVod(Uri uri) {
        if (uri == null) return;
        VodUriModel uriModel = new VodUriModel();
        Set<String> set = uri.getQueryParameterNames();
        if (!set.isEmpty()) {
            for (String key : set) {
                if (StringUtils.isEmpty(key))
                    continue;
                if (key.equals("videoId")) {
                    uriModel.setValue("partId", uri.getQueryParameter(key));
                } else {
                    uriModel.setValue(key, uri.getQueryParameter(key));
                }
            }
        }
        PageJumper.openVodPlayerAuto(uriModel.getParams());
    }

}
