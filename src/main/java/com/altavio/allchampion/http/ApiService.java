/*
 * Declares the game server's endpoints for Retrofit, which turns each method into a GET request
 * whose @Query arguments become URL parameters resolved against the service's base URL. Most
 * methods return a Flowable whose body is BaseResponse, BaseJsonResponse or BaseJsonListResponse.
 * HttpRxCallback routes those bodies by their wrapper: data from BaseJsonResponse goes to
 * success(T), data from BaseJsonListResponse goes to success(List), and a plain BaseResponse's
 * message goes to successForUpdate. Two methods return a Retrofit Call and two return an
 * Observable. Nothing is sent until a caller subscribes or executes the call.
 */
package com.altavio.allchampion.http;

import com.altavio.allchampion.entity.AboutProductBean;
import com.altavio.allchampion.entity.BaseJsonListResponse;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.BindResponse;
import com.altavio.allchampion.entity.ChallengeGoldOrDiamondListBean;
import com.altavio.allchampion.entity.ChallengeTypeBean;
import com.altavio.allchampion.entity.ExchangeLogBean;
import com.altavio.allchampion.entity.FirendsRankListBean;
import com.altavio.allchampion.entity.GameDetialBean;
import com.altavio.allchampion.entity.GiftListBean;
import com.altavio.allchampion.entity.GoodBean;
import com.altavio.allchampion.entity.GoodDetailBean;
import com.altavio.allchampion.entity.GoodListBean;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.entity.ImageBean;
import com.altavio.allchampion.entity.LotteryClassBean;
import com.altavio.allchampion.entity.LotteryResultBean;
import com.altavio.allchampion.entity.MediaList;
import com.altavio.allchampion.entity.NewFirendBean;
import com.altavio.allchampion.entity.NormalGameMainBean;
import com.altavio.allchampion.entity.RankListBean;
import com.altavio.allchampion.entity.ShopNavigationBean;
import com.altavio.allchampion.entity.SignDetialBean;
import com.altavio.allchampion.entity.SubmitGameBean;
import com.altavio.allchampion.entity.TaskListInfoBean;
import com.altavio.allchampion.entity.UserGameBrunResponse;
import com.altavio.allchampion.entity.UserInfoDetialBean;
import com.altavio.allchampion.entity.UserTitleInfoBean;
import com.altavio.allchampion.entity.VipGiftListBean;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.lottery.GiftLogBean;
import com.altavio.allchampion.ui.shop.product.AddressBean;
import com.altavio.allchampion.ui.shop.product.ExchangeInfoBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests to the game server (MyApplication.getApiService()). Every request names the account
 * and its customer type ("0" guest, "1" signed-in user).
 */
public interface ApiService {

