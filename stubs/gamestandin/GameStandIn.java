// Stand-in for the mini-game module's game server and pay server (com.altavio.allchampion), which
// can't be had: a small HTTP server on the loopback address that answers every path of the module's
// ApiService ({resultCode, resultMsg, data}) and, under /pay/, of its SubApiService, in the forms
// their beans read. Answers are computed from the request and the data file beside it
// (gamestandin/games.json); what a user does (answers, exchanges, draws, signs, friends, head and
// nickname, orders) is kept per account and read back. Pay stays unpaid unless a test's own call
// (setPaid) pays an order. Image and music paths under /archive/ get a plain placeholder. The module
// finds it through the system property allchampion.server, e.g. http://127.0.0.1:PORT.
package gamestandin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class GameStandIn {
    public static final String PROPERTY = "allchampion.server";
    private static final String OK = "0000";
    /** A 1x1 grey PNG for every image path under /archive/. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    private static GameStandIn running;

    private final JSONObject data = read();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    /** Orders by number: account, product, pay code and whether a test's call paid it. */
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());
    private int counter;
    private HttpServer server;
    private String baseUrl;

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) and returns its address. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            GameStandIn s = new GameStandIn();
            s.open(port);
            running = s;
        }
        return running.baseUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static synchronized GameStandIn get() {
        return running;
    }

    /** Paths served so far, in order, each with its query. */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    /** A test's own call: the order is paid, so its pay code and its status say so. */
    public synchronized void setPaid(String orderNum) {
        orders.get(orderNum).put("paid", true);
    }

    private static JSONObject read() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("user.dir"), "stubs", "gamestandin", "games.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("can't read games.json", e);
        }
    }

    private void open(int port) throws IOException {
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        served.add(path + (query == null ? "" : "?" + query));
        byte[] body;
        String type = "application/json";
        if (path.startsWith("/archive/")) {
            body = path.matches(".*\\.(png|jpg|jpeg|webp|gif)$") ? PNG : new byte[16];
            type = path.endsWith(".mp3") ? "audio/mpeg" : "image/png";
        } else {
            Map<String, String> params = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Function<Map<String, String>, Object> route = routes.get(path.substring(1));
            Object answer;
            synchronized (this) {
                answer = route == null ? fail("9999", "no such path: " + path) : route.apply(params);
            }
            body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void register() {
        routes.put("home/page", this::homePage);
        routes.put("home/messageTips", r -> ok(tasks(user(r)).stream().anyMatch(t -> ((JSONObject) t).getIntValue("taskState") == 1)));
        routes.put("user/bindMgtvUser", this::bind);
        routes.put("user/titleInfo", r -> ok(obj("usersInfoDTO", dto(user(r)))));
        routes.put("user/info", this::userInfo);
        routes.put("user/headList", r -> ok(data.getJSONArray("heads")));
        routes.put("user/setHeadImg", r -> set(r, "headImg", "heads", "imgPath"));
        routes.put("user/nickNameList", r -> ok(data.getJSONArray("nickNames")));
        routes.put("user/setNickName", r -> set(r, "nickName", "nickNames", null));
        routes.put("user/levelTable", r -> ok(data.getJSONObject("levelTable")));
        routes.put("about/product", r -> ok(data.getJSONObject("about")));
        routes.put("game/normalGame", this::normalGame);
        routes.put("game/normalGameList", r -> questions(r, "normal"));
        routes.put("game/goldQuestions", r -> questions(r, "gold"));
        routes.put("game/diamondQuestions", r -> questions(r, "diamond"));
        routes.put("game/ultimateChallengeList", r -> questions(r, "ultimate"));
        routes.put("game/submitGameList", this::submitNormal);
        routes.put("game/submitGoldOrDiamondResult", this::submitChallenge);
        routes.put("game/submitUltimateChallenge", this::submitUltimate);
        routes.put("game/checkHasReborn", r -> ok(rebornCost(user(r))));
        routes.put("game/reborn", this::reborn);
        routes.put("challenge/typeList", this::challengeTypes);
        routes.put("challenge/goldIndex", r -> challengeIndex(r, "gold"));
        routes.put("challenge/diamondIndex", r -> challengeIndex(r, "diamond"));
        routes.put("challenge/ultimateRankList", this::rankList);
        routes.put("shop/navigationList", this::shopNavigation);
        routes.put("shop/goodListByType", r -> goods(r, true));
        routes.put("shop/goodListByPrice", r -> goods(r, false));
        routes.put("shop/productInfo", this::productInfo);
        routes.put("shop/exchangeProduct", this::exchange);
        routes.put("shop/exchangeListLog", r -> ok(obj("bgImgPath", data.getJSONObject("shop").getString("bgImgPath"),
                "list", user(r).getJSONArray("exchanges"))));
        routes.put("shop/goodsExchangeDetails", r -> exchangeDetails(r, "exchanges"));
        routes.put("lottery/exchangeDetails", r -> exchangeDetails(r, "gifts"));
        routes.put("address/list", r -> ok(data.getJSONArray("addresses")));
        routes.put("address/setDefault", this::setDefaultAddress);
        routes.put("address/affirm", this::affirmAddress);
        routes.put("lottery/classList", r -> ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", lottery().getString("bgImgPath"),
                "list", lottery().getJSONArray("classes"))));
        routes.put("lottery/giftList", this::giftList);
        routes.put("lottery/draw", this::draw);
        routes.put("lottery/myGiftListLog", r -> ok(obj("bgImgPath", lottery().getString("bgImgPath"), "list", user(r).getJSONArray("gifts"))));
        routes.put("order/productList", this::orderProducts);
        routes.put("order/create", this::createOrder);
        routes.put("order/status", r -> orders.containsKey(r.get("orderNum"))
                ? ok(orders.get(r.get("orderNum")).getBooleanValue("paid") ? "success" : "waiting") : fail("3001", "no such order"));
        routes.put("pay/user/payInfo", this::payInfo);
        routes.put("pay/order/payCode", this::payCode);
        routes.put("pay/order/pollPayCode", this::pollPayCode);
        routes.put("task/list", r -> ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", data.getJSONObject("tasks").getString("bgImgPath"),
                "list", tasks(user(r)))));
        routes.put("task/takeGift", r -> takeGifts(r, r.get("id")));
        routes.put("task/takeAllGift", r -> takeGifts(r, null));
        routes.put("task/updateTaskAndMedal", this::updateTasks);
        routes.put("medal/list", r -> ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", data.getJSONObject("medals").getString("bgImgPath"),
                "medalList", data.getJSONObject("medals").getJSONArray("list"))));
        routes.put("friend/rankList", this::friendRanks);
        routes.put("friend/newFriends", this::newFriends);
        routes.put("friend/add", this::addFriends);
        routes.put("vip/show", r -> ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", data.getJSONObject("vip").getString("bgImgPath"),
                "memberVal", user(r).getIntValue("memberVal"), "list", data.getJSONObject("vip").getJSONArray("list"))));
        routes.put("vip/gift", this::vipGift);
        routes.put("sign/detail", this::signDetail);
        routes.put("sign/sign", r -> sign(r, false));
        routes.put("sign/lostSign", r -> sign(r, true));
    }

    // ---- envelope and user

    private static JSONObject ok(Object value) {
        return obj("resultCode", OK, "resultMsg", "success", "data", value);
    }

    private static JSONObject done(String message) {
        return obj("resultCode", OK, "resultMsg", message);
    }

    private static JSONObject fail(String code, String message) {
        return obj("resultCode", code, "resultMsg", message);
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** The account's state, made from the data file's user on its first request. */
    private JSONObject user(Map<String, String> r) {
        String account = r.get("account");
        if (account == null || account.isEmpty() || "null".equals(account)) {
            account = "guest" + (++counter);
        }
        JSONObject user = users.get(account);
        if (user == null) {
            user = JSON.parseObject(data.getJSONObject("user").toJSONString());
            user.put("account", account);
            JSONArray tasks = new JSONArray();
            for (Object o : data.getJSONObject("tasks").getJSONArray("list")) {
                JSONObject t = (JSONObject) o;
                tasks.add(obj("id", t.getString("id"), "taskName", t.getString("taskName"), "taskImg", t.getString("taskImg"),
                        "taskState", t.getIntValue("state"), "linkUrl", t.getString("linkUrl")));
            }
            user.put("tasks", tasks);
            users.put(account, user);
        }
        return user;
    }

    private static JSONObject dto(JSONObject user) {
        return obj("headImg", user.getString("headImg"), "levelName", user.getString("levelName"), "vip", user.getString("vip"),
                "vipName", user.getString("vipName"), "gold", user.getString("gold"), "diamond", user.getString("diamond"));
    }

    private static JSONArray tasks(JSONObject user) {
        return user.getJSONArray("tasks");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A link to a file of the archive, written as {archive} in the data, gets this server's address. */
    private JSONArray links(JSONArray list) {
        return JSON.parseArray(list.toJSONString().replace("{archive}", baseUrl + "/archive"));
    }

    private JSONObject homePage(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject home = data.getJSONObject("home");
        JSONObject page = obj("account", user.getString("account"), "customerType", "1".equals(r.get("customerType")) ? "1" : "0",
                "bgImgPath", home.getString("bgImgPath"), "globalMusic", home.get("globalMusic"),
                "otherMusicList", home.get("otherMusicList"), "usersInfoDTO", dto(user));
        for (String list : new String[]{"firstList", "secondList", "thirdList", "bottomList"}) {
            page.put(list, links(home.getJSONArray(list)));
        }
        return ok(page);
    }

    /** A guest signs in: the guest's state goes on under the signed-in user's id. */
    private JSONObject bind(Map<String, String> r) {
        String uuid = r.get("uuid");
        if (uuid == null || uuid.isEmpty()) {
            return fail("1001", "no user");
        }
        if (!users.containsKey(uuid)) {
            JSONObject user = user(r);
            users.remove(user.getString("account"));
            user.put("account", uuid);
            users.put(uuid, user);
        }
        return ok(obj());
    }

    private JSONObject userInfo(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject center = data.getJSONObject("userCenter");
        return ok(obj("accuracy", user.getString("accuracy"), "bgImgPath", center.getString("bgImgPath"),
                "VIPExpire", user.getString("VIPExpire"), "usersInfoDTO", dto(user),
                "customerBaseInfos", obj("account", user.getString("account"), "nickName", user.getString("nickName"),
                        "freeAnswerCount", user.getString("freeAnswerCount"), "headImg", user.getString("headImg")),
                "rightList", links(center.getJSONArray("rightList")), "leftList", links(center.getJSONArray("leftList"))));
    }

    /** Sets the user's head or nickname to one that the data's list offers. */
    private JSONObject set(Map<String, String> r, String field, String list, String key) {
        String value = r.get(field);
        for (Object o : data.getJSONArray(list)) {
            if (String.valueOf(key == null ? o : ((JSONObject) o).get(key)).equals(value)) {
                user(r).put(field, value);
                return done("设置成功");
            }
        }
        return fail("1002", "not offered: " + value);
    }

    // ---- games

    private JSONObject normalGame(Map<String, String> r) {
        JSONObject game = data.getJSONObject("normalGame");
        JSONArray list = new JSONArray();
        for (Object o : game.getJSONArray("list")) {
            JSONObject tile = (JSONObject) o;
            list.add(obj("imgPath", tile.getString("imgPath"), "linkUrl", tile.getString("linkUrl"),
                    "description", obj("cateGoryType", "1", "cateGoryId", tile.getString("cateGoryId"), "showType", "2",
                            "answerMode", "1", "medalVarietyId", r.get("medalVarietyId")).toJSONString()));
        }
        JSONArray medals = new JSONArray();
        for (Object o : game.getJSONArray("medalList")) {
            medals.add(obj("imgPath", ((JSONObject) o).getString("imgPath"), "configValue", ((JSONObject) o).getFloatValue("configValue"),
                    "customerValue", user(r).getFloatValue("gold") / 10));
        }
        return ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", game.getString("bgImgPath"), "list", list, "medalList", medals));
    }

    /** The questions of a kind: normal ones by category, gold and diamond ones by level (entered with enough of it). */
    private JSONObject questions(Map<String, String> r, String kind) {
        JSONObject user = user(r);
        if (!"normal".equals(kind) && !"ultimate".equals(kind)) {
            int need = data.getJSONObject("challenge").getJSONObject(kind).getIntValue("needVal");
            if (user.getIntValue(kind) < need) {
                return fail("2001", "gold".equals(kind) ? "金币不足" : "钻石不足");
            }
        }
        String key = "gold".equals(kind) || "diamond".equals(kind) ? "levelType" : "cateGoryId";
        return ok(obj("dtBgImgPath", data.getString("quizBgImgPath"), "demo", false, "answerList", bank(kind, key, r.get(key))));
    }

    private JSONArray bank(String kind, String key, String value) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("questions")) {
            JSONObject q = (JSONObject) o;
            if (kind.equals(q.getString("kind")) && q.getString(key).equals(value)) {
                list.add(q);
            }
        }
        return list;
    }

    private JSONObject question(int id) {
        for (Object o : data.getJSONArray("questions")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The submitted answers that are questions of the bank and marked right. */
    private int rightAnswers(JSONObject submit) {
        int right = 0;
        for (Object o : submit.getJSONArray("answerId")) {
            JSONObject answer = (JSONObject) o;
            if (question(answer.getIntValue("id")) != null && answer.getBooleanValue("isRight")) {
                right++;
            }
        }
        return right;
    }

    private JSONObject submitNormal(Map<String, String> r) {
        JSONObject user = user(r);
        int right = rightAnswers(JSON.parseObject(r.get("submitParams")));
        int gold = right * data.getIntValue("goldPerRight");
        user.put("gold", user.getIntValue("gold") + gold);
        return ok(obj("totalRightNum", String.valueOf(right), "winGold", String.valueOf(gold), "bgImgPath", data.getString("quizBgImgPath"),
                "bootomList", data.getJSONArray("resultBottomList")));
    }

    /** A gold or diamond round: won when every question of its level was answered, which pays its win value. */
    private JSONObject submitChallenge(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject submit = JSON.parseObject(r.get("submitParams"));
        String kind = submit.getString("answerType");
        int answered = submit.getJSONArray("answerId").size();
        boolean won = submit.getBooleanValue("challengeResult") && answered > 0;
        if (won) {
            String level = question(submit.getJSONArray("answerId").getJSONObject(0).getIntValue("id")).getString("levelType");
            won = bank(kind, "levelType", level).size() == answered;
        }
        if (won) {
            user.put(kind, user.getIntValue(kind) + data.getJSONObject("challenge").getJSONObject(kind).getIntValue("winValue"));
        }
        return done(won ? "挑战成功" : "挑战失败");
    }

    private JSONObject submitUltimate(Map<String, String> r) {
        JSONObject user = user(r);
        int run = JSON.parseObject(r.get("submitParams")).getIntValue("continueRightCount");
        user.put("continuity", Math.max(user.getIntValue("continuity"), run));
        return done("提交成功");
    }

    /** What a revive takes from the account: the data's revive cards while it holds them, or else the data's diamonds. */
    private JSONObject rebornCost(JSONObject user) {
        JSONObject cost = data.getJSONObject("challenge").getJSONObject("reborn");
        boolean card = user.getIntValue("cards") >= cost.getIntValue("useReviveCard");
        return obj("useReviveCard", card ? cost.getString("useReviveCard") : "0", "useDiamond", card ? "0" : cost.getString("useDiamond"));
    }

    /** A revive takes what checkHasReborn names; without the diamonds it is refused. */
    private JSONObject reborn(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject cost = rebornCost(user);
        if (user.getIntValue("diamond") < cost.getIntValue("useDiamond")) {
            return fail("2002", "钻石不足");
        }
        user.put("cards", user.getIntValue("cards") - cost.getIntValue("useReviveCard"));
        user.put("diamond", user.getIntValue("diamond") - cost.getIntValue("useDiamond"));
        return done("复活成功");
    }

    private JSONArray ranks(JSONObject user) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : data.getJSONArray("ranks")) {
            all.add((JSONObject) o);
        }
        all.add(obj("nickName", user.getString("nickName"), "continuity", user.getIntValue("continuity"),
                "headImg", user.getString("headImg"), "levelNum", user.getString("levelNum")));
        all.sort((a, b) -> b.getIntValue("continuity") - a.getIntValue("continuity"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject rank = JSON.parseObject(all.get(i).toJSONString());
            rank.put("rank", i + 1);
            list.add(rank);
        }
        return list;
    }

    private JSONObject rankList(Map<String, String> r) {
        return ok(obj("usersInfoDTO", dto(user(r)), "bgImgPath", data.getJSONObject("challenge").getString("bgImgPath"),
                "list", ranks(user(r))));
    }

    private JSONObject challengeTypes(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject challenge = data.getJSONObject("challenge");
        JSONArray ranks = ranks(user);
        JSONObject first = ranks.getJSONObject(0);
        String joined = String.valueOf(ranks.size());
        String myRank = "";
        for (Object o : ranks) {
            if (user.getString("nickName").equals(((JSONObject) o).getString("nickName"))) {
                myRank = ((JSONObject) o).getString("rank");
            }
        }
        JSONObject bean = obj("usersInfoDTO", dto(user), "bgImgPath", challenge.getString("bgImgPath"),
                "list", challenge.getJSONArray("list"));
        for (String kind : new String[]{"ultimate", "gold", "diamond"}) {
            bean.put(kind + "FistHeadImg", first.getString("headImg"));
            bean.put(kind + "FistLvNum", first.getString("levelNum"));
            bean.put(kind + "FistNickName", first.getString("nickName"));
            bean.put(kind + "FistRank", "1");
            bean.put(kind + "MyRank", myRank);
            bean.put(kind + "JoinNum", joined);
        }
        bean.put("ultimateFistContinuity", first.getIntValue("continuity"));
        bean.put("ultimateMyContinuity", user.getString("continuity"));
        return ok(bean);
    }

    /** Five tiles: the background, the three levels (each a round of its questions) and the bottom. */
    private JSONObject challengeIndex(Map<String, String> r, String kind) {
        JSONObject rule = data.getJSONObject("challenge").getJSONObject(kind);
        JSONArray list = new JSONArray();
        list.add(obj("imgPath", "/img/" + kind + "_bg.png"));
        for (int level = 0; level < 3; level++) {
            list.add(obj("imgPath", "/img/" + kind + "_level" + level + ".png", "linkUrl", "com.altavio.allchampion.ui.game.picgame.PicGame2Activity",
                    "description", obj("cateGoryType", "2", "cateGoryId", "0", "showType", "2", "answerMode", "1",
                            "levelType", String.valueOf(level)).toJSONString()));
        }
        list.add(obj("imgPath", "/img/" + kind + "_bottom.png"));
        return ok(obj("usersInfoDTO", dto(user(r)), "winValue", rule.getString("winValue"), "needVal", rule.getString("needVal"),
                "goldAlertImg", data.getJSONObject("challenge").getJSONObject("gold").getString("alertImg"),
                "diamondAlertImg", data.getJSONObject("challenge").getJSONObject("diamond").getString("alertImg"), "list", list));
    }

    // ---- shop

    private JSONObject shop() {
        return data.getJSONObject("shop");
    }

    private JSONObject good(int id) {
        for (Object o : shop().getJSONArray("goods")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject shopNavigation(Map<String, String> r) {
        return ok(obj("usersInfoDTO", dto(user(r)), "shopBg", shop().getString("shopBg"), "typeList", shop().getJSONArray("typeList"),
                "navigationY", shop().getJSONArray("navigationY")));
    }

    /** Goods of a type, or of a price band of navigationY. */
    private JSONObject goods(Map<String, String> r, boolean byType) {
        int id = Integer.parseInt(r.get("id"));
        JSONObject band = null;
        for (Object o : shop().getJSONArray("navigationY")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                band = (JSONObject) o;
            }
        }
        JSONArray list = new JSONArray();
        for (Object o : shop().getJSONArray("goods")) {
            JSONObject good = (JSONObject) o;
            int price = good.getIntValue("goodGold");
            if (byType ? good.getIntValue("type") == id
                    : band != null && price >= band.getIntValue("min") && price <= band.getIntValue("max")) {
                list.add(good);
            }
        }
        return ok(obj("goodsList", list));
    }

    private JSONObject productInfo(Map<String, String> r) {
        JSONObject good = good(Integer.parseInt(r.get("id")));
        if (good == null) {
            return fail("3002", "no such product");
        }
        JSONArray featured = new JSONArray();
        for (Object o : shop().getJSONArray("goods")) {
            if (o != good && featured.size() < 4) {
                featured.add(o);
            }
        }
        return ok(obj("bgImgPath", shop().getString("bgImgPath"), "goodsInfos", good, "detailFeatureds", featured));
    }

    /** Gold buys a product at the VIP or the plain price when the user holds enough; cards (type 1, 2) only with cards. */
    private JSONObject exchange(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject good = good(Integer.parseInt(r.get("id")));
        if (good == null) {
            return fail("3002", "no such product");
        }
        if (!"0".equals(r.get("type"))) {
            return fail("3003", "卡券不足");
        }
        int price = good.getIntValue("VIP".equals(user.getString("vip")) ? "vipGoodGold" : "goodGold");
        if (user.getIntValue("gold") < price) {
            return fail("3004", "你的金币不足");
        }
        user.put("gold", user.getIntValue("gold") - price);
        String id = "ex" + (++counter);
        user.getJSONArray("exchanges").add(obj("id", id, "goodName", good.getString("goodName"), "quantity", 1,
                "exchangeType", "金币兑换", "exchangeTime", now(), "deliveryType", "PRACTICALITY".equals(good.getString("propertyType"))
                        ? "待确认地址" : "已发放", "goodId", good.getIntValue("id")));
        return ok(id);
    }

    private JSONObject exchangeDetails(Map<String, String> r, String log) {
        for (Object o : user(r).getJSONArray(log)) {
            JSONObject entry = (JSONObject) o;
            if (entry.getString("id").equals(r.get("orderId"))) {
                JSONObject address = entry.getJSONObject("address");
                JSONObject details = address == null ? obj() : JSON.parseObject(address.toJSONString());
                details.put("deliveryType", entry.getString("deliveryType"));
                if ("exchanges".equals(log)) {
                    JSONObject good = good(entry.getIntValue("goodId"));
                    details.put("goodName", entry.getString("goodName"));
                    details.put("goodImg", good == null ? null : good.getString("goodImgPath"));
                    details.put("goodPrice", good == null ? null : good.getString("goodGold"));
                    details.put("goodType", entry.getString("exchangeType"));
                } else {
                    details.put("giftName", entry.getString("name"));
                    details.put("checkTime", entry.getString("checkTime"));
                    details.put("lotteryResult", "中奖");
                }
                return ok(details);
            }
        }
        return fail("3005", "no such exchange");
    }

    private JSONObject setDefaultAddress(Map<String, String> r) {
        boolean found = false;
        for (Object o : data.getJSONArray("addresses")) {
            boolean match = ((JSONObject) o).getString("id").equals(r.get("id"));
            ((JSONObject) o).put("isDefault", match);
            found |= match;
        }
        return found ? done("设置成功") : fail("3006", "no such address");
    }

    /** The address is given to an exchange (sourceId 0) or a lottery gift (1) of the user's, which is then sent. */
    private JSONObject affirmAddress(Map<String, String> r) {
        JSONObject address = null;
        for (Object o : data.getJSONArray("addresses")) {
            if (((JSONObject) o).getString("id").equals(r.get("addressId"))) {
                address = (JSONObject) o;
            }
        }
        for (Object o : user(r).getJSONArray("1".equals(r.get("sourceId")) ? "gifts" : "exchanges")) {
            JSONObject entry = (JSONObject) o;
            if (address != null && entry.getString("id").equals(r.get("exchangeId"))) {
                entry.put("address", address);
                entry.put("deliveryType", "已发货");
                return done("地址已确认");
            }
        }
        return fail("3007", "no such address or exchange");
    }

    // ---- lottery

    private JSONObject lottery() {
        return data.getJSONObject("lottery");
    }

    private boolean lotteryClass(String id) {
        for (Object o : lottery().getJSONArray("classes")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject giftList(Map<String, String> r) {
        if (!lotteryClass(r.get("lotteryId"))) {
            return fail("4001", "no such lottery");
        }
        return ok(obj("bgImgPath", lottery().getString("bgImgPath"), "list", lottery().getJSONArray("gifts")));
    }

    /** A signed-in user's draw steps round the ten gifts; a gift other than "thanks" is won and logged. */
    private JSONObject draw(Map<String, String> r) {
        if (!"1".equals(r.get("customerType"))) {
            return fail("4002", "请先登录");
        }
        if (!lotteryClass(r.get("lotteryId"))) {
            return fail("4001", "no such lottery");
        }
        JSONObject user = user(r);
        int draws = user.getIntValue("draws");
        user.put("draws", draws + 1);
        int index = draws * 3 % 10;
        JSONObject gift = lottery().getJSONArray("gifts").getJSONObject(index);
        boolean won = !gift.getString("name").startsWith("谢谢");
        if (won) {
            user.getJSONArray("gifts").add(obj("id", "gf" + (++counter), "name", gift.getString("name"), "num", 1,
                    "checkTime", now(), "deliveryType", "待发放"));
        }
        return ok(obj("gift_index", index, "is_lottery", won));
    }

    // ---- order and pay

    private JSONObject orderProducts(Map<String, String> r) {
        boolean first = "0".equals(r.get("firstCharge"));
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONObject("order").getJSONArray("products")) {
            if (first || !((JSONObject) o).getBooleanValue("firstCharge")) {
                list.add(o);
            }
        }
        return ok(obj("payResultImgPath", data.getJSONObject("order").getString("payResultImgPath"), "productList", list));
    }

    private JSONObject orderProduct(String id) {
        for (Object o : data.getJSONObject("order").getJSONArray("products")) {
            if (((JSONObject) o).getString("productId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject createOrder(Map<String, String> r) {
        if (orderProduct(r.get("productCode")) == null) {
            return fail("3008", "no such product");
        }
        String number = "GO" + (++counter);
        orders.put(number, obj("account", r.get("account"), "productId", r.get("productCode"), "paid", false));
        return ok(number);
    }

    /** The pay state: a first recharge once an order whose code the ticket asked for was paid. */
    private JSONObject payInfo(Map<String, String> r) {
        String paidAt = "";
        for (JSONObject order : orders.values()) {
            if (order.getBooleanValue("paid") && String.valueOf(r.get("ticket")).equals(order.getString("ticket"))) {
                paidAt = now();
            }
        }
        return obj("data", obj("first_recharge_time", paidAt, "vip_end_days", 0));
    }

    private JSONObject payCode(Map<String, String> r) {
        JSONObject order = orders.get(r.get("orderNo"));
        if (order == null || !order.getString("productId").equals(r.get("productId"))) {
            return obj("err", 1);
        }
        String code = "qr" + r.get("orderNo");
        order.put("qrcode", code);
        order.put("ticket", r.get("ticket"));
        return obj("err", 0, "msg", obj("url", baseUrl + "/pay/scan?qrcode=" + code, "qrcode", code));
    }

    private JSONObject pollPayCode(Map<String, String> r) {
        for (JSONObject order : orders.values()) {
            if (r.get("qrcode") != null && r.get("qrcode").equals(order.getString("qrcode"))) {
                return obj("data", obj("buy_info", obj("buy_status", order.getBooleanValue("paid") ? 1 : 0)));
            }
        }
        return obj("data", obj());
    }

    // ---- tasks, medals, friends, VIP, sign

    /** Tasks of the type that are still to do become ready to take. */
    private List<String> finishTasks(JSONObject user, String type) {
        List<String> done = new ArrayList<>();
        for (Object o : data.getJSONObject("tasks").getJSONArray("list")) {
            JSONObject rule = (JSONObject) o;
            for (Object t : tasks(user)) {
                JSONObject task = (JSONObject) t;
                if (task.getString("id").equals(rule.getString("id")) && type.equals(rule.getString("type"))
                        && task.getIntValue("taskState") == 0) {
                    task.put("taskState", 1);
                    done.add(task.getString("taskName") + " 完成");
                }
            }
        }
        return done;
    }

    private JSONObject updateTasks(Map<String, String> r) {
        return ok(obj("taskList", finishTasks(user(r), r.get("taskType")), "medalList", new JSONArray()));
    }

    /** Takes the reward of a task ready to take (or of every such task): its gold. */
    private JSONObject takeGifts(Map<String, String> r, String id) {
        JSONObject user = user(r);
        int gold = 0;
        for (Object o : data.getJSONObject("tasks").getJSONArray("list")) {
            JSONObject rule = (JSONObject) o;
            for (Object t : tasks(user)) {
                JSONObject task = (JSONObject) t;
                if (task.getString("id").equals(rule.getString("id")) && (id == null || id.equals(task.getString("id")))
                        && task.getIntValue("taskState") == 1) {
                    task.put("taskState", 2);
                    gold += rule.getIntValue("gold");
                }
            }
        }
        if (gold == 0) {
            return fail("5001", "没有可领取的奖励");
        }
        user.put("gold", user.getIntValue("gold") + gold);
        return done("金币 +" + gold);
    }

    private JSONObject player(String id) {
        for (Object o : data.getJSONArray("players")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject friendRanks(Map<String, String> r) {
        JSONObject user = user(r);
        List<JSONObject> friends = new ArrayList<>();
        for (Object id : user.getJSONArray("friends")) {
            friends.add(player((String) id));
        }
        friends.sort((a, b) -> b.getIntValue("medalNum") - a.getIntValue("medalNum"));
        JSONArray rank = new JSONArray();
        int self = 1;
        for (JSONObject f : friends) {
            rank.add(obj("friendBaseInfo", obj("friendHeadImg", f.getString("headImg"), "friendNickName", f.getString("nickName"),
                    "medalNum", f.getIntValue("medalNum")), "medalImgList", f.getJSONArray("medals")));
            if (f.getIntValue("medalNum") > user.getIntValue("medalNum")) {
                self++;
            }
        }
        JSONArray myMedals = new JSONArray();
        for (Object o : data.getJSONObject("medals").getJSONArray("list")) {
            myMedals.add(((JSONObject) o).getString("imgPath"));
        }
        return ok(obj("bgImgPath", data.getString("friendsBgImgPath"), "usersInfoDTO", dto(user), "friendRank", rank,
                "userRank", obj("selfBaseInfo", obj("rank", self, "headImg", user.getString("headImg"), "nickName", user.getString("nickName"),
                        "medalNum", user.getIntValue("medalNum")), "medal1ImgList", myMedals)));
    }

    /** Four players who are not yet friends, while there are so many. */
    private JSONObject newFriends(Map<String, String> r) {
        JSONArray friends = user(r).getJSONArray("friends");
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("players")) {
            JSONObject p = (JSONObject) o;
            if (!friends.contains(p.getString("id")) && list.size() < 4) {
                list.add(obj("id", p.getString("id"), "headImg", p.getString("headImg"), "nickName", p.getString("nickName"),
                        "medalNum", p.getIntValue("medalNum")));
            }
        }
        return ok(list);
    }

    private JSONObject addFriends(Map<String, String> r) {
        JSONArray friends = user(r).getJSONArray("friends");
        int added = 0;
        for (String id : String.valueOf(r.get("ids")).split(",")) {
            if (player(id) != null && !friends.contains(id)) {
                friends.add(id);
                added++;
            }
        }
        return added == 0 ? fail("6001", "no new friend") : done("添加成功");
    }

    /** A VIP takes the gift of each grade up to the user's once. */
    private JSONObject vipGift(Map<String, String> r) {
        JSONObject user = user(r);
        int id = Integer.parseInt(r.get("id"));
        JSONArray taken = user.getJSONArray("vipGifts");
        if (!"VIP".equals(user.getString("vip")) || id > user.getIntValue("memberVal") || taken.contains(id)) {
            return fail("7001", "不能领取");
        }
        taken.add(id);
        user.put("cards", user.getIntValue("cards") + data.getJSONObject("vip").getJSONArray("list").getJSONObject(id - 1).getIntValue("mailCardNum"));
        return done("领取成功");
    }

    private JSONObject signDetail(Map<String, String> r) {
        JSONObject user = user(r);
        JSONObject sign = user.getJSONObject("sign");
        JSONArray signed = sign.getJSONArray("referSign");
        int last = 0;
        for (Object day : signed) {
            last = Math.max(last, (Integer) day);
        }
        return ok(obj("todaySign", sign.getIntValue("todaySign"), "lastSign", last, "isSign", signed.contains(sign.getIntValue("todaySign")),
                "bgImgPath", data.getString("signBgImgPath"), "referSign", signed, "usersInfoDTO", dto(user),
                "list", data.getJSONArray("signDays")));
    }

    /** Today's sign pays its day's gold; a missed earlier day is made up, once today is signed, for diamonds. */
    private JSONObject sign(Map<String, String> r, boolean makeUp) {
        JSONObject user = user(r);
        JSONObject sign = user.getJSONObject("sign");
        JSONArray signed = sign.getJSONArray("referSign");
        JSONArray days = data.getJSONArray("signDays");
        int today = sign.getIntValue("todaySign");
        int day = 0;
        for (int i = 0; i < days.size(); i++) {
            if (days.getJSONObject(i).getString("id").equals(r.get("id"))) {
                day = i + 1;
            }
        }
        if (day == 0 || signed.contains(day) || (makeUp ? day >= today || !signed.contains(today) : day != today)) {
            return fail("8001", "不能签到");
        }
        JSONObject gift = days.getJSONObject(day - 1);
        if (makeUp) {
            if (user.getIntValue("diamond") < gift.getIntValue("useDiamond")) {
                return fail("8002", "钻石不足");
            }
            user.put("diamond", user.getIntValue("diamond") - gift.getIntValue("useDiamond"));
        }
        signed.add(day);
        user.put("gold", user.getIntValue("gold") + gift.getIntValue("gold"));
        return done((makeUp ? "补签成功 " : "签到成功 ") + gift.getString("name"));
    }
}
