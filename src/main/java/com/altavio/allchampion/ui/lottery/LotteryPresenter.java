/*
 * Runs a lottery wheel whose highlight border steps around productSize cells. start() loads the
 * gift list on an IO thread and delivers it on the main thread, which fills quests and enables
 * drawing. startPlay() then runs on its own thread: it makes a blocking draw request and feeds the
 * Handler pairs of messages that move the border, first in a fast phase and then in a slow one.
 * The slow phase ends on the drawn cell, after which a win or fail popup is posted. The destroyed
 * flag and destroy()'s queue purge stop any view calls once the presenter is torn down.
 */
package com.altavio.allchampion.ui.lottery;

import android.os.Handler;
import android.os.Message;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.GiftListBean;
import com.altavio.allchampion.entity.LotteryResultBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;

import retrofit2.Response;

public class LotteryPresenter extends LotteryContract.Presenter {
    private final Flowable<BaseJsonResponse<GiftListBean>> mGiftList;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the presenter. Each message carries a cell index in obj; arg1 0 draws the border drawable
     * and any other value clears it to transparent.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages already queued when destroy() runs could reach a dead view, so they are
            // dropped here.
            if (destroyed) {
                return;
            }
            int index = (int) msg.obj;
            int drawbale = msg.arg1 == 0 ? R.drawable.checkbordre : android.R.color.transparent;
            view.showCheckBorder(index, drawbale);
        }
    };
    /**
     * Holds a random placeholder until a successful draw overwrites it with the server's gift
     * index, which the slow phase and the popup both use.
     */
    int lotteryIndex;
    /**
     * Blocks a second draw while one is in flight. It is set before the worker thread starts and
     * cleared on failure or after the popup is shown.
     */
    boolean isPlaying = false;
    /**
     * Stays false until the gift list arrives in start(), so startPlay() does nothing before the
     * cells and quests exist.
     */
    boolean isCanPlaying = false;
    /**
     * Written on destroy() and read from Handler callbacks, so volatile makes the write visible
     * across threads.
     */
    volatile boolean destroyed = false;
    LotteryContract.View view;
    List<GiftListBean.ListBean> quests;
    int lotteryId;
    /**
     * Read once from the view at construction and used as the ring size when the index wraps.
     */
    int productSize;

    private LotteryPresenter(ITaskAndMedalView viewer, int lotteryId, LotteryContract.View view) {
        super(viewer);
        this.lotteryId = lotteryId;
        // Only builds the request here. Nothing is sent until start() subscribes.
        mGiftList = MyApplication.getApiService().getGiftList(MyApplication.ACCOUNT, lotteryId, MyApplication.CUSTORMERTYPE);
        this.view = view;
        productSize = view.productSize();
        // Registers this presenter with the view after all fields are set.
        view.setPresenter(this);

    }

    public LotteryPresenter(ITaskAndMedalView viewer, ITaskMediaHttpProvider mediaPlayerProvider, int lotteryId, LotteryContract.View view) {
        super(viewer, mediaPlayerProvider);
        this.lotteryId = lotteryId;
        mGiftList = MyApplication.getApiService().getGiftList(MyApplication.ACCOUNT, lotteryId, MyApplication.CUSTORMERTYPE);
        this.view = view;
        productSize = view.productSize();
        view.setPresenter(this);
    }

    @Override
    public void startPlay() {
        if (isCanPlaying && !isPlaying) {
            // nextInt(11) gives 0 to 10. The value is only kept if the draw request fails.
            lotteryIndex = new Random().nextInt(11);
        } else {
            return;
        }
        isPlaying = true;
        new Thread() {
            public void run() {
                try {


                    // execute() is Retrofit's synchronous call and blocks, which is why this work
                    // runs on a new Thread rather than the main thread.
                    Response<BaseJsonResponse<LotteryResultBean>> response = MyApplication.getApiService().doLottery(MyApplication.ACCOUNT, lotteryId, MyApplication.CUSTORMERTYPE).execute();
                    // Only a successful response with non-null data goes on to the animation.
                    // Every other outcome clears isPlaying so the user can try again.
                    if (response != null && response.isSuccessful() && response.body().getData() != null) {
                        LotteryResultBean data = response.body().getData();
                        lotteryIndex = data.getGift_index();
                        UserTitleRefresherManger.getInstance().refresh();

                        // fast spin for a random number of steps
                        int fastSteps = new Random(System.currentTimeMillis()).nextInt(10);
                        // Gives 37 to 46 fast steps, so the border circles the ring several times
                        // before slowing.
                        fastSteps = fastSteps + 37;
                        // The fast phase always starts from cell 0, whatever cell was highlighted
                        // before.
                        int index = 0;
                        for (int i = 0; i < fastSteps; i++) {
                            Message msg = Message.obtain();
                            msg.obj = index;
                            msg.arg1 = 1;
                            // Each step clears the current cell, advances with wraparound and
                            // borders the new cell. The 60 ms sleep paces the messages because
                            // they are sent with no delay.
                            handler.sendMessage(msg);

                            // Wraps the index to 0 after the last cell. For example, with
                            // productSize 12, index 11 goes to 0.
                            if (index + 1 == productSize) {
                                index = 0;
                            } else {
                                index++;
                            }
                            Message msg1 = Message.obtain();
                            msg1.obj = index;
                            msg1.arg1 = 0;
                            handler.sendMessage(msg1);

                            try {
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // slow spin until the border stops on the drawn gift
                        int slowSteps = 0;
                        // slowSteps is the forward distance from the cell where the fast spin stopped to
                        // the drawn gift, wrapping at productSize. With productSize 12, index 9
                        // and lotteryIndex 3, slowSteps is 12-(9-3)=6, passing 10,11,0,1,2,3. When they
                        // are equal, a full lap of productSize runs, so the slow phase always
                        // moves. lotteryIndex must be below productSize.
                        if (index < lotteryIndex) {
                            slowSteps = lotteryIndex - index;
                        } else if (index > lotteryIndex) {
                            slowSteps = productSize - (index - lotteryIndex);
                        } else {
                            slowSteps = productSize;
                        }
                        // Each slow step sleeps 250 ms, and after slowSteps advances the index
                        // equals lotteryIndex.
                        for (int i = slowSteps; i > 0; i--) {
                            Message msg = Message.obtain();
                            msg.obj = index;
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                            if (index + 1 == productSize) {
                                index = 0;
                            } else {
                                index++;
                            }
                            Message msg1 = Message.obtain();
                            msg1.obj = index;
                            msg1.arg1 = 0;
                            handler.sendMessage(msg1);
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted after all step messages on the same Handler, so it runs only
                        // after the last border update. quests is read here on the Handler's
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                // The is_lottery flag picks between the fail and win popups. Both
                                // get the drawn cell's gift image URL and its index.
                                if (!data.isIs_lottery()) {
                                    view.popFail(MyApplication.archiveUrl() + quests.get(lotteryIndex).getGiftImgPath(), lotteryIndex);
                                } else {
                                    view.popWin(MyApplication.archiveUrl() + quests.get(lotteryIndex).getGiftImgPath(), lotteryIndex);
                                }
                                // isPlaying is cleared here, or at once when the response is
                                // failed or empty.
                                isPlaying = false;
                            }

                        });

                    } else {
                        isPlaying = false;
                    }
                } catch (Exception e) {
                    // Any exception, including a network error from execute(), re-enables drawing.
                    e.printStackTrace();
                    isPlaying = false;
                }
            }
        }.start();

    }

    @Override
    public void start() {
        // The request runs on an IO thread and the result is handled on the main thread.
        // onTerminateDetach drops references to the upstream and the subscriber once the stream
        // ends.
        mGiftList.onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new HttpRxCallback<BaseJsonResponse, GiftListBean>(this) {
                    @Override
                    public void success(GiftListBean baseJsonResponse) {
                        // Enabling play here ties startPlay() to a loaded gift list.
                        isCanPlaying = true;
                        quests = baseJsonResponse.getList();
                        view.showProducts(baseJsonResponse);
                        view.setBackground(MyApplication.archiveUrl() + baseJsonResponse.getBgImgPath());
                    }
                });

    }

    @Override
    public void destroy() {
        super.destroy();
        // Set before the queue is purged, so a message already being handled sees the flag.
        destroyed = true;
        // A null token removes every pending message and posted Runnable, including the popup
        // Runnable.
        handler.removeCallbacksAndMessages(null);
    }
}
