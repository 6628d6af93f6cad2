/*
 * Plays a banner-ad video inside an activity's content view, adds a banner panel that remote keys
 * show and hide, and reports ad-tracking milestones. The constructor builds a main-looper handler,
 * finds the content root and calls init, which creates the player, two containers and the hidden
 * banner, and registers the completion, first-frame and error listeners. setVideoModel resets any
 * running playback and posts the player's init and open to the handler. The first frame then
 * starts a 500 ms polling loop (message 22) that reports first quartile, midpoint and third
 * quartile in turn, while message 23 hides the banner five seconds after DPAD_DOWN shows it.
 * Pause, resume, stop and destroy callbacks pause, restart or reset the player and clear pending
 * messages.
 */
package banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ad.report.BannerAdTracker;

import com.cyvenor.tv.ad.R;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.EventType;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.touch.TouchEventType;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;

import ad.error.ErrorCode;
import ad.report.ErrorReportHelper;
import app.function.FunctionRegistry;
import log.Logger;
import app.report.ErrorReporter;
import app.ui.helper.ErrorMessageHelper;
import app.util2.FeatureFlags;
import app.util2.StringUtils;
import player.gesture.BrightnessVolumeController;
import player4.PlayerFactory;
import app.player.quality.PlayerControl;
import playerlifecycle.PlayerComponent;

/**
 * Implements PlayerComponent so the host forwards lifecycle callbacks, activity binding and key
 * events here; the handler's messages run on the main looper.
 */
public class BannerAdPlayer implements PlayerComponent {
  private final float QUARTER_THRESHOLD = 0.25F;
  private final float HALF_THRESHOLD = 0.5F;
  private final float THREE_QUARTER_THRESHOLD = 0.75F;
  /**
   * Used only by TouchListener to change brightness and volume on scroll gestures.
   */
  private BrightnessVolumeController gestureHelper = new BrightnessVolumeController();
  /**
   * Passed with playerContainer to attachViews; it is added to the root after the banner, so it
   * draws above it.
   */
  private ViewGroup surfaceContainer;
  private View bannerView;
  private ViewGroup playerContainer;
  private Handler handler;
  private PlayerControl player;
  private DefaultPlayConfig playConfig;
  private ViewGroup rootView;
  /**
   * Fraction of the duration at which the next quartile report is due: 0.25, then 0.5, then 0.75,
   * then 0 meaning none left; it becomes 0.25 only when a new URL is opened.
   */
  private float progressStage = 0.0F;
  /**
   * Lets reportComplete fire once per opened video, although CompletionListener loops playback.
   */
  private boolean completed = false;
  /**
   * Chooses the error code in notifyError: false until the first frame of the current model.
   */
  private boolean firstFrameShown = false;
  private Activity activity;
  /**
   * Set by onStop, which resets the player, so onResume knows to reopen the last model.
   */
  private boolean wasStopped = false;
  private IBasicVideoModel videoModel;

