// Stand-in for the app's servers (start and config, content, user centre, pay centre, play
// history, live, ad, report), which can't be had: a small HTTP server on the loopback address
// that answers each request path the app sends in the form its response beans and parsers read,
// from the catalogue in standin/data. The app finds it through the system property app.server
// (read by HttpConstants and ApiConfigDefaultData), e.g. -Dapp.server=http://127.0.0.1:PORT/.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StandInServer {
    /** The system property that points the app at a server: scheme, host, port and a closing "/". */
    public static final String PROPERTY = "app.server";
    /** The errno of the error form, for requests the catalogue can't answer. */
    public static final String ERRNO_NOT_FOUND = "404";
    /** List position of the first key group that encryptTalk hands out (after the ten built-in ones). */
    private static final int TALK_LIST_START = 10;
    /** A 1x1 grey PNG for every image path. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private static StandInServer running;

    private final Catalogue catalogue = new Catalogue();
    /** The catalogue of the category, ranking, feedback, voice search and message screens. */
    private final JSONObject screens = Catalogue.read("screens.json");
    private final StandInCodec codec = new StandInCodec();
    private final Map<String, Function<Request, String>> routes = new LinkedHashMap<>();
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());
    private final java.util.concurrent.atomic.AtomicInteger orderCount = new java.util.concurrent.atomic.AtomicInteger();
    /** Login QR codes handed out, with the number of polls of each. */
    private final Map<String, Integer> qrPolls = new java.util.concurrent.ConcurrentHashMap<>();
    /** Pay QR codes handed out, with the product each is for. */
    private final Map<String, String> payQrs = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger feedbackCount =
            new java.util.concurrent.atomic.AtomicInteger();
    /** VIP cards taken, and whether the machine card is bound. */
    private final java.util.Set<String> usedCards = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private boolean machineBound;
    /** Play history that playHistory/v2/add stored for the user, by video (part) id. */
    private final Map<Integer, JSONObject> addedHistory = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            StandInServer s = new StandInServer();
            s.open(port);
            running = s;
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running stand-in, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Paths served so far, in order, each with the code of its answer, the request's codec tag and
     * "undecodable" where its encrypted parameters could not be opened.
     */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    /** The client's half of key group i, as app.crypto.keys.SecretKeys holds a group. */
    public String[] clientKeys(int group) {
        return codec.clientKeys(group);
    }

    private void open(int port) throws IOException {
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static final class Request {
        final Map<String, String> params;
        final String codecTag;

        Request(Map<String, String> params, String codecTag) {
            this.params = params;
            this.codecTag = codecTag;
        }

        String get(String key) {
            return params.get(key);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.matches(".*\\.(png|jpg|jpeg|webp)$")) {
                reply(exchange, 200, "image/png", PNG, path + " 200");
                return;
            }
            Map<String, String> raw = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), raw);
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String form = exchange.getRequestHeaders().getFirst("Content-Type");
                if (form != null && form.startsWith("multipart/form-data")) {
                    parseParts(text, form.substring(form.indexOf("boundary=") + 9), raw);
                } else {
                    parseForm(text, raw);
                }
            }
            String tag = raw.get("codec");
            Request request = new Request(codec.decodeParams(raw, TALK_LIST_START), tag);
            Function<Request, String> route = route(path);
            String body = route == null ? error(request, "no such path in the stand-in") : route.apply(request);
            boolean xml = body.startsWith("<");
            String type = body.startsWith("<!DOCTYPE html>") ? "text/html" : xml ? "text/xml" : "application/json";
            reply(exchange, 200, type + "; charset=UTF-8",
                    body.getBytes(StandardCharsets.UTF_8),
                    path + " " + (xml ? "200" : code(body)) + (tag == null ? "" : " codec=" + tag)
                    + (request.params.containsKey(StandInCodec.UNDECODABLE) ? " undecodable" : ""));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8),
                    exchange.getRequestURI().getPath() + " 500");
        }
    }

    /** The answer's own code: errno, code, status, err_code, errCode or err, whichever its form has. */
    private static String code(String body) {
        JSONObject json = JSON.parseObject(body);
        for (String key : new String[] {"errno", "code", "status", "err_code", "errCode", "err"}) {
            if (json.containsKey(key)) {
                return json.getString(key);
            }
        }
        return "";
    }

    private void reply(HttpExchange exchange, int status, String type, byte[] body, String log) throws IOException {
        served.add(log);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The text fields of a multipart form (its file parts are left out). */
    private static void parseParts(String text, String boundary, Map<String, String> into) {
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.end() > end || part.substring(0, end).contains("filename=")) {
                continue;
            }
            String value = part.substring(end + 4);
            into.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    /** The route whose api name the path ends with (the longest), whatever base path precedes it. */
    private Function<Request, String> route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        String best = null;
        for (String name : routes.keySet()) {
            if ((p.equals(name) || p.endsWith("/" + name)) && (best == null || name.length() > best.length())) {
                best = name;
            }
        }
        return best == null ? null : routes.get(best);
    }

    // The envelopes: the inott/odin form {errno,msg,data}, the user and pay centre forms
    // {code|status,msg,data}, the history form {code,data} and the ad form {err_code,data}.

    private String ok(Request request, Object data) {
        return inott(request, "0", "", data);
    }

    private String error(Request request, String msg) {
        return inott(request, ERRNO_NOT_FOUND, msg, null);
    }

    private String inott(Request request, String errno, String msg, Object data) {
        JSONObject body = new JSONObject(true);
        body.put("errno", errno);
        body.put("msg", msg);
        String text = data == null ? null : data instanceof String ? (String) data : JSON.toJSONString(data);
        // With a codec tag the client reads data (and sign) in its codec's form; errors stay plain.
        String[] sealed = "0".equals(errno) && request.codecTag != null && text != null
                ? codec.encodeResponse(request.codecTag, text, TALK_LIST_START) : null;
        if (sealed != null) {
            body.put("data", sealed[0]);
            body.put("sign", sealed[1]);
        } else {
            body.put("data", data);
        }
        return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
    }

    private static String centre(String codeKey, String code, String msg, Object data) {
        JSONObject body = new JSONObject(true);
        body.put(codeKey, code);
        body.put("msg", msg);
        body.put("data", data);
        return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
    }

    private String url(String relative) {
        return relative == null || relative.isEmpty() || relative.contains("://") ? relative : baseUrl + relative;
    }

    private void register() {
        // start
        routes.put("inott/start/getSysTime", r -> {
            JSONObject data = new JSONObject();
            data.put("time", System.currentTimeMillis() / 1000);
            return ok(r, data);
        });
        routes.put("inott/start/getConfig", r -> ok(r, apiConfig()));
        routes.put("inott/start/encryptTalk", r -> ok(r, encryptInfo()));
        routes.put("inott/start/startAuth", r -> {
            JSONObject data = new JSONObject(true);
            data.putAll(catalogue.config.getJSONObject("auth"));
            data.put("ip", "127.0.0.1");
            return ok(r, data);
        });
        routes.put("inott/start/getABTest", r -> {
            JSONObject data = new JSONObject();
            data.put("abt", catalogue.config.getString("abt"));
            return ok(r, data);
        });
        routes.put("inott/start/getPlayerConfig", r -> ok(r, catalogue.config.getJSONObject("playerConfig")));
        routes.put("sys/config", r -> ok(r, catalogue.config.getJSONObject("sysConfig")));
        routes.put("vod/config", r -> ok(r, catalogue.config.getJSONObject("vodConfig")));
        routes.put("terminal/settings", r -> {
            JSONObject data = new JSONObject();
            data.put("support", catalogue.config.getString("terminalSupport"));
            JSONObject body = new JSONObject(true);
            body.put("code", 200);
            body.put("msg", "");
            body.put("data", data);
            return body.toJSONString();
        });
        routes.put("inott/cooperate/extend/screenSaver", r -> screenSaver(r));
        routes.put("inott/message/getAppOutsideMessage", r -> {
            JSONObject data = new JSONObject(true);
            data.put("updateSecond", 3600);
            data.put("messageList", messages());
            return ok(r, data);
        });
        routes.put("inott/dailyTask/getTask", r -> dailyTask(r));
        // ad
        routes.put("new/boot", r -> {
            JSONObject body = new JSONObject(true);
            body.put("err_code", 200);
            body.put("play_time", 0);
            body.put("roll_time", 0);
            JSONArray ads = new JSONArray();
            JSONArray boot = catalogue.config.getJSONArray("bootAds");
            for (int i = 0; boot != null && i < boot.size(); i++) {
                JSONObject ad = boot.getJSONObject(i).clone();
                ad.put("url", url(ad.getString("url")));
                ads.add(ad);
            }
            body.put("data", ads);
            return body.toJSONString();
        });
        routes.put("ott/player", r -> playerAds(r));
        // home: channels, their modules and the items' details
        routes.put("inott/videoChannel/getChannels", r -> ok(r, channels()));
        // the channel page asks by vclassId, the overseas home by video_channel_id
        routes.put("inott/videoChannel/getModulesAndDatas", r -> r.get("vclassId") != null ? channelPage(r) : channelModules(r));
        routes.put("inott/videoChannel/getStaticModuleDatas", r -> staticModule(r));
        routes.put("inott/videoChannel/getModuleDataDetail", r -> videoDetail(r));
        routes.put("inott/videoChannel/getClipFuseInfo", r -> clipFuseInfo(r));
        routes.put("inott/overseas/search/search", r -> search(r));
        // category (minotro) and ranking pages
        routes.put("rider/channel-tag", r -> minotroTags(r));
        routes.put("rider/channel-filter", r -> minotroFilters(r));
        routes.put("rider/tag-videos", r -> minotroTagVideos(r));
        routes.put("rider/filter-videos", r -> minotroFilterVideos(r));
        routes.put("rider/rank-list", r -> ok(r, ranks()));
        // voice search: the search form {code,data}, code 200
        routes.put("ott/so4tvapp/search", r -> centre("code", "200", "", voiceSearch(r)));
        routes.put("ott/so4tvapp/suggest", r -> centre("code", "200", "", suggest(r)));
        routes.put("ott/so4tvapp/hot", r -> centre("code", "200", "", hot()));
        routes.put("inott/feedback/getUserFeedBackList", r -> ok(r, feedbackList()));
        routes.put("OTT/report", r -> feedbackReport(r));
        // the overseas library (its stores in data/screens.json)
        routes.put("inott/overseas/library/getLibraryTags", r -> libraryTags(r));
        routes.put("inott/overseas/library/getLibraryTagDatas", r -> libraryTagVideos(r));
        routes.put("live/categoryChannelList", r -> liveChannels());
        routes.put("live/carouselAuth", r -> liveAuth(r));
        routes.put("live/liveAuth", r -> liveAuth(r));
        routes.put("video/info", r -> videoInfo(r));
        routes.put("video/episodes", r -> episodeList(r));
        routes.put("epg5/getVodPlayUrl_v2", r -> vodPlayUrl(r));
        // no VIP entry offered: status 200 with no data
        routes.put("client/dynamic_entry", r -> centre("status", "200", "", null));
        // user centre and pay centre
        routes.put("GetUserInfo", r -> userInfo(r));
        routes.put("AbroadLogin", r -> userInfo(r));
        routes.put("aaa/getUserVipInfo", r -> vipInfo(r));
        routes.put("aaa/viewCouponList", r -> coupons(r, "0"));
        routes.put("aaa/viewCouponUsedList", r -> coupons(r, "1"));
        routes.put("aaa/useCoupon", r -> useCoupon(r));
        routes.put("open_tvos_server", r -> machineBind(r));
        routes.put("client/voucher/myVoucher", r -> vouchers(r));
        routes.put("GetMultiPic", r -> qrCode());
        routes.put("GetQrcodeResult", r -> qrResult(r));
        routes.put("epg/getClientInfo", r -> {
            JSONObject data = new JSONObject();
            data.put("ip", "127.0.0.1");
            return ok(r, data);
        });
        routes.put("client/user_order_list", r -> orders(r));
        routes.put("client/store/products_ott", r -> products(r));
        routes.put("client/store/v4/products_ott", r -> payPage(r));
        routes.put("client/order/orderCreate", r -> orderCreate(r));
        routes.put("client/qrcode/getqrcodeinfo", r -> payQrCode(r));
        routes.put("client/qrcode/pollingqrcode", r -> payQrPoll(r));
        routes.put("client/store/vip/protocols", r -> {
            JSONObject data = new JSONObject(true);
            data.put("vip_proto", baseUrl + "client/store/vip/protocol?name=vip");
            data.put("auto_renew_proto", baseUrl + "client/store/vip/protocol?name=autoRenew");
            return centre("status", "200", "", data);
        });
        // the agreement pages the pay page's web view loads
        routes.put("client/store/vip/protocol", r -> {
            String text = catalogue.vipProducts.getJSONObject("protocols").getString(r.get("name"));
            return text == null ? error(r, "no agreement " + r.get("name"))
                    : "<!DOCTYPE html><html><body><p>" + text + "</p></body></html>";
        });
        // no factory pay here: the fac pay page falls back to the v4 products
        routes.put("factory_client/checkOtherPay", r -> {
            JSONObject data = new JSONObject(true);
            data.put("open_factory_pay", "0");
            return ok(r, data);
        });
        routes.put("passport/getUserAgreement", r -> {
            JSONObject data = new JSONObject(true);
            data.putAll(catalogue.config.getJSONObject("agreement"));
            return ok(r, data);
        });
        // reports: taken and dropped
        for (String report : new String[] {"dispatcher.do", "info.php", "pend.php", "perr.php", "ppv.php", "pvv.php",
                "rec.php", "audit.html", "audit_vip_bhv.html", "buy_event.html", "passport/biu"}) {
            routes.put(report, r -> centre("code", "200", "", null));
        }
        // play history
        routes.put("playHistory/v2/getHistoryInfo", r -> history(r));
        routes.put("playHistory/v2/add", r -> {
            JSONObject body = new JSONObject(true);
            if (!catalogue.user.getString("ticket").equals(r.get("ticket"))) {
                body.put("code", 2040360);
                body.put("msg", "not logged in");
                body.put("data", null);
                return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
            }
            // each item of playList (HistoryItem) is stored by its video id, the latest kept
            for (JSONObject item : historyItems(r)) {
                addedHistory.merge(item.getIntValue("vid"), item,
                        (a, b) -> a.getLongValue("updateTime") > b.getLongValue("updateTime") ? a : b);
            }
            body.put("code", 200);
            body.put("data", null);
            return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
        });
    }

    /** getConfig: every api type of the catalogue's list at this server, its single keys and player info. */
    private JSONObject apiConfig() {
        JSONObject config = new JSONObject(true);
        JSONArray addr = new JSONArray();
        List<Object> encrypted = catalogue.config.getJSONArray("encryptedApiTypes");
        for (Object type : catalogue.config.getJSONArray("apiTypes")) {
            JSONObject entry = new JSONObject(true);
            entry.put("apiType", type);
            entry.put("isEncrypt", encrypted.contains(type) ? "1" : "0");
            entry.put("url", Collections.singletonList(baseUrl));
            addr.add(entry);
        }
        config.put("apiAddr", addr);
        config.put("commonApiConfig", new JSONArray());
        JSONArray single = new JSONArray();
        for (Map.Entry<String, Object> e : catalogue.config.getJSONObject("singleKeyConfig").entrySet()) {
            JSONObject entry = new JSONObject(true);
            entry.put("configKey", e.getKey());
            entry.put("configValue", e.getValue());
            single.add(entry);
        }
        config.put("singleKeyConfig", single);
        config.put("sysPlayer", catalogue.config.getJSONObject("playerConfig"));
        return config;
    }

    /** encryptTalk: the stand-in's key groups and the apis that use them. */
    private JSONObject encryptInfo() {
        JSONObject talk = catalogue.config.getJSONObject("encryptTalk");
        JSONObject info = codec.talkKeys(TALK_LIST_START);
        JSONArray apis = new JSONArray();
        for (int i = 0; i < talk.getJSONArray("apis").size(); i++) {
            JSONObject api = talk.getJSONArray("apis").getJSONObject(i).clone();
            api.put("requestEncryptMode", talk.getString("requestEncryptMode"));
            api.put("responseEncryptMode", talk.getString("responseEncryptMode"));
            apis.add(api);
        }
        info.put("apiEncrypt", apis);
        info.put("signDataLength", talk.getIntValue("signDataLength"));
        return info;
    }

    private JSONObject channelBean(JSONObject channel) {
        JSONObject bean = new JSONObject(true);
        bean.put("videoChannelId", channel.getString("id"));
        bean.put("videoChannelTitle", channel.getString("title"));
        bean.put("videoChannelType", channel.getString("type"));
        bean.put("videoChannelImage", url(channel.getString("image")));
        bean.put("isDefault", channel.getString("isDefault"));
        return bean;
    }

    private JSONObject channels() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < catalogue.channelList().size(); i++) {
            list.add(channelBean(catalogue.channelList().getJSONObject(i)));
        }
        JSONObject data = new JSONObject();
        data.put("videoChannels", list);
        return data;
    }

    private static int intParam(Request r, String key, int otherwise) {
        try {
            return r.get(key) == null || r.get(key).isEmpty() ? otherwise : Integer.parseInt(r.get(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JSONObject pageInfo(int pageIndex, int pageSize, int next, int total) {
        JSONObject page = new JSONObject(true);
        page.put("hasNextPage", next < total ? "1" : "0");
        page.put("nextIndex", String.valueOf(next));
        page.put("pageIndex", String.valueOf(pageIndex));
        page.put("pageSize", String.valueOf(pageSize));
        return page;
    }

    /** getModulesAndDatas: a page of a channel's modules (page_size modules from next_index on), each with its items. */
    private String channelModules(Request r) {
        JSONObject channel = catalogue.channel(r.get("video_channel_id"));
        if (channel == null) {
            return error(r, "no channel " + r.get("video_channel_id"));
        }
        JSONArray modules = channel.getJSONArray("modules");
        int size = intParam(r, "page_size", 10);
        int pageIndex = intParam(r, "page_index", 1);
        int from = Math.min(intParam(r, "next_index", 0), modules.size());
        int to = Math.min(from + size, modules.size());
        JSONObject data = channelBean(channel);
        JSONArray out = new JSONArray();
        for (int i = from; i < to; i++) {
            out.add(moduleBean(modules.getJSONObject(i), i, 1, 50, 0));
        }
        data.put("modules", out);
        data.put("pageInfo", pageInfo(pageIndex, size, to, modules.size()));
        data.put("isHaveRecommend", "0");
        return ok(r, data);
    }

    /**
     * getModulesAndDatas for the channel page (ChannelDataModel): the channel vclassId names with
     * its modules in moduleList, each in the page layout (ottModuleType) its catalogue entry names.
     */
    private String channelPage(Request r) {
        JSONObject channel = catalogue.channel(r.get("vclassId"));
        if (channel == null) {
            return error(r, "no channel " + r.get("vclassId"));
        }
        JSONArray modules = channel.getJSONArray("modules");
        JSONArray list = new JSONArray();
        for (int i = 0; i < modules.size(); i++) {
            JSONObject module = modules.getJSONObject(i);
            JSONArray videos = new JSONArray();
            for (Object id : module.getJSONArray("videos")) {
                JSONObject video = catalogue.video(String.valueOf(id));
                if (video != null) {
                    videos.add(pageVideo(video, videos.size()));
                }
            }
            JSONObject bean = new JSONObject(true);
            bean.put("moduleId", module.getString("id"));
            bean.put("moduleTitle", module.getString("title"));
            bean.put("ottModuleType", module.getString("ottModuleType"));
            bean.put("sortNo", i);
            bean.put("videoTotal", videos.size());
            bean.put("videoList", videos);
            list.add(bean);
        }
        JSONObject data = new JSONObject(true);
        data.put("vclassId", channel.getString("id"));
        data.put("title", channel.getString("title"));
        data.put("moduleList", list);
        return ok(r, data);
    }

    /** A video of the channel page (ChannelVideoModel), jump kind 12: its first part (childId) of the clip (jumpId). */
    private JSONObject pageVideo(JSONObject video, int sortNo) {
        JSONArray episodes = video.getJSONArray("episodes");
        JSONObject model = new JSONObject(true);
        model.put("name", video.getString("title"));
        model.put("subName", video.getString("subTitle"));
        model.put("ottImgUrl", url(video.getString("image")));
        model.put("updateInfo", episodes.size() > 1 ? episodes.size() + " episodes" : "");
        model.put("jumpKind", "12");
        model.put("jumpId", video.getString("clipId"));
        model.put("childId", episodes.isEmpty() ? "" : episodes.getJSONObject(0).getString("partId"));
        model.put("sortNo", sortNo);
        return model;
    }

    private String staticModule(Request r) {
        JSONObject module = catalogue.module(r.get("module_id"));
        if (module == null) {
            return error(r, "no module " + r.get("module_id"));
        }
        return ok(r, moduleBean(module, 0, intParam(r, "page_index", 1), intParam(r, "page_size", 50),
                intParam(r, "next_index", 0)));
    }

    private JSONObject moduleBean(JSONObject module, int order, int pageIndex, int pageSize, int from) {
        JSONObject bean = new JSONObject(true);
        bean.put("moduleId", module.getString("id"));
        bean.put("moduleTitle", module.getString("title"));
        bean.put("moduleType", module.getString("type"));
        bean.put("moduleOrder", String.valueOf(order));
        bean.put("moduleDataType", "1");
        JSONArray ids = module.getJSONArray("videos");
        from = Math.min(from, ids.size());
        int to = Math.min(from + pageSize, ids.size());
        JSONArray items = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject item = item(ids.getString(i));
            if (item != null) {
                items.add(item);
            }
        }
        bean.put("videoList", items);
        bean.put("videoFirstPageCount", String.valueOf(items.size()));
        bean.put("pageInfo", pageInfo(pageIndex, pageSize, to, ids.size()));
        return bean;
    }

    /**
     * A module item: a video ("v1", jump kind 1, linked to its first episode) or a live channel
     * ("live:l1", kind 3, linked to its player).
     */
    private JSONObject item(String id) {
        JSONObject item = new JSONObject(true);
        if (id.startsWith("live:")) {
            JSONObject live = catalogue.liveChannel(id.substring(5));
            if (live == null) {
                return null;
            }
            item.put("videoTitle", live.getString("name"));
            JSONArray programmes = live.getJSONArray("programmes");
            item.put("videoSubTitle", programmes.isEmpty() ? "" : programmes.getJSONObject(0).getString("title"));
            item.put("imageUrl1", url(live.getString("image")));
            item.put("jumpKind", "3");
            JSONObject jump = new JSONObject(true);
            jump.put("jumpKind", "3");
            jump.put("uri", "mgtvapp://live/carousel/player/full?channelId=" + live.getString("id"));
            item.put("jumpKindValue", jump.toJSONString());
            item.put("detailParam", live.getString("id"));
            return item;
        }
        JSONObject video = catalogue.video(id);
        if (video == null) {
            return null;
        }
        JSONArray episodes = video.getJSONArray("episodes");
        item.put("videoTitle", video.getString("title"));
        item.put("videoSubTitle", video.getString("subTitle"));
        item.put("imageUrl1", url(video.getString("image")));
        item.put("imageUrl2", url(video.getString("image")));
        item.put("updateInfo", episodes.size() > 1 ? episodes.size() + " episodes" : "");
        item.put("jumpKind", "1");
        item.put("jumpKindValue", link(video).toJSONString());
        item.put("detailParam", video.getString("id"));
        return item;
    }

    /** live/categoryChannelList: the odin form, the model itself with no envelope; one category with the live channels. */
    private String liveChannels() {
        JSONArray channels = new JSONArray();
        JSONArray all = catalogue.live.getJSONArray("channels");
        for (int i = 0; i < all.size(); i++) {
            JSONObject live = all.getJSONObject(i);
            JSONObject channel = new JSONObject(true);
            channel.put("id", live.getString("id"));
            channel.put("name", live.getString("name"));
            channel.put("channel_number", String.valueOf(i + 1));
            channel.put("channel_image", url(live.getString("image")));
            // the bean takes the category id through its setter setCategotyId
            channel.put("categotyId", "1");
            JSONArray programmes = new JSONArray();
            for (Object o : live.getJSONArray("programmes")) {
                JSONObject p = (JSONObject) o;
                JSONObject programme = new JSONObject(true);
                programme.put("name", p.getString("title"));
                programme.put("begin_time", p.getString("begin"));
                programme.put("end_time", p.getString("end"));
                programmes.add(programme);
            }
            if (!programmes.isEmpty()) {
                channel.put("curr_program", programmes.getJSONObject(0).getString("name"));
                channel.put("curr_begin_time", programmes.getJSONObject(0).getString("begin_time"));
                channel.put("curr_end_time", programmes.getJSONObject(0).getString("end_time"));
            }
            channel.put("progroms", programmes);
            channels.add(channel);
        }
        JSONObject category = new JSONObject(true);
        category.put("category_id", "1");
        category.put("name", "Live");
        category.put("channels", channels);
        JSONObject body = new JSONObject(true);
        body.put("media_asset_id", catalogue.live.getString("mediaAssetId"));
        body.put("name", "Live");
        body.put("category", Collections.singletonList(category));
        return body.toJSONString();
    }

    /** getModuleDataDetail of a live tile: the channel's image and its programmes with their times. */
    private JSONObject liveDetail(JSONObject live) {
        List<String> schedule = new ArrayList<>();
        for (Object o : live.getJSONArray("programmes")) {
            JSONObject p = (JSONObject) o;
            schedule.add(p.getString("begin") + "-" + p.getString("end") + " " + p.getString("title"));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("imgurlBigEffect", url(live.getString("image")));
        detail.put("firstLineArray", schedule);
        detail.put("introductionStr", live.getString("name"));
        JSONObject data = new JSONObject(true);
        data.put("dataId", live.getString("id"));
        data.put("detailInfo", detail);
        return data;
    }

    /** The episode whose partId is the number given, or null. */
    private JSONObject episode(String partId) {
        if (partId == null) {
            return null;
        }
        for (Object v : catalogue.videos.getJSONArray("videos")) {
            for (Object e : ((JSONObject) v).getJSONArray("episodes")) {
                if (partId.equals(((JSONObject) e).getString("partId"))) {
                    return (JSONObject) e;
                }
            }
        }
        return null;
    }

    /** video/info (odin form, code 200): the episode by partId, else the first of the clip by clipId. */
    private String videoInfo(Request r) {
        JSONObject episode = episode(r.get("partId"));
        JSONObject video = episode == null ? Catalogue.find(catalogue.videos.getJSONArray("videos"), "clipId", r.get("clipId"))
                : catalogue.videoOfEpisode(episode.getString("id"));
        if (video == null) {
            return centre("code", "404", "no video " + r.get("partId") + "/" + r.get("clipId"), null);
        }
        JSONArray episodes = video.getJSONArray("episodes");
        if (episode == null) {
            episode = episodes.getJSONObject(0);
        }
        JSONObject data = new JSONObject(true);
        data.put("videoId", episode.getString("partId"));
        data.put("videoName", episode.getString("title"));
        data.put("title", video.getString("title"));
        data.put("showTitle", video.getString("title"));
        data.put("clipId", video.getString("clipId"));
        data.put("clipName", video.getString("title"));
        data.put("clipImage", url(video.getString("image")));
        data.put("videoImage", url(video.getString("image")));
        data.put("plId", "");
        data.put("fstlvlId", "2");
        data.put("fstlvlName", video.getString("typeName"));
        data.put("publishYear", video.getString("releaseTime"));
        data.put("duration", episode.getLongValue("duration"));
        data.put("index", episodes.indexOf(episode));
        data.put("totalSize", episodes.size());
        data.put("totalNum", String.valueOf(episodes.size()));
        data.put("info", video.getString("story"));
        // a complete video (history keeps complete ones), its episode number and lines of detail
        data.put("isIntact", "1");
        data.put("serialno", String.valueOf(episodes.indexOf(episode) + 1));
        data.put("updateInfo", episodes.size() > 1 ? episodes.size() + " episodes" : "");
        data.put("detail", java.util.Arrays.asList("Director: " + video.getString("director"),
                "Type: " + video.getString("typeName")));
        JSONObject attach = new JSONObject(true);
        attach.put("defs", catalogue.videos.getJSONArray("defs"));
        data.put("attach", attach);
        // The episode list, at the list api of the vod host (EpgInfoTask picks the address by host).
        JSONObject list = new JSONObject(true);
        list.put("dataType", 1);
        list.put("objectType", 3);
        list.put("showtype", 2);
        list.put("playorder", 1);
        list.put("title", "Episodes");
        list.put("url", "https://ott.bz.example/ott/v2/video/episodes?clipId=" + video.getString("clipId"));
        data.put("categoryList", Collections.singletonList(list));
        return centre("code", "200", "", data);
    }

    /**
     * video/episodes (odin form, code 200): page pageNo (pageSize rows) of the clip's episodes, as
     * VideoListModel reads them, in the order sort names (asc or desc).
     */
    private String episodeList(Request r) {
        JSONObject video = Catalogue.find(catalogue.videos.getJSONArray("videos"), "clipId", r.get("clipId"));
        if (video == null) {
            return centre("code", "404", "no clip " + r.get("clipId"), null);
        }
        List<Object> episodes = new ArrayList<>(video.getJSONArray("episodes"));
        if ("desc".equals(r.get("sort"))) {
            Collections.reverse(episodes);
        }
        int size = intParam(r, "pageSize", episodes.size());
        int pageNo = Math.max(intParam(r, "pageNo", 1), 1);
        JSONArray rows = new JSONArray();
        for (int i = Math.min((pageNo - 1) * size, episodes.size()); i < Math.min(pageNo * size, episodes.size()); i++) {
            JSONObject episode = (JSONObject) episodes.get(i);
            JSONObject row = new JSONObject(true);
            row.put("videoId", episode.getString("partId"));
            row.put("clipId", video.getString("clipId"));
            row.put("title", episode.getString("title"));
            row.put("name", episode.getString("title"));
            row.put("desc", video.getString("title"));
            row.put("image", url(video.getString("image")));
            row.put("index", video.getJSONArray("episodes").indexOf(episode) + 1);
            row.put("type", 1);
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", episodes.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", size);
        data.put("rows", rows);
        return centre("code", "200", "", data);
    }

    /**
     * epg5/getVodPlayUrl_v2: the play URL of the episode part_id (or video_id) names, on the
     * stand-in, in the definition quality names (the first definition when none is named).
     */
    private String vodPlayUrl(Request r) {
        String part = r.get("part_id") != null ? r.get("part_id") : r.get("video_id");
        JSONObject episode = episode(part);
        if (episode == null) {
            return error(r, "no part " + part);
        }
        JSONArray defs = catalogue.videos.getJSONArray("defs");
        String quality = r.get("quality");
        JSONObject def = quality == null || "0".equals(quality) ? defs.getJSONObject(0) : Catalogue.find(defs, "type", quality);
        if (def == null) {
            return error(r, "no definition " + quality);
        }
        JSONObject data = new JSONObject(true);
        data.put("url", url("vod/" + episode.getString("id") + "_" + def.getString("file") + ".mp4"));
        data.put("svrip", "127.0.0.1");
        data.put("urlType", 0);
        data.put("duration", episode.getIntValue("duration"));
        data.put("fileFormat", "mp4");
        return ok(r, data);
    }

    /** live/carouselAuth and live/liveAuth: the odin form, the model itself; the stream of the channel channel_id names. */
    private String liveAuth(Request r) {
        JSONObject live = catalogue.liveChannel(r.get("channel_id"));
        JSONObject body = new JSONObject(true);
        if (live == null) {
            body.put("status", "404");
            return body.toJSONString();
        }
        body.put("status", "200");
        body.put("isfree", "1");
        body.put("url", url(live.getString("stream")));
        return body.toJSONString();
    }

    private String videoDetail(Request r) {
        JSONObject live = catalogue.liveChannel(r.get("data_id"));
        if (live != null) {
            return ok(r, liveDetail(live));
        }
        JSONObject video = catalogue.video(r.get("data_id"));
        if (video == null) {
            return error(r, "no video " + r.get("data_id"));
        }
        JSONArray episodes = video.getJSONArray("episodes");
        JSONObject detail = new JSONObject(true);
        detail.put("doubanScore", video.getString("score"));
        detail.put("imgurlBigEffect", url(video.getString("image")));
        detail.put("firstLineArray", java.util.Arrays.asList(video.getString("typeName"), video.getString("releaseTime"),
                video.getString("kind")));
        detail.put("secondLineStr", "Director: " + video.getString("director"));
        detail.put("introductionStr", video.getString("story"));
        detail.put("clipName", video.getString("title"));
        detail.put("director", video.getString("director"));
        detail.put("duration", episodes.isEmpty() ? "0" : episodes.getJSONObject(0).getString("duration"));
        detail.put("kind", video.getString("kind"));
        detail.put("releaseTime", video.getString("releaseTime"));
        detail.put("story", video.getString("story"));
        detail.put("typeName", video.getString("typeName"));
        JSONObject data = new JSONObject(true);
        data.put("dataId", video.getString("id"));
        data.put("detailInfo", detail);
        return ok(r, data);
    }

    private String clipFuseInfo(Request r) {
        String id = r.get("clipId") != null ? r.get("clipId") : r.get("clip_id");
        JSONObject video = catalogue.video(id);
        if (video == null) {
            video = catalogue.videoOfEpisode(id);
        }
        if (video == null) {
            video = Catalogue.find(catalogue.videos.getJSONArray("videos"), "clipId", id);
        }
        if (video == null) {
            return error(r, "no clip " + id);
        }
        JSONObject data = new JSONObject(true);
        data.put("detailParam", video.getString("id"));
        data.put("imageH", url(video.getString("image")));
        JSONObject overseas = new JSONObject(true);
        overseas.put("abroadId", r.get("abroad") == null ? "0" : r.get("abroad"));
        overseas.put("clipName", video.getString("title"));
        data.put("overseas", Collections.singletonList(overseas));
        return ok(r, data);
    }

    /** search: the videos whose title holds search_key (any case). */
    private String search(Request r) {
        String query = r.get("search_key");
        String type = r.get("uni_type_id");
        JSONArray hits = new JSONArray();
        JSONArray types = new JSONArray();
        JSONArray all = catalogue.videos.getJSONArray("videos");
        for (int i = 0; i < all.size(); i++) {
            JSONObject video = all.getJSONObject(i);
            if (query == null || video.getString("title").toLowerCase().contains(query.toLowerCase())) {
                String kind = video.getString("kind");
                if (Catalogue.find(types, "uniTypeId", kind) == null) {
                    JSONObject t = new JSONObject(true);
                    t.put("typeName", kind);
                    t.put("uniTypeId", kind);
                    types.add(t);
                }
                if (type != null && !type.isEmpty() && !type.equals(kind)) {
                    continue;
                }
                JSONObject item = item(video.getString("id"));
                JSONObject hit = new JSONObject(true);
                hit.put("dataType", 1);
                hit.put("videoTitle", item.getString("videoTitle"));
                hit.put("imageUrl1", item.getString("imageUrl1"));
                hit.put("jumpKindValue", link(video).toJSONString());
                hit.put("uniClipId", video.getString("id"));
                hits.add(hit);
            }
        }
        int size = intParam(r, "page_size", 20);
        JSONObject page = new JSONObject(true);
        page.put("hasNextPage", "0");
        page.put("pageIndex", String.valueOf(intParam(r, "page_index", 1)));
        page.put("pageSize", String.valueOf(size));
        JSONObject data = new JSONObject(true);
        data.put("query", query);
        data.put("pageIndex", intParam(r, "page_index", 1));
        data.put("pageInfo", page);
        data.put("videoList", hits);
        data.put("typeList", types);
        return ok(r, data);
    }

    /** The jump to a video's first episode in the player, as the app's own link. */
    private static JSONObject link(JSONObject video) {
        JSONArray episodes = video.getJSONArray("episodes");
        JSONObject jump = new JSONObject(true);
        jump.put("jumpKind", "3001");
        jump.put("uri", "mgtvapp://vod/player?clipId=" + video.getString("clipId")
                + (episodes.isEmpty() ? "" : "&partId=" + episodes.getJSONObject(0).getString("partId")));
        return jump;
    }

    /** screenSaver: the catalogue's videos as recommended contents. */
    private String screenSaver(Request r) {
        JSONObject data = new JSONObject(true);
        data.put("contentName", "Recommended");
        JSONArray contents = new JSONArray();
        JSONArray all = catalogue.videos.getJSONArray("videos");
        for (int i = 0; i < all.size(); i++) {
            JSONObject v = all.getJSONObject(i);
            JSONObject content = new JSONObject(true);
            content.put("dataId", v.getString("id"));
            content.put("videoTitle", v.getString("title"));
            content.put("videoSubTitle", v.getString("subTitle"));
            content.put("intro", v.getString("story"));
            content.put("jumpKind", "1");
            content.put("uri", link(v).getString("uri"));
            content.put("imgurl1", url(v.getString("image")));
            content.put("imgurl2", url(v.getString("image")));
            contents.add(content);
        }
        data.put("contentDatas", contents);
        return ok(r, data);
    }

    /**
     * ott/player: the VAST ad XML that AdParseHandler reads. The player's request (no ptype) gets
     * the pause position of the catalogue's pause ad, and, when it names an episode of the
     * catalogue (v.v.id, its partId), the catalogue's front ad: its creative and duration as a
     * Linear ad. The pause request (ptype "pause") gets the pause ad's image, as a NonLinear
     * static resource.
     */
    private String playerAds(Request r) {
        JSONObject p = r.get("p") == null ? null : JSON.parseObject(r.get("p"));
        JSONObject m = p == null ? null : p.getJSONObject("m");
        JSONObject v = r.get("v") == null ? null : JSON.parseObject(r.get("v")).getJSONObject("v");
        JSONObject pause = catalogue.config.getJSONObject("ads").getJSONObject("pause");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">");
        if ((m == null || !"pause".equals(m.getString("ptype"))) && v != null && episode(v.getString("id")) != null) {
            JSONObject front = catalogue.config.getJSONObject("ads").getJSONObject("front");
            int seconds = front.getIntValue("duration");
            xml.append("<Ad id=\"").append(front.getIntValue("id")).append("\" type=\"front\"><InLine><Creatives>")
                    .append("<Creative><Linear><Duration>")
                    .append(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
                    .append("</Duration><MediaFiles><MediaFile type=\"video/mp4\" width=\"").append(front.getIntValue("width"))
                    .append("\" height=\"").append(front.getIntValue("height")).append("\"><![CDATA[")
                    .append(url(front.getString("video"))).append("]]></MediaFile></MediaFiles></Linear>")
                    .append("</Creative></Creatives></InLine></Ad>");
        }
        xml.append("<Ad id=\"").append(pause.getIntValue("id")).append("\" type=\"pause\">");
        if (m != null && "pause".equals(m.getString("ptype"))) {
            xml.append("<InLine><Creatives><Creative><NonLinearAds><NonLinear width=\"")
                    .append(pause.getIntValue("width")).append("\" height=\"").append(pause.getIntValue("height"))
                    .append("\"><StaticResource><![CDATA[").append(url(pause.getString("image")))
                    .append("]]></StaticResource></NonLinear></NonLinearAds></Creative></Creatives></InLine>");
        }
        return xml.append("</Ad></VAST>").toString();
    }

    /** User info for the catalogue's ticket; any other ticket gets the user centre's error form. */
    private String userInfo(Request r) {
        JSONObject user = catalogue.user;
        if (!user.getString("ticket").equals(r.get("ticket"))) {
            return centre("code", "2040360", "not logged in", null);
        }
        return centre("code", "200", "", userBean());
    }

    /** A login QR code: the address it shows and the code the app polls with. */
    private String qrCode() {
        String rcode = "standin-qr-" + (qrPolls.size() + 1);
        qrPolls.put(rcode, 0);
        JSONObject data = new JSONObject(true);
        data.put("url", baseUrl + "qrlogin?rcode=" + rcode);
        data.put("rCode", rcode);
        return centre("code", "200", "", data);
    }

    /**
     * Polling a QR code: the first poll finds it not yet scanned (200 without data), the next ones
     * find it scanned by the catalogue's user (200 with the user and ticket); an unknown code has
     * expired (2040503).
     */
    private String qrResult(Request r) {
        Integer polls = r.get("rcode") == null ? null : qrPolls.computeIfPresent(r.get("rcode"), (k, n) -> n + 1);
        if (polls == null) {
            return centre("code", "2040503", "qr code expired", null);
        }
        if (polls < 2) {
            return centre("code", "200", "", null);
        }
        return centre("code", "200", "", userBean());
    }

    /** The catalogue's user as UserInfoBean reads it. */
    private JSONObject userBean() {
        JSONObject user = catalogue.user;
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"uuid", "nickName", "ticket", "email", "loginAccount", "loginType"}) {
            data.put(key, user.getString(key));
        }
        data.put("avatar", url(user.getString("avatar")));
        return data;
    }

    /** VIP state: the inott form (errno "0"), its data in the snake_case keys of UserVipInfoListBean. */
    private String vipInfo(Request r) {
        JSONObject user = catalogue.user;
        if (!user.getString("ticket").equals(r.get("ticket"))) {
            return inott(r, "2040360", "not logged in", null);
        }
        JSONObject vip = user.getJSONObject("vip");
        JSONObject data = new JSONObject(true);
        data.put("vip_id", vip.getString("vipId"));
        data.put("vip_name", vip.getString("vipName"));
        data.put("status", vip.getString("status"));
        data.put("vip_end_date", vip.getString("vipEndDate"));
        data.put("vip_end_days", vip.getString("vipEndDays"));
        data.put("login_account", user.getString("loginAccount"));
        return ok(r, data);
    }

    /**
     * The user's tickets of one status ("0" unused, "1" used), a page of page_num from page (1
     * on), as UserTicketsListBean reads them.
     */
    private String coupons(Request r, String status) {
        if (!catalogue.user.getString("ticket").equals(r.get("ticket"))) {
            return inott(r, "2040360", "not logged in", null);
        }
        JSONArray list = new JSONArray();
        int common = 0;
        for (Object o : catalogue.user.getJSONArray("coupons")) {
            if (status.equals(((JSONObject) o).getString("status"))) {
                list.add(o);
                common += "1".equals(((JSONObject) o).getString("type")) ? 1 : 0;
            }
        }
        int size = intParam(r, "page_num", list.size());
        int from = Math.min((Math.max(intParam(r, "page", 1), 1) - 1) * size, list.size());
        JSONObject data = new JSONObject(true);
        data.put("all_count", String.valueOf(list.size()));
        data.put("common_count", String.valueOf(common));
        data.put("special_count", String.valueOf(list.size() - common));
        data.put("coupon_list", list.subList(from, Math.min(from + size, list.size())));
        return ok(r, data);
    }

    /** The user's vouchers and their rules (status form), as UserVoucherListBean reads them. */
    private String vouchers(Request r) {
        if (!catalogue.user.getString("ticket").equals(r.get("ticket"))) {
            return centre("status", "2040360", "not logged in", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", String.valueOf(catalogue.user.getJSONArray("vouchers").size()));
        data.put("instruction", catalogue.user.getJSONArray("voucherInstruction"));
        data.put("list", catalogue.user.getJSONArray("vouchers"));
        return centre("status", "200", "", data);
    }

    /** Adds days to the user's VIP, from its end or from today if it has ended: the start and the new end date. */
    private synchronized String[] addVipDays(int days) {
        JSONObject vip = catalogue.user.getJSONObject("vip");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate end = java.time.LocalDate.parse(vip.getString("vipEndDate"));
        java.time.LocalDate start = end.isBefore(today) ? today : end;
        java.time.LocalDate newEnd = start.plusDays(days);
        vip.put("status", "1");
        vip.put("vipEndDate", newEnd.toString());
        vip.put("vipEndDays", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(today, newEnd)));
        return new String[] {start.toString(), newEnd.toString()};
    }

    /** aaa/useCoupon: a VIP card of the catalogue is taken once and adds its days; any other card is refused. */
    private String useCoupon(Request r) {
        if (!catalogue.user.getString("ticket").equals(r.get("ticket"))) {
            return inott(r, "2040360", "not logged in", null);
        }
        JSONObject card = Catalogue.find(catalogue.vipProducts.getJSONArray("cards"), "card", r.get("card"));
        if (card == null) {
            return inott(r, ERRNO_NOT_FOUND, "No such card", null);
        }
        if (!usedCards.add(card.getString("card"))) {
            return inott(r, "409", "This card has been used", null);
        }
        String[] dates = addVipDays(card.getIntValue("days"));
        JSONObject data = new JSONObject(true);
        data.put("days", card.getString("days"));
        data.put("startDate", dates[0]);
        data.put("endDate", dates[1]);
        return ok(r, data);
    }

    /**
     * open_tvos_server: binds the machine card once, adding its days to the user's VIP (the ticket
     * is in the data); success is err "0" with the result in msg, refusal a status and its msg.
     */
    private String machineBind(Request r) {
        JSONObject bind = r.get("data") == null ? null : JSON.parseObject(r.get("data"));
        JSONObject body = new JSONObject(true);
        if (bind == null || !catalogue.user.getString("ticket").equals(bind.getString("ticket"))) {
            body.put("err", "1");
            body.put("status", "2040360");
            body.put("msg", "not logged in");
            return body.toJSONString();
        }
        synchronized (this) {
            if (machineBound) {
                body.put("err", "1");
                body.put("status", "409");
                body.put("msg", "This machine's card has been used");
                return body.toJSONString();
            }
            machineBound = true;
        }
        int days = catalogue.vipProducts.getJSONObject("machineCard").getIntValue("days");
        JSONObject result = new JSONObject(true);
        result.put("days", String.valueOf(days));
        result.put("endTime", addVipDays(days)[1]);
        body.put("err", "0");
        body.put("msg", result.toJSONString());
        return body.toJSONString();
    }

    private String products(Request r) {
        JSONObject group = new JSONObject(true);
        group.put("type", 1);
        JSONArray products = new JSONArray();
        for (Object o : catalogue.vipProducts.getJSONArray("products")) {
            JSONObject p = ((JSONObject) o).clone();
            p.put("priceShow", p.getString("currency") + " " + p.getString("price"));
            products.add(p);
        }
        group.put("products", products);
        JSONObject data = new JSONObject(true);
        JSONObject user = catalogue.user;
        if (user.getString("ticket").equals(r.get("ticket"))) {
            JSONObject vip = user.getJSONObject("vip");
            JSONObject info = new JSONObject(true);
            info.put("vipId", vip.getIntValue("vipId"));
            info.put("vipName", vip.getString("vipName"));
            info.put("vipEndDate", vip.getString("vipEndDate"));
            data.put("vipinfo", info);
        }
        data.put("productList", Collections.singletonList(group));
        return centre("status", "200", "", data);
    }

    /** The v4 pay page (PayInfoBean): data/vip_pay_page.json's pages, each product filled from the catalogue. */
    private String payPage(Request r) {
        JSONObject page = Catalogue.read("vip_pay_page.json");
        JSONArray items = new JSONArray();
        for (Object o : page.getJSONArray("page_items")) {
            JSONObject item = ((JSONObject) o).clone();
            JSONArray products = new JSONArray();
            for (Object e : item.getJSONArray("products")) {
                JSONObject entry = (JSONObject) e;
                JSONObject p = Catalogue.find(catalogue.vipProducts.getJSONArray("products"), "productId",
                        entry.getString("product"));
                JSONObject product = new JSONObject(true);
                product.put("product_id", p.getString("productId"));
                product.put("name", p.getString("name"));
                product.put("price", new java.math.BigDecimal(p.getString("price")).movePointRight(2).intValue());
                product.put("days", p.getString("days"));
                product.put("pid_alias", entry.getString("pid_alias"));
                product.put("renew", entry.getString("renew"));
                products.add(product);
            }
            item.put("products", products);
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("scene_code", page.getString("scene_code"));
        data.put("style", page.getString("style"));
        data.put("page_items", items);
        return centre("status", "200", "", data);
    }

    /** An order for a catalogue product, for the user's ticket: its boid. */
    private String orderCreate(Request r) {
        if (!catalogue.user.getString("ticket").equals(r.get("ticket"))) {
            return centre("status", "2040360", "not logged in", null);
        }
        if (Catalogue.find(catalogue.vipProducts.getJSONArray("products"), "productId", r.get("product_id")) == null) {
            return centre("status", "404", "no such product", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("boid", "standin-order-" + orderCount.incrementAndGet());
        return centre("status", "200", "", data);
    }

    /** client/qrcode/getqrcodeinfo: a pay QR code for a catalogue product, its code and address in msg. */
    private String payQrCode(Request r) {
        if (Catalogue.find(catalogue.vipProducts.getJSONArray("products"), "productId", r.get("product_id")) == null) {
            return centre("status", "404", "no such product", null);
        }
        String qrcode = "standin-pay-" + (payQrs.size() + 1);
        payQrs.put(qrcode, r.get("product_id"));
        JSONObject qr = new JSONObject(true);
        qr.put("qrcode", qrcode);
        qr.put("url", baseUrl + "pay?qrcode=" + qrcode);
        return centre("status", "200", qr.toJSONString(), null);
    }

    /** client/qrcode/pollingqrcode: a pay QR code handed out stays unpaid (buy_status -1); others are refused. */
    private String payQrPoll(Request r) {
        if (r.get("qrcode") == null || !payQrs.containsKey(r.get("qrcode"))) {
            return centre("status", "404", "no such qr code", null);
        }
        boolean user = catalogue.user.getString("ticket").equals(r.get("ticket"));
        JSONObject buy = new JSONObject(true);
        buy.put("buy_status", "-1");
        buy.put("buy_msg", "not paid");
        JSONObject login = new JSONObject(true);
        login.put("logined", user ? "1" : "0");
        login.put("ticket", user ? r.get("ticket") : "");
        JSONObject data = new JSONObject(true);
        data.put("action", user ? "2" : "3");
        data.put("buy_info", buy);
        data.put("login_info", login);
        return centre("status", "200", "", data);
    }

    /** The purchase records of the catalogue's user, a page of item_shownum from page_num (1 on). */
    private String orders(Request r) {
        JSONObject user = catalogue.user;
        if (!user.getString("ticket").equals(r.get("ticket"))) {
            return centre("status", "2040360", "not logged in", null);
        }
        JSONArray orders = user.getJSONArray("orders");
        int size = intParam(r, "item_shownum", 5);
        int from = Math.min((intParam(r, "page_num", 1) - 1) * size, orders.size());
        JSONArray items = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, orders.size()); i++) {
            JSONObject order = orders.getJSONObject(i);
            JSONObject product = Catalogue.find(catalogue.vipProducts.getJSONArray("products"), "productId",
                    order.getString("product"));
            JSONObject item = new JSONObject(true);
            item.put("pName", product.getString("name"));
            item.put("price", product.getString("currency") + " " + product.getString("price"));
            item.put("cName", order.getString("channel"));
            item.put("payTime", order.getString("payTime"));
            items.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("title", "Purchases");
        data.put("item_shownum", String.valueOf(size));
        data.put("total_num", String.valueOf(orders.size()));
        data.put("items", items);
        return centre("status", "200", "", data);
    }

    /** The HistoryItems of a request's playList (the device's play history). */
    private static List<JSONObject> historyItems(Request r) {
        List<JSONObject> items = new ArrayList<>();
        if (r.get("playList") != null && !r.get("playList").isEmpty()) {
            for (Object o : JSON.parseArray(r.get("playList"))) {
                items.add((JSONObject) o);
            }
        }
        return items;
    }

    /**
     * Play history of the catalogue's user, for its ticket: the catalogue's, then what
     * playHistory/v2/add stored and the device's items the request asks about, each once. A
     * device without the ticket gets only its own items.
     */
    private String history(Request r) {
        JSONObject body = new JSONObject(true);
        JSONObject user = catalogue.user;
        boolean signedIn = user.getString("ticket").equals(r.get("ticket"));
        JSONArray list = new JSONArray();
        List<Integer> vids = new ArrayList<>();
        JSONArray history = signedIn ? user.getJSONArray("history") : new JSONArray();
        for (int i = 0; i < history.size(); i++) {
            JSONObject h = history.getJSONObject(i);
            JSONObject video = catalogue.video(h.getString("video"));
            if (video == null) {
                continue;
            }
            JSONObject episode = Catalogue.find(video.getJSONArray("episodes"), "id", h.getString("episode"));
            list.add(historyModel(video, episode, h));
            vids.add(h.getIntValue("vid"));
        }
        List<JSONObject> added = signedIn ? new ArrayList<>(addedHistory.values()) : new ArrayList<>();
        added.addAll(historyItems(r));
        for (JSONObject item : added) {
            JSONObject episode = episode(item.getString("vid"));
            if (episode != null && !vids.contains(item.getIntValue("vid"))) {
                vids.add(item.getIntValue("vid"));
                JSONObject h = item.clone();
                h.put("pid", item.containsKey("cid") ? item.getIntValue("cid") : item.getIntValue("pid"));
                h.put("episode", episode.getString("id"));
                list.add(historyModel(catalogue.videoOfEpisode(episode.getString("id")), episode, h));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("playList", list);
        data.put("hasNext", 0);
        body.put("code", 200);
        body.put("data", data);
        return body.toJSONString();
    }

    /** A history record (PlayHistoryModel) of the video's episode, with the vid, pid and times of h. */
    private JSONObject historyModel(JSONObject video, JSONObject episode, JSONObject h) {
        JSONObject model = new JSONObject(true);
        model.put("pName", video.getString("title"));
        model.put("pImage", url(video.getString("image")));
        model.put("vName", episode == null ? video.getString("title") : episode.getString("title"));
        model.put("vImage", url(video.getString("image")));
        model.put("watchTime", h.getLongValue("watchTime"));
        model.put("updateTime", h.getLongValue("updateTime"));
        model.put("duration", episode == null ? 0 : episode.getLongValue("duration"));
        model.put("totalNumber", String.valueOf(video.getJSONArray("episodes").size()));
        model.put("uniClipId", video.getString("id"));
        model.put("playId", h.getString("episode"));
        model.put("vid", h.getIntValue("vid"));
        model.put("pid", h.getIntValue("pid"));
        model.put("pType", 3);
        model.put("videoType", 1);
        return model;
    }

    // The screens' catalogue (data/screens.json): category and ranking pages, voice search,
    // feedback types and app messages.

    private JSONObject minotroChannel(Request r) {
        return Catalogue.find(screens.getJSONObject("minotro").getJSONArray("channels"), "id", r.get("channelId"));
    }

    /** rider/channel-tag: the channel's tags, as ChannelTagBean reads them. */
    private String minotroTags(Request r) {
        JSONObject channel = minotroChannel(r);
        if (channel == null) {
            return error(r, "no channel " + r.get("channelId"));
        }
        JSONArray tags = new JSONArray();
        for (int i = 0; i < channel.getJSONArray("tags").size(); i++) {
            JSONObject tag = channel.getJSONArray("tags").getJSONObject(i).clone();
            tag.remove("videos");
            tags.add(tag);
        }
        JSONObject data = new JSONObject(true);
        data.put("tags", tags);
        return ok(r, data);
    }

    /** rider/channel-filter: the channel's filter levels, as MinotroConfigBean reads them (without the options' videos). */
    private String minotroFilters(Request r) {
        JSONObject channel = minotroChannel(r);
        if (channel == null) {
            return error(r, "no channel " + r.get("channelId"));
        }
        JSONArray filters = JSON.parseArray(channel.getJSONArray("filters").toJSONString());
        for (Object f : filters) {
            for (Object s : ((JSONObject) f).getJSONArray("items")) {
                for (Object t : ((JSONObject) s).getJSONArray("items")) {
                    ((JSONObject) t).remove("videos");
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("items", filters);
        return ok(r, data);
    }

    /** rider/tag-videos: page pageIndex (1 on) of the tag's videos. */
    private String minotroTagVideos(Request r) {
        JSONObject channel = minotroChannel(r);
        JSONObject tag = channel == null ? null : Catalogue.find(channel.getJSONArray("tags"), "tagId", r.get("tagId"));
        if (tag == null) {
            return error(r, "no tag " + r.get("tagId"));
        }
        List<Object> ids = tag.getJSONArray("videos");
        int size = screens.getJSONObject("minotro").getIntValue("pageSize");
        int from = Math.min((Math.max(intParam(r, "pageIndex", 1), 1) - 1) * size, ids.size());
        return ok(r, hits(ids.subList(from, Math.min(from + size, ids.size())), ids.size()));
    }

    /** rider/filter-videos: the videos that every chosen option (filter: comma-separated tag ids) holds. */
    private String minotroFilterVideos(Request r) {
        JSONObject channel = minotroChannel(r);
        if (channel == null) {
            return error(r, "no channel " + r.get("channelId"));
        }
        List<Object> ids = new ArrayList<>(catalogue.videos.getJSONArray("videos").size());
        for (Object v : catalogue.videos.getJSONArray("videos")) {
            ids.add(((JSONObject) v).getString("id"));
        }
        String filter = r.get("filter") == null ? "" : r.get("filter");
        for (String tagId : filter.split(",")) {
            if (tagId.isEmpty()) {
                continue;
            }
            JSONObject option = null;
            for (Object f : channel.getJSONArray("filters")) {
                for (Object s : ((JSONObject) f).getJSONArray("items")) {
                    JSONObject found = Catalogue.find(((JSONObject) s).getJSONArray("items"), "tagId", tagId);
                    option = found == null ? option : found;
                }
            }
            ids.retainAll(option == null ? Collections.emptyList() : option.getJSONArray("videos"));
        }
        return ok(r, hits(ids, ids.size()));
    }

    /** MinotroDataBean: the videos as hit docs, with the total number of hits. */
    private JSONObject hits(List<Object> ids, int total) {
        JSONArray docs = new JSONArray();
        for (Object id : ids) {
            JSONObject video = catalogue.video(String.valueOf(id));
            if (video != null) {
                JSONObject doc = new JSONObject(true);
                doc.put("clipId", video.getIntValue("clipId"));
                doc.put("title", video.getString("title"));
                doc.put("img", url(video.getString("image")));
                docs.add(doc);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("totalHits", total);
        data.put("hitDocs", docs);
        return data;
    }

    /** rider/rank-list: the ranking lists as RankDataBean reads them, their videos in rank order. */
    private JSONArray ranks() {
        JSONArray lists = new JSONArray();
        for (Object o : screens.getJSONObject("minotro").getJSONArray("ranks")) {
            JSONObject rank = (JSONObject) o;
            JSONObject list = new JSONObject(true);
            list.put("c", rank.getIntValue("c"));
            list.put("ctxt", rank.getString("ctxt"));
            list.put("body", hits(rank.getJSONArray("videos"), 0).getJSONArray("hitDocs"));
            lists.add(list);
        }
        return lists;
    }

    /** getLibraryTags: the tags of the library store library_store_id names, as MinotroTagResultEntity reads them. */
    private String libraryTags(Request r) {
        JSONObject store = Catalogue.find(screens.getJSONArray("library"), "libraryStoreId", r.get("library_store_id"));
        if (store == null) {
            return error(r, "no library store " + r.get("library_store_id"));
        }
        JSONArray tags = new JSONArray();
        for (Object o : store.getJSONArray("tags")) {
            JSONObject tag = new JSONObject(true);
            tag.put("libraryTagId", ((JSONObject) o).getString("libraryTagId"));
            tag.put("tagShowName", ((JSONObject) o).getString("tagShowName"));
            tags.add(tag);
        }
        JSONObject data = new JSONObject(true);
        data.put("storeShowName", store.getString("storeShowName"));
        data.put("tags", tags);
        return ok(r, data);
    }

    /**
     * getLibraryTagDatas: page page_index (1 on, page_size videos) of the tag library_tag_id names,
     * as MinotroMediaResultEntitiy reads it.
     */
    private String libraryTagVideos(Request r) {
        JSONObject tag = null;
        for (Object store : screens.getJSONArray("library")) {
            JSONArray tags = ((JSONObject) store).getJSONArray("tags");
            tag = tag != null ? tag : Catalogue.find(tags, "libraryTagId", r.get("library_tag_id"));
        }
        if (tag == null) {
            return error(r, "no library tag " + r.get("library_tag_id"));
        }
        JSONArray ids = tag.getJSONArray("videos");
        int pageIndex = Math.max(intParam(r, "page_index", 1), 1);
        int size = intParam(r, "page_size", 20);
        int from = Math.min((pageIndex - 1) * size, ids.size());
        int to = Math.min(from + size, ids.size());
        JSONArray videos = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject item = item(ids.getString(i));
            if (item != null) {
                videos.add(item);
            }
        }
        JSONObject page = pageInfo(pageIndex, size, to, ids.size());
        page.put("total", String.valueOf(ids.size()));
        JSONObject data = new JSONObject(true);
        data.put("pageInfo", page);
        data.put("videoList", videos);
        return ok(r, data);
    }

    /**
     * The catalogue's videos whose title holds the key (any case) and whose kind is fst_type, if
     * one is given ("0", the search page's default category, is all).
     */
    private List<JSONObject> matches(String key, String kind) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : catalogue.videos.getJSONArray("videos")) {
            JSONObject video = (JSONObject) o;
            if (video.getString("title").toLowerCase().contains(key == null ? "" : key.toLowerCase())
                    && (kind == null || kind.isEmpty() || "0".equals(kind) || kind.equals(video.getString("kind")))) {
                found.add(video);
            }
        }
        return found;
    }

    /** A video as a search result (ResultBean, data type 1: a clip). */
    private JSONObject resultBean(JSONObject video) {
        JSONObject bean = new JSONObject(true);
        bean.put("dataType", 1);
        bean.put("clipId", video.getString("clipId"));
        JSONArray episodes = video.getJSONArray("episodes");
        bean.put("partId", episodes.isEmpty() ? "" : episodes.getJSONObject(0).getString("partId"));
        bean.put("name", video.getString("title"));
        bean.put("img", url(video.getString("image")));
        bean.put("count", String.valueOf(episodes.size()));
        return bean;
    }

    /** ott/so4tvapp/search: page "page" (page_size results) of the videos matching search_key, as ResultDataModel reads them. */
    private JSONObject voiceSearch(Request r) {
        List<JSONObject> found = matches(r.get("search_key"), r.get("fst_type"));
        int size = intParam(r, "page_size", 30);
        int from = Math.min((Math.max(intParam(r, "page", 1), 1) - 1) * size, found.size());
        int to = Math.min(from + size, found.size());
        JSONArray colls = new JSONArray();
        for (JSONObject video : found.subList(from, to)) {
            colls.add(resultBean(video));
        }
        JSONObject data = new JSONObject(true);
        data.put("hasMore", to < found.size() ? 1 : 0);
        data.put("totalHits", found.size());
        data.put("orders", Collections.singletonList("colls"));
        data.put("colls", colls);
        data.put("listItems", screens.getJSONObject("search").getJSONArray("tabs"));
        return data;
    }

    /** ott/so4tvapp/suggest: the titles that match search_key, as SuggestBean reads them. */
    private JSONArray suggest(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject video : matches(r.get("search_key"), null)) {
            JSONObject bean = new JSONObject(true);
            bean.put("title", video.getString("title"));
            list.add(bean);
        }
        return list;
    }

    /** ott/so4tvapp/hot: the catalogue's hot titles, as RecommendDataBean reads them. */
    private JSONObject hot() {
        JSONArray list = new JSONArray();
        for (Object id : screens.getJSONObject("search").getJSONArray("hot")) {
            JSONObject video = catalogue.video(String.valueOf(id));
            if (video != null) {
                JSONObject bean = new JSONObject(true);
                bean.put("title", video.getString("title"));
                list.add(bean);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("recommend", list);
        return data;
    }

    /** inott/feedback/getUserFeedBackList: the feedback types and their questions, as OttFeedbackInfo reads them. */
    private JSONObject feedbackList() {
        JSONArray types = new JSONArray();
        for (Object o : screens.getJSONArray("feedback")) {
            JSONObject type = (JSONObject) o;
            JSONObject bean = new JSONObject(true);
            bean.put("feedBackId", type.getString("feedBackId"));
            bean.put("typeName", type.getString("typeName"));
            bean.put("feedBackList", type.getJSONArray("questions"));
            types.add(bean);
        }
        JSONObject data = new JSONObject(true);
        data.put("feedBackAllList", types);
        return data;
    }

    /**
     * inott/dailyTask/getTask: the task of the event's confKey as DailyTaskBean reads it, an award
     * and a calendar day for each award day; the days up to signedDay are signed, the next is today.
     */
    private String dailyTask(Request r) {
        JSONObject task = Catalogue.find(screens.getJSONArray("dailyTasks"), "confKey", r.get("confKey"));
        if (task == null) {
            return error(r, "no task for " + r.get("confKey"));
        }
        int signed = task.getIntValue("signedDay");
        JSONArray awards = new JSONArray();
        JSONArray calendar = new JSONArray();
        for (Object o : task.getJSONArray("awards")) {
            JSONObject award = (JSONObject) o;
            int day = award.getIntValue("day");
            JSONObject bean = new JSONObject(true);
            bean.put("imgUrl", url(award.getString("image")));
            bean.put("numbs", award.getIntValue("numbs"));
            bean.put("day", day);
            bean.put("signed", day <= signed);
            bean.put("giftFlag", award.getString("giftFlag"));
            awards.add(bean);
            JSONObject cell = new JSONObject(true);
            cell.put("dayIndex", day);
            // DailyTaskCalenderBean: 1 signed, 3 today, 0 to come
            cell.put("state", day <= signed ? 1 : day == signed + 1 ? 3 : 0);
            calendar.add(cell);
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"taskId", "title", "subTitle", "name"}) {
            data.put(key, task.getString(key));
        }
        data.put("signedDay", signed);
        data.put("todaySigned", false);
        data.put("awardList", awards);
        data.put("calenderList", calendar);
        return ok(r, data);
    }

    /**
     * OTT/report (a feedback report, the result page's report or the crash upload): each is taken
     * and given an id of its own, in OttFeedbackBaseModel's form, from its question (questionInfo)
     * and sub type, or from its guid where it names no question.
     */
    private String feedbackReport(Request r) {
        JSONObject body = new JSONObject(true);
        String question = r.get("questionInfo");
        String named = question == null || question.isEmpty() ? r.get("guid") : question + "-" + r.get("subType");
        JSONObject data = new JSONObject(true);
        data.put("id", "FB-" + named + "-" + feedbackCount.incrementAndGet());
        body.put("errCode", "0");
        body.put("errMsg", "");
        body.put("data", data);
        return body.toJSONString();
    }

    /** The app messages as AppMessageInfo reads them, each opening openAfterSecond from now (openTime in seconds). */
    private JSONArray messages() {
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        for (Object o : screens.getJSONArray("messages")) {
            JSONObject message = ((JSONObject) o).clone();
            message.put("openTime", now + message.getLongValue("openAfterSecond"));
            message.remove("openAfterSecond");
            message.put("imgurl", url((String) message.remove("image")));
            list.add(message);
        }
        return list;
    }
}