    /**
     * The body is HomePageinfoResponse rather than a BaseJsonResponse wrapper, so how success and
     * data are read depends on that class.
     */
    @GET("home/page")
    Flowable<HomePageinfoResponse> getHomePage(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * The Boolean sits inside BaseJsonResponse, so a callback typed with Boolean receives it
     * through success(Boolean) only when the answer's code is a success.
     */
    @GET("home/messageTips")
    Flowable<BaseJsonResponse<Boolean>> messageTips(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * The answer is BindResponse, so the uuid passed here is the only value besides the account
     * and customer type that the server receives.
     */
    @GET("user/bindMgtvUser")
    Flowable<BindResponse> bindMgtvUser(@Query("account") String account, @Query("uuid") String uuid, @Query("customerType") String customerType);

    /**
     * The title info comes wrapped as BaseJsonResponse data and reaches success(UserTitleInfoBean)
     * in HttpRxCallback.
     */
    @GET("user/titleInfo")
    Flowable<BaseJsonResponse<UserTitleInfoBean>> getUserTitleInfo(@Query("account") String account, @Query("customerType") String customerType);

    @GET("user/info")
    Flowable<BaseJsonResponse<UserInfoDetialBean>> getUserinfo(@Query("account") String account, @Query("customerType") String customerType);

    @GET("about/product")
    Flowable<BaseJsonResponse<AboutProductBean>> aboutProduct(@Query("account") String account, @Query("customerType") String customerType);

    @GET("game/normalGame")
    Flowable<BaseJsonResponse<NormalGameMainBean>> normalGame(@Query("account") String account, @Query("categoryId") String categoryId,
                                                              @Query("moduleId") String moduleId, @Query("medalVarietyId") String medalVarietyId,
                                                              @Query("customerType") String customerType);

    /**
     * Shares its six parameters and body type with ultimateChallengeList, and only the path
     * differs. All parameters are Strings, so swapping two arguments still compiles.
     */
    @GET("game/normalGameList")
    Flowable<BaseJsonResponse<GameDetialBean>> normalGameList(@Query("account") String account, @Query("cateGoryType") String cateGoryType,
                                                              @Query("cateGoryId") String cateGoryId, @Query("showType") String showType,
                                                              @Query("answerMode") String answerMode, @Query("customerType") String customerType);

    /**
     * Same parameters as normalGameList in the same order, so a caller can switch between the two
     * without reordering arguments.
     */
    @GET("game/ultimateChallengeList")
    Flowable<BaseJsonResponse<GameDetialBean>> ultimateChallengeList(@Query("account") String account, @Query("cateGoryType") String cateGoryType,
                                                                     @Query("cateGoryId") String cateGoryId, @Query("showType") String showType,
                                                                     @Query("answerMode") String answerMode, @Query("customerType") String customerType);

    /**
     * Adds levelType before customerType compared with normalGameList; diamondQuestions takes the
     * identical list.
     */
    @GET("game/goldQuestions")
    Flowable<BaseJsonResponse<GameDetialBean>> goldQuestions(@Query("account") String account, @Query("cateGoryType") String cateGoryType,
                                                             @Query("cateGoryId") String cateGoryId, @Query("showType") String showType,
                                                             @Query("answerMode") String answerMode, @Query("levelType") String levelType,
                                                             @Query("customerType") String customerType);

    /**
     * Same signature as goldQuestions, with only the path and therefore the question set
     * differing.
     */
    @GET("game/diamondQuestions")
    Flowable<BaseJsonResponse<GameDetialBean>> diamondQuestions(@Query("account") String account, @Query("cateGoryType") String cateGoryType,
                                                                @Query("cateGoryId") String cateGoryId, @Query("showType") String showType,
                                                                @Query("answerMode") String answerMode, @Query("levelType") String levelType,
                                                                @Query("customerType") String customerType);

    @GET("game/submitGameList")
    Flowable<BaseJsonResponse<SubmitGameBean>> submitGameList(@Query("account") String account, @Query("submitParams") String submitParams,
                                                              @Query("customerType") String customerType, @Query("medalCode") String medalCode);

    /**
     * The body is BaseResponse<String>, so HttpRxCallback passes its result message to
     * successForUpdate, not to success.
     */
    @GET("game/submitUltimateChallenge")
    Flowable<BaseResponse<String>> submitULTmateChallenge(@Query("account") String account, @Query("submitParams") String submitParams,
                                                         @Query("medalCode") String medalCode, @Query("customerType") String customerType);

    /**
     * Takes no medalCode, unlike the other two submit requests.
     */
    @GET("game/submitGoldOrDiamondResult")
    Flowable<BaseResponse<String>> submitGoldorDiamondResult(@Query("account") String account, @Query("submitParams") String submitParams,
                                                            @Query("customerType") String customerType);

    /**
     * The answer type is UserGameBrunResponse, not a generic wrapper.
     */
    @GET("game/checkHasReborn")
    Flowable<UserGameBrunResponse> checkHasReborn(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * A plain BaseResponse, so on success only the message reaches successForUpdate.
     */
    @GET("game/reborn")
    Flowable<BaseResponse<String>> reborn(@Query("account") String account, @Query("customerType") String customerType);

    @GET("challenge/typeList")
    Flowable<BaseJsonResponse<ChallengeTypeBean>> challengelTypelist(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * goldIndex and diamondIndex return the same bean type and differ only by path.
     */
    @GET("challenge/goldIndex")
    Flowable<BaseJsonResponse<ChallengeGoldOrDiamondListBean>> goldIndex(@Query("account") String account, @Query("customerType") String customerType);

    @GET("challenge/diamondIndex")
    Flowable<BaseJsonResponse<ChallengeGoldOrDiamondListBean>> diamondIndex(@Query("account") String account, @Query("customerType") String customerType);

    @GET("sign/detail")
    Flowable<BaseJsonResponse<SignDetialBean>> signDetial(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * id is an int, and Retrofit writes it as text, so 7 is sent as id=7.
     */
    @GET("sign/sign")
    Flowable<BaseResponse<String>> sign(@Query("account") String account, @Query("id") int id, @Query("customerType") String customerType);

    /**
     * todaySign is an int as well and is sent as a number in the URL; both ints come before
     * customerType.
     */
    @GET("sign/lostSign")
    Flowable<BaseResponse<String>> lostSign(@Query("account") String account, @Query("id") int id, @Query("todaySign") int todaySign,
                                            @Query("customerType") String customerType);

    @GET("vip/show")
    Flowable<BaseJsonResponse<VipGiftListBean>> userVipShow(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * Unlike sign, this id is a String, so it is sent exactly as given.
     */
    @GET("vip/gift")
    Flowable<BaseResponse<String>> getVipGift(@Query("account") String account, @Query("id") String id, @Query("customerType") String customerType);

    @GET("lottery/classList")
    Flowable<BaseJsonResponse<LotteryClassBean>> getLotteryClass(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * lotteryId is an int; getGiftList and doLottery take it in the same position.
     */
    @GET("lottery/giftList")
    Flowable<BaseJsonResponse<GiftListBean>> getGiftList(@Query("account") String account, @Query("lotteryId") int lotteryId,
                                                         @Query("customerType") String customerType);

    /**
     * Returns a Call, so HttpRxCallback does not apply: the caller runs execute() or enqueue()
     * itself. A Retrofit Call runs only once, so a second draw needs clone() or a new call.
     */
    @GET("lottery/draw")
    Call<BaseJsonResponse<LotteryResultBean>> doLottery(@Query("account") String account, @Query("lotteryId") int lotteryId,
                                                        @Query("customerType") String customerType);

    @GET("shop/navigationList")
    Flowable<BaseJsonResponse<ShopNavigationBean>> shopNavigationList(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * goodListByType and goodListByPrice take the same parameters and body type, so only the path
     * tells the server how to read id.
     */
    @GET("shop/goodListByType")
    Flowable<BaseJsonResponse<GoodBean>> goodListByType(@Query("account") String account, @Query("id") int id, @Query("customerType") String customerType);

    @GET("shop/goodListByPrice")
    Flowable<BaseJsonResponse<GoodBean>> goodListByPrice(@Query("account") String account, @Query("id") int id, @Query("customerType") String customerType);

    /**
     * The product id is an int, like the list requests above.
     */
    @GET("shop/productInfo")
    Flowable<BaseJsonResponse<GoodDetailBean>> productInfo(@Query("account") String account, @Query("id") int id, @Query("customerType") String customerType);

    /**
     * The body is BaseJsonResponse<String>, so the String arrives through success(String), unlike
     * the BaseResponse<String> requests whose message goes to successForUpdate.
     */
    @GET("shop/exchangeProduct")
    Flowable<BaseJsonResponse<String>> exchangeProduct(@Query("account") String account, @Query("id") int id, @Query("type") String type,
                                                       @Query("customerType") String customerType);

    /**
     * The exchange history arrives as one ExchangeLogBean inside BaseJsonResponse.
     */
    @GET("shop/exchangeListLog")
    Flowable<BaseJsonResponse<ExchangeLogBean>> exchangeListLog(@Query("account") String account, @Query("customerType") String customerType);

    @GET("lottery/myGiftListLog")
    Flowable<BaseJsonResponse<GiftLogBean>> mygiftListLog(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * Returns an Observable, so HttpRxCallback takes its Observer path. There it registers a
     * Subscription whose cancel disposes this request.
     */
    @GET("shop/goodsExchangeDetails")
    Observable<BaseJsonResponse<ExchangeInfoBean>> goodsExchangeDetails(@Query("account") String account, @Query("customerType") String customerType,
                                                                       @Query("orderId") String orderId);

    /**
     * Same shape as goodsExchangeDetails, with orderId last; only the path differs.
     */
    @GET("lottery/exchangeDetails")
    Observable<BaseJsonResponse<ExchangeInfoBean>> lotteryExchangeDetails(@Query("account") String account, @Query("customerType") String customerType,
                                                                         @Query("orderId") String orderId);

    /**
     * The body is BaseJsonListResponse, so HttpRxCallback delivers the addresses to
     * success(List<AddressBean>).
     */
    @GET("address/list")
    Flowable<BaseJsonListResponse<AddressBean>> getUserAddress(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * customerType comes before id here, unlike most requests. All three are Strings, so swapped
     * arguments are not caught by the compiler.
     */
    @GET("address/setDefault")
    Flowable<BaseResponse<String>> setDefaultAddress(@Query("account") String account, @Query("customerType") String customerType, @Query("id") String id);

    /**
     * The three ids are all Strings passed by position after customerType.
     */
    @GET("address/affirm")
    Flowable<BaseResponse<String>> affirmAddress(@Query("account") String account, @Query("customerType") String customerType,
                                                 @Query("addressId") String addressId, @Query("exchangeId") String exchangeId,
                                                 @Query("sourceId") String sourceId);

    /**
     * Unlike most requests, this one sends no customerType, only the account and productCode.
     */
    @GET("order/create")
    Flowable<BaseJsonResponse<String>> creatOrder(@Query("account") String account, @Query("productCode") String productCode);

    /**
     * Another Call: each poll needs a fresh or cloned Call, because one Call runs only once.
     */
    @GET("order/status")
    Call<BaseJsonResponse<String>> pollOrderStatus(@Query("account") String account, @Query("customerType") String customerType,
                                                   @Query("orderNum") String orderNum);

    /**
     * Sends no customerType; firstCharge and openServer are passed as Strings.
     */
    @GET("order/productList")
    Flowable<BaseJsonResponse<GoodListBean>> orderList(@Query("account") String account, @Query("firstCharge") String firstCharge,
                                                       @Query("openServer") String openServer);

    @GET("task/updateTaskAndMedal")
    Flowable<BaseJsonResponse<TaskAndMedalPresenter.TaskAndMedalBean>> updateTaskAndMedal(@Query("account") String account, @Query("taskType") String taskType,
                                                                                          @Query("customerType") String customerType);

    @GET("task/list")
    Flowable<BaseJsonResponse<TaskListInfoBean>> taskList(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * The task id is a String; the answer's message goes to successForUpdate.
     */
    @GET("task/takeGift")
    Flowable<BaseResponse<String>> takeTaskGift(@Query("account") String account, @Query("id") String id, @Query("customerType") String customerType);

    /**
     * Needs no id and works on the account as a whole.
     */
    @GET("task/takeAllGift")
    Flowable<BaseResponse<String>> takeAllTaskGift(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * The body type is MediaList inside BaseJsonResponse.
     */
    @GET("medal/list")
    Flowable<BaseJsonResponse<MediaList>> medalList(@Query("account") String account, @Query("customerType") String customerType);

    @GET("friend/rankList")
    Flowable<BaseJsonResponse<FirendsRankListBean>> friendRankList(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * A list answer, delivered through success(List<NewFirendBean>).
     */
    @GET("friend/newFriends")
    Flowable<BaseJsonListResponse<NewFirendBean>> newFriends(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * Several ids travel together in the single ids value.
     */
    @GET("friend/add")
    Flowable<BaseResponse<String>> addFriends(@Query("account") String account, @Query("ids") String ids, @Query("customerType") String customerType);

    /**
     * levelTable wraps a single ImageBean, while headList below returns a list of them.
     */
    @GET("user/levelTable")
    Flowable<BaseJsonResponse<ImageBean>> levelTable(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * List answer, so success(List<ImageBean>) receives the entries.
     */
    @GET("user/headList")
    Flowable<BaseJsonListResponse<ImageBean>> headList(@Query("account") String account, @Query("customerType") String customerType);

    /**
     * The chosen headImg is sent as a query value and URL-encoded by Retrofit.
     */
    @GET("user/setHeadImg")
    Flowable<BaseResponse<String>> setHeadImg(@Query("account") String account, @Query("headImg") String headImg, @Query("customerType") String customerType);

    /**
     * The names come as BaseJsonListResponse<String>, so they reach success(List<String>).
     */
    @GET("user/nickNameList")
    Flowable<BaseJsonListResponse<String>> nickNameList(@Query("account") String account, @Query("customerType") String customerType);

    @GET("user/setNickName")
    Flowable<BaseResponse<String>> setNickName(@Query("account") String account, @Query("nickName") String nickName, @Query("customerType") String customerType);

    @GET("challenge/ultimateRankList")
    Flowable<BaseJsonResponse<RankListBean>> ultimateRankList(@Query("account") String account, @Query("customerType") String customerType);
}
