/*
 * Drives the order flow in three stages. start reads the user's status to choose the product-list
 * request, shows the products and requests a code for the first one. loadQrcode creates a local
 * order, fetches a payment code for it, draws the code's URL as a 320×320 QR bitmap and polls its
 * scan status through handler every 2 s. When the scan status reaches 1 or 2, scan polling stops,
 * the wait popup opens and waitOwnerServiceSuccessHanlder polls the order every 3 s until it is
 * confirmed, then the view moves to the success page. currentOrderNum, currentQrcode and
 * resultPath are shared across these stages, and destroy must run when the view goes away.
 */
package com.altavio.allchampion.ui.order;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GoodListBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.http.PollInfoBean;
import com.altavio.allchampion.http.QrcodeResponseBean;
import com.altavio.allchampion.util.AppActivityStackManger;
import com.altavio.allchampion.util.ErrorDialogUtils;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Hashtable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter implements OrderContract.OrderPresenter {


    /**
     * The presenter registers itself with the view at once, so the view can call loadQrcode as
     * soon as focus events start.
     */
    public OrderPresenter(OrderContract.OrderView orderView) {
        this.orderView = orderView;
        orderView.setPresenter(this);
    }

    OrderContract.OrderView orderView;

    @Override
    public void parseNewQrcode(String ticket) {
        // This uses the same 320×320 size as the code drawn in loadQrcode.
        orderView.showQrCode(createQRcodeImage(ticket, 320, 320));
    }

    @Override
    public void loadQrcode(String productCode) {
        // The spinner is hidden again by showQrCode on both the success path and the error path.
        orderView.showProgress();
        //形成订单
        MyApplication.getApiService().creatOrder(MyApplication.ACCOUNT, productCode)
                .flatMap(response -> {
                    // Throwing here sends the chain to onError, which hides the spinner and shows
                    // this message.
                    if (response == null || response.getData() == null)
                        throw new IllegalArgumentException("本地订单未创建成功");
                    // A newer product selection overwrites this value, so the order-status poll
                    // uses the order created last.
                    currentOrderNum = (String) response.getData();
                    // The payment-code request carries the device values, the current time in
                    // milliseconds, the ticket, the product code and the new local order number.
                    return MyApplication.getSubApiService().getPayCode(MyApplication.requestParams.get("version"), "ott", MyApplication.requestParams.get("os"), MyApplication.requestParams.get("os_type"), MyApplication.requestParams.get("os_version"), MyApplication.requestParams.get("mac"), Long.toString(new Date().getTime()), MyApplication.TICKET, MyApplication.requestParams.get("ip"), "2", productCode, "1", "qmdt", currentOrderNum);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<QrcodeResponseBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Long.MAX_VALUE means each item the chain emits is delivered
                        // without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(QrcodeResponseBean response) {
                        // A code is drawn only when err is 0 and both msg and its URL are present.
                        if (response.getErr() != 0 || response.getMsg() == null || response.getMsg().getUrl() == null) {
                            // Failures show only the numeric err code, on whatever activity is on
                            // top. No code: this clears the earlier product's code and hides the
                            // spinner.
                            orderView.showQrCode(null);
                            Toast.makeText(AppActivityStackManger.getInstance().getTopActivity(), String.valueOf(response.getErr()), Toast.LENGTH_SHORT).show();
                        } else {
                            orderView.showQrCode(createQRcodeImage(response.getMsg().getUrl(), 320, 320));
                            // The handler compares this object by reference, so storing it makes
                            // this code the only one that keeps polling.
                            currentQrcode = response.getMsg();


                            //创建定时任务去获取二维码是否被扫了
                            handler.removeCallbacksAndMessages(null);
                            // Pending polls for an earlier code are removed first. The first poll
                            // for this code is then posted 2000 ms later, carrying the code
                            // object.
                            Message message = handler.obtainMessage();
                            message.obj = response.getMsg();
                            handler.sendMessageDelayed(message, 2000);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // No code: this clears the earlier product's code and hides the spinner.
                        orderView.showQrCode(null);
                        // Network errors and the thrown order-creation error both arrive here and
                        // show their message in the error dialog.
                        ErrorDialogUtils.showError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //本地订单号
    private String currentOrderNum;
    // The code currently being polled; messages for any other code are dropped.
    private QrcodeResponseBean.QrcodeBean currentQrcode;
    //qrcode对象有二维码请求的url
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            QrcodeResponseBean.QrcodeBean qrcodeBean = (QrcodeResponseBean.QrcodeBean) msg.obj;
            // The comparison is by reference. Once another product's code replaces this one, its
            // queued message returns here and that polling loop ends.
            if (qrcodeBean != currentQrcode)
                return;
            // Each poll sends the device values, a fresh timestamp and the code's qrcode value.
            MyApplication.getSubApiService().pollingQrcode(MyApplication.requestParams.get("version"), "ott", MyApplication.requestParams.get("os"), MyApplication.requestParams.get("os_type"), MyApplication.requestParams.get("os_version"), MyApplication.requestParams.get("mac"), Long.toString(new Date().getTime()), MyApplication.TICKET, MyApplication.requestParams.get("ip"), qrcodeBean.getQrcode())
                    .enqueue(new retrofit2.Callback<PollInfoBean>() {
                        @Override
                        public void onResponse(Call<PollInfoBean> call, Response<PollInfoBean> response) {
                            try {
                                PollInfoBean body = response.body();
                                if (body != null && body.getData() != null && body.getData().getBuy_info() != null) {
                                    int status = body.getData().getBuy_info().getBuy_status();
                                    // Status 1 or 2 stops scan polling and starts order-status
                                    // polling. Any other value reschedules the same code in 2 s.
                                    if (status == 1 || status == 2) {
                                        handler.removeCallbacksAndMessages(null);
                                        orderView.showWaitProgress();
                                        // The first order-status check runs at once; the handler
                                        // ignores the message's what value.
                                        waitOwnerServiceSuccessHanlder.sendEmptyMessage(1);
                                    } else {
                                        // handler is null once destroy has run, and then no
                                        // further poll is scheduled.
                                        if (handler != null) {
                                            Message message = Message.obtain();
                                            message.obj = qrcodeBean;
                                            handler.sendMessageDelayed(message, 2000);
                                        }
                                    }
                                } else {
                                    // A missing body, data or buy info counts as not yet scanned,
                                    // and the same code is polled again in 2 s.
                                    Message message = Message.obtain();
                                    message.obj = qrcodeBean;
                                    handler.sendMessageDelayed(message, 2000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<PollInfoBean> call, Throwable t) {
                            try {
                                // A network failure retries the same code after 2 s.
                                Message message = Message.obtain();
                                message.obj = qrcodeBean;
                                handler.sendMessageDelayed(message, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    };
    //订单支付成功结果图片路径
    private String resultPath;
    //循环问服务器支付结果
    private Handler waitOwnerServiceSuccessHanlder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Without an order number the error dialog is shown and no retry is scheduled, so
            // polling stops here.
            if (currentOrderNum == null) {
                ErrorDialogUtils.showError("订单号未获取到");
            } else {
                MyApplication.getApiService().pollOrderStatus(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE, currentOrderNum)
                        .enqueue(new retrofit2.Callback<BaseJsonResponse<String>>() {
                            @Override
                            public void onResponse(Call<BaseJsonResponse<String>> call, Response<BaseJsonResponse<String>> response) {
                                try {
                                    if (response.body() == null) {
                                        waitOwnerServiceSuccessHanlder.sendEmptyMessageDelayed(0, 3000);
                                        return;
                                    }
                                    String resultCode = response.body().getResultCode();
                                    String data = response.body().getData();
                                    // Both the result code and the data must match. Anything else
                                    // retries in 3 s. A missing body also retries in 3 s.
                                    if ("0000".equals(resultCode) && "success".equals(data)) {
                                        // The user title is refreshed before the view moves to the
                                        // success page.
                                        UserTitleRefresherManger.getInstance().refresh();
                                        // resultPath comes from the product-list response; the
                                        // activity prefixes it with the archive URL.
                                        orderView.skipOrderDone(resultPath);
                                    } else {
                                        waitOwnerServiceSuccessHanlder.sendEmptyMessageDelayed(0, 3000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseJsonResponse<String>> call, Throwable t) {
                                // The handler is null after destroy, which ends the retries.
                                if (waitOwnerServiceSuccessHanlder != null)
                                    waitOwnerServiceSuccessHanlder.sendEmptyMessageDelayed(0, 3000);
                            }
                        });
            }
        }
    };

    @Override
    public void start() {
        MyApplication.getSubApiService()
                .getIsNewUser(MyApplication.requestParams.get("version"), "ott", MyApplication.requestParams.get("os"), MyApplication.requestParams.get("os_type"), MyApplication.requestParams.get("os_version"), MyApplication.requestParams.get("mac"), Long.toString(new Date().getTime()), MyApplication.TICKET, MyApplication.requestParams.get("ip"))
                .flatMap(bean -> {
                    // A blank time such as "  " trims to length 0 and counts as a first recharge.
                    // As an example, vip_end_days 0 sends "0" for the last argument, while 5 sends
                    // "1".
                    boolean firstCharge = bean.getData().getFirst_recharge_time() == null || bean.getData().getFirst_recharge_time().trim().length() == 0;
                    boolean openServer = bean.getData().getVip_end_days() > 0;
                    //获取商品列表, 首充时间为空时传 0
                    return MyApplication.getApiService().orderList(MyApplication.ACCOUNT, firstCharge ? "0" : "1", openServer ? "1" : "0");
                })
                .onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new HttpRxCallback<BaseJsonResponse, GoodListBean>() {
                    @Override
                    public void success(GoodListBean data) {
                        // Kept so that skipOrderDone can pass it to the success page.
                        resultPath = data.getPayResultImgPath();
                        // When the list is null or empty, nothing is shown and no code is
                        // requested.
                        if (data.getProductList() != null && data.getProductList().size() > 0) {
                            orderView.showProductList(data.getProductList());
                            loadQrcode(data.getProductList().get(0).getProductId());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // A JSON parse failure is read as an expired login, so the stored user
                        // info is removed.
                        if (t instanceof JsonSyntaxException) {
                            ErrorDialogUtils.showError("用户登录状态好像过期了,请退出重新登录芒果TV");
                            LoginInfoUtils.removeMGTvUserInfo();
                        } else {
                            ErrorDialogUtils.showError("收银台商品列表没有获取成功,请退出重试");
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Pending messages are removed before the handlers are nulled, and in-flight callbacks
        // that check for null then stop rescheduling.
        handler.removeCallbacksAndMessages(null);
        waitOwnerServiceSuccessHanlder.removeCallbacksAndMessages(null);
        handler = null;
        waitOwnerServiceSuccessHanlder = null;
    }

    /**
     * Returns null for a null or empty URL and when encoding throws WriterException.
     */
    public static Bitmap createQRcodeImage(String url, int width, int height) {
        // 判断URL合法性
        if (url == null || "".equals(url) || url.length() < 1) {
            return null;
        }
        Bitmap bitmap = null;
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // The URL is encoded as UTF-8 so that non-ASCII characters survive.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 图像数据转换，使用了矩阵转换
        try {
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so (x, y) sits at y*width+x; for width 320, point (5,
            // 2) lands at index 645.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and all other pixels opaque white.
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