  public BannerAdPlayer(Activity activity) {
    // what 22 runs one progress check and schedules the next; what 23 hides the banner if it is
    // still visible.
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 22:
            updateProgress();
            break;
          case 23:
            if ((bannerView != null) && (bannerView.getVisibility() == View.VISIBLE)) {
              bannerView.setVisibility(View.GONE);
            }
            break;
          default:
            break;
        }
      }
    };
    // The activity and rootView must be set before init, which inflates with the activity and adds
    // every view to rootView.
    this.activity = activity;
    findContentView(activity);
    init();
  }

  /**
   * Checks once and reschedules; scheduleProgressUpdate only reposts while the player plays, so
   * the loop ends by itself on pause or completion.
   */
  private void updateProgress() {
    checkProgressAd(getPlayPositionSec());
    scheduleProgressUpdate();
  }

  /**
   * At most one milestone per tick. Example: duration 40 s with stage 0.25 reports first quartile
   * once playTime reaches 10 and moves to 0.5; midpoint follows at 20, third quartile at 30, then
   * stage 0 stops all checks. The float equality holds because progressStage only ever takes these
   * exact literals. A zero duration or zero position never reports.
   */
  private void checkProgressAd(int playTime) {
    int duration = getDurationSec();
    if ((duration > 0) && (playTime > 0) && (progressStage > 0.0F) && (playTime >= progressStage * duration)) {
      if (progressStage == 0.25F) {
        BannerAdTracker.getInstance().reportFirstQuartile();
        progressStage = 0.5F;
      } else if (progressStage == 0.5F) {
        BannerAdTracker.getInstance().reportMidPoint();
        progressStage = 0.75F;
      } else if (progressStage == 0.75F) {
        BannerAdTracker.getInstance().reportThirdQuartile();
        progressStage = 0.0F;
      }
    }
  }

  /**
   * Whole seconds, truncated from milliseconds; 0 when no player exists.
   */
  private int getPlayPositionSec() {
    return player != null ? player.getCurrentPosition() / 1000 : 0;
  }

  /**
   * Looked up once and cached, so later calls ignore the activity argument.
   */
  private ViewGroup findContentView(Activity activity) {
    if (this.rootView == null) {
      this.rootView = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    return this.rootView;
  }

  private int getDurationSec() {
    return this.player != null ? this.player.getDuration() / 1000 : 0;
  }

  /**
   * Removing first keeps a single pending tick even though first frame, resume and key handling
   * all call this; when the player is not playing or not inited nothing is posted and polling
   * stops.
   */
  private void scheduleProgressUpdate() {
    handler.removeMessages(22);
    Message msg = handler.obtainMessage();
    msg.what = 22;
    if ((player != null) && (player.isPlaying()) && (player.isPlayerInited())) {
      handler.sendMessageDelayed(msg, 500L);
    }
  }

  /**
   * Builds the error object from the model's play URL and a fixed code, reports it with the banner
   * ad and the current position and duration in seconds, then shows a finish dialog. Both callers
   * check that videoModel is set first.
   */
  private void reportError(String errorInfo) {
    ServerErrorObject errorObj = ErrorReportHelper.buildErrorObject(null, errorInfo, null, this.videoModel.getPlayUrl(), null, "2010307");
    ErrorReporter.getInstance().reportErrorWithVod("IG", null, errorObj, ErrorReportHelper.buildVodErrorObject(BannerAdTracker.getInstance().getBannerAd(), getCurrentPosition() / 1000, getDuration() / 1000));
    ErrorReportHelper.showFinishDialog(this.activity, ErrorMessageHelper.errorMessageFor("2010307"), "2010307");
  }

  /**
   * A failure before the first frame is reported as a request timeout, after it as a play error.
   */
  private void notifyError(String errorInfo)
  {
    if (firstFrameShown) {
      BannerAdTracker.getInstance().reportPageAction(ErrorCode.DEFAULT_PLAY_ERROR, errorInfo);
    } else {
      BannerAdTracker.getInstance().reportPageAction(ErrorCode.VIDEO_REQ_TIMEOUT, errorInfo);
    }
  }

  /**
   * Raw player value in milliseconds, unlike the Sec helpers; needs the player created by init.
   */
  public int getCurrentPosition() {
    return this.player.getCurrentPosition();
  }

  public int getDuration() {
    return this.player.getDuration();
  }

  /**
   * The banner checks run before the player sees the key, so BACK with the banner up and DPAD_DOWN
   * with it hidden never reach the player.
   */
  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // BACK with the banner shown only hides it and is consumed.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (bannerView.getVisibility() == View.VISIBLE))
    {
      bannerView.setVisibility(View.GONE);
      handler.removeMessages(23);
      return true;
    }
    // DPAD_DOWN shows the banner and re-arms the 5000 ms auto-hide; removing pending 23 first
    // leaves only one hide timer.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN) && (bannerView.getVisibility() != View.VISIBLE))
    {
      player.pauseView();
      bannerView.setVisibility(View.VISIBLE);
      handler.removeMessages(23);
      handler.sendEmptyMessageDelayed(23, 5000L);
      return true;
    }
    // MENU key-downs are swallowed without reaching the player.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      return true;
    }
    // Any other key goes to the player; if it consumed a key-down, or the key is DPAD_UP, the
    // banner is hidden, its timer cancelled and polling restarted because playback may have
    // resumed.
    boolean consumed = player.dispatchKeyEvent(event);
    if (((consumed) || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      bannerView.setVisibility(View.GONE);
      handler.removeMessages(23);
      scheduleProgressUpdate();
    }
    return consumed;
  }

  /**
   * Children are added in the order player container, banner, surface container, so each later
   * view draws above the earlier ones.
   */
  @Override
  public void init() {
    player = PlayerFactory.getInstance().createCoreBridge();
    playerContainer = new FrameLayout(activity);
    rootView.addView(playerContainer);
    // The string is the value of Context.LAYOUT_INFLATER_SERVICE; the banner is inflated without a
    // parent and added to rootView afterwards.
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    bannerView = inflater.inflate(R.layout.ott_ad_banner_layout, null);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int marginTop = activity.getResources().getDimensionPixelSize(R.dimen.ott_ad_banner_margin_top);
    // The top margin comes from a dimension resource and is scaled vertically by ScreenAdapter for
    // the current screen.
    params.topMargin = ScreenAdapter.getInstance().scaleVertical(marginTop);
    bannerView.findViewById(R.id.banner_content).setLayoutParams(params);
    rootView.addView(bannerView);
    bannerView.setVisibility(View.GONE);
    playConfig = new DefaultPlayConfig();
    surfaceContainer = new FrameLayout(activity);
    rootView.addView(surfaceContainer);

    player.setOnCompletionListener(new CompletionListener());
    player.setOnFirstFrameListener(new FirstFrameListener());
    player.setOnErrorListener(new ErrorListener());

    // Touch handling and the banner resources function are set up only in touch mode.
    if (FeatureFlags.isTouchMode()) {
      player.addListener(new TouchListener());
      FunctionRegistry.register(new BannerResourcesFunction());
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
  }

  /**
   * Clearing all messages first drops queued progress ticks, banner hides and any pending open, so
   * none of them runs against the reset player.
   */
  @Override
  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    player.resetPlay();
  }

  @Override
  public void bindActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void release() {
    // Teardown is the same as when the activity is destroyed.
    onDestroy();
  }

  /**
   * Stops polling along with playback; onResume restarts both.
   */
  @Override
  public void onPause() {
    player.pause();
    handler.removeMessages(22);
  }

  /**
   * After onStop the player was reset, so the last model is reopened; setVideoModel then clears
   * wasStopped.
   */
  @Override
  public void onResume() {
    player.start();
    scheduleProgressUpdate();
    if ((wasStopped) && (videoModel != null)) {
      setVideoModel(videoModel);
    }
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
    // Same teardown as onDestroy, plus the flag that makes onResume reload.
    handler.removeCallbacksAndMessages(null);
    player.resetPlay();
    wasStopped = true;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  }

  /**
   * A null model or empty URL is ignored and current playback continues. Otherwise an active
   * player is reset, views are attached, per-video state is cleared and the init and open are
   * posted so they run later on the main thread.
   */
  @Override
  public void setVideoModel(final IBasicVideoModel model) {
    if ((model == null) || (StringUtils.isEmpty(model.getPlayUrl()))) {
      return;
    }
    if ((player.isPlaying()) || (player.isPrepared()) || (player.isPlayerInited())) {
      handler.removeCallbacksAndMessages(null);
      player.resetPlay();
    }
    player.attachViews(playerContainer, surfaceContainer);

    videoModel = model;
    firstFrameShown = false;
    wasStopped = false;
    // This also drops a not-yet-run open from an earlier call, so only the latest model is opened.
    handler.removeCallbacksAndMessages(null);
    handler.post(new Runnable() {
      @Override
      public void run() {
        player.init(playConfig, activity);
        player.open(model.getPlayUrl());
        // Tracking state is reset inside the posted task, so quartile checks for the new video
        // begin only once its URL is opened.
        completed = false;
        progressStage = 0.25F;
      }
    });
  }

  /**
   * Reports completion once per video, then loops the ad by seeking to 0 and starting again; a
   * duration of zero or less is treated as a playback error.
   */
  private class CompletionListener implements EventListener.OnCompletionListener
  {
    private CompletionListener() {}

    @Override
    public void onCompletion(ICorePlayer player){
      Logger.debug("BannerPlayer", "onCompletion");
      if (videoModel != null) {
        if (!completed) {
          BannerAdTracker.getInstance().reportComplete();
          completed = true;
        }
        if (BannerAdPlayer.this.player.getDuration() > 0) {
          BannerAdPlayer.this.player.seekTo(0);
          BannerAdPlayer.this.player.start();
        } else {
          Logger.error("BannerPlayer", "onCompletion get duration <= 0.");
          String errorInfo = activity.getResources().getString(R.string.ott_ad_video_error_player_duration_incorrect);
          notifyError(errorInfo);
          reportError(errorInfo);
        }
      }
    }
  }

  /**
   * Marks the first frame, reports ad start and starts the quartile polling loop; after this,
   * notifyError reports play errors instead of timeouts.
   */
  private class FirstFrameListener implements EventListener.OnFirstFrameListener { private FirstFrameListener() {  }
    @Override
    public void onFirstFrame() {
      Logger.debug("BannerPlayer", "onFirstFrame");
      firstFrameShown = true;
      BannerAdTracker.getInstance().reportStart();
      scheduleProgressUpdate();
    } }

  /**
   * Registered only in touch mode: a click releases or pauses the view depending on subtitle
   * state, a double click shows or hides according to play state, and left- or right-side scrolls
   * change brightness or volume.
   */
  private class TouchListener implements EventListener
  {
    private TouchListener()
    {
    }

    @Override
    public void onEvent(EventType eventType, Object... args) {
      switch (eventType) {
        case EVENT_TYPE_TOUCH_EVENT:
          // args[0] carries the touch type; other event types and non-TouchEventType data are
          // ignored.
          Object data = args[0];
          if ((data instanceof TouchEventType)) {
            switch ((TouchEventType) data) {
              case EVENT_CLICK:
                if (!player.isSubtitleEnabled()) {
                  player.releaseView();
                } else {
                  player.pauseView();
                }
                break;
              case EVENT_DOUBLE_CLICK:
                if (player.isPlaying())
                  player.show();
                else {
                  player.hide();
                }
                break;
              case EVENT_LEFT_SCROLL_UP:
                if (gestureHelper != null) {
                  gestureHelper.brightnessUp(activity);
                }
                break;
              case EVENT_LEFT_SCROLL_DOWN:
                if (gestureHelper != null) {
                  gestureHelper.brightnessDown(activity);
                }
                break;
              case EVENT_RIGHT_SCROLL_UP:
                if (gestureHelper != null) {
                  gestureHelper.volumeUp(activity);
                }
                break;
              case EVENT_RIGHT_SCROLL_DOWN:
                if (gestureHelper != null) {
                  gestureHelper.volumeDown(activity);
                }
                break;
            }
          }break;
      }
    }
  }

  /**
   * Always notifies the tracker; without a model it returns false so the error is not marked
   * handled, otherwise it reports, shows the finish dialog and returns true.
   */
  private class ErrorListener implements EventListener.OnErrorListener
  {
    private ErrorListener()
    {
    }

    @Override
    public boolean onError(ICorePlayer player, int what, String msg) {
      // The error code and message are formatted as strings, so a null msg appears as "null".
      String errorInfo = activity.getString(com.cyvenor.tv.sdk.ad.R.string.sdk_ad_video_error_player, new Object[] { String.valueOf(what), String.valueOf(msg) });
      notifyError(errorInfo);

      if (videoModel == null) {
        return false;
      }
      reportError(errorInfo);

      return true;
    }
  }
}
