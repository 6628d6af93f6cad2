/*
 * Drives the layers stacked over a video player: a title bar with clock and quality label, a
 * loading view, an overlay holding a card list, a continue-playing tip and a trial-viewing view.
 * The constructor adds them to the given container in that order, so later views draw above
 * earlier ones. A Handler serializes three delayed jobs: hiding the tip, auto-hiding the overlay
 * and refreshing the clock each minute. The first onPlayStart shows the overlay with auto-hide,
 * and later starts show the tip instead. Showing the overlay reports a page enter and exitOverlay
 * reports the matching exit, so an exit needs a prior enter.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.model.BitStream;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.sdk.playerframework.view.PlayLoadingView;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.player.overlay.VodPlayerOverlayView;
import com.cyvenor.tv.vod.player.overlay.VodPlayerTrySeeView;

import app.util2.DateUtils;
import app.util2.FeatureFlags;
import app.util2.InfoManager;
import app.util2.StringUtils;
import app.channel.jump.CdnPenetrateUtils;
import app.channel.jump.PlayerUtils;
import app.channel.jump.VodStatReporter;
import app.report2.ReportUrls;
import app.glide.ImageLoader;
import app.drm.DrmManager;
import app.view.FocusManager;
import templateview.ViewHelper;
import cardview.CardListWidget;
import cardview.Widget;
import callback2.PlayerEventListener;
import callback.PayClickCallback;
import callback.ImageLoadCallback;
import log.Logger;

public class OverLayController {
   /**
    * Bound to the looper of the thread that builds the controller, so every posted runnable and
    * message here runs on that thread; reset and release drop all of them at once.
    */
   private Handler handler;
   private ViewGroup container;
   private Activity activity;
   /**
    * Root view of the card list currently attached to the overlay's EPG view, kept so clearCards
    * and buildCardList can detach the previous one.
    */
   private View cardView;
   private CardListWidget cardWidget;
   private View continueTipLayout;
   private View loadingView;
   private View titleLayout;
   private ScaleTextView bitStreamText;
   private ScaleTextView clockText;
   private ScaleTextView titleText;
   private VodPlayerOverlayView overlayView;
   /**
    * Armed by setContinueTip and cleared by showContinueTip and hideContinueTip, so one arming
    * shows the tip at most once.
    */
   private boolean continueTipOn;
   private String continueName;
   private PlayerEventListener listener;
   /**
    * Delays in milliseconds: 5000 gives five seconds before the overlay auto-hides and before the
    * tip disappears.
    */
   private final int autoHideDelay = 5000;
   private final int continueTipDelay = 5000;
   /**
    * Message codes for the handler's switch; they must stay distinct or one job would run
    * another's branch.
    */
   private final int msgHideContinue = 1;
   private final int msgAutoHideEpg = 2;
   private final int msgUpdateClock = 3;
   /**
    * Set when playback starts; lets exitOverlay bring up the continue tip once the overlay closes.
    */
   private boolean pendingContinue;
   private VodPlayerTrySeeView trySeeView;
   private VideoInfoDataModel videoInfo;
   /**
    * Builder filled by reportPageEnter and reused by reportPageExit, which only overwrites the
    * stay time.
    */
   private PageViewParams.Builder pageViewParams;
   private String pageArg;

   /**
    * Taken at page enter; for an enter at 1000 and an exit at 6500 the reported stay time is
    * "5500".
    */
   private long startTime;
   /**
    * True until the first showOverlay; selects the onPlayStart branch and skips the deferred
    * scroll on the very first show.
    */
   private boolean firstShow = true;

   /**
    * Vetoes the continue tip even when continueTipOn is armed.
    */
   private boolean continueBlocked;
   private boolean vipEnabled = false;
   /**
    * Non-null while a background image is requested; the load callback checks it, and it keeps
    * isOverlayPending true.
    */
   private String bgUrl;
   private boolean rootDialogShown;
   /**
    * False until the deferred focus step of buildCardList has run for the current title; chooses a
    * 300 or 100 ms delay and whether focus is forced.
    */
   private boolean cardBuilt = false;

   public OverLayController(ViewGroup container, Activity activity, PlayerEventListener listener) {
      this.handler = new Handler() {
         public void handleMessage(Message msg) {
            // msg.what picks the job; an unknown code falls through the switch and does nothing.
            switch (msg.what) {
            case msgHideContinue:
               OverLayController.this.hideContinueTip();
               break;
            case msgAutoHideEpg:
               Logger.info("OverLayController", "MSG_AUTO_HIDE_EPG_VIEW is ok");
               OverLayController.this.exitOverlay();
               break;
            case msgUpdateClock:
               if (OverLayController.this.clockText != null) {
                  OverLayController.this.clockText.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
               }

               // Re-sends itself every 60 s, so one message starts a chain that runs until
               // removed; updateTitle removes before sending so only one chain exists.
               this.sendEmptyMessageDelayed(msgUpdateClock, 60000L);
            }

         }
      };
      this.listener = listener;
      this.container = container;
      this.activity = activity;
      LayoutInflater inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
      this.titleLayout = inflater.inflate(R.layout.vodplayer_title_layout, container, false);
      this.initTitleView();
      // Hidden until showOverlay with bootBoot set or showBackTitle makes it visible.
      this.titleLayout.setVisibility(View.GONE);
      // Scaled to the screen before being added to the container.
      ScreenAdapter.getInstance().scaleView(this.titleLayout);
      this.container.addView(this.titleLayout);
      this.loadingView = new PlayLoadingView(this.activity);
      // In touch mode the loading view carries a back button; showLoading later toggles it against
      // overlay visibility.
      if (FeatureFlags.isTouchMode()) {
          ((PlayLoadingView)this.loadingView).setBackBtnVisible(true);
      }

      this.container.addView(this.loadingView);
      this.overlayView = new VodPlayerOverlayView(activity);
      this.overlayView.setCloseEpgListener(listener);
      // Touching the overlay cancels auto-hide, the touch counterpart of key presses routed
      // through onKeyEvent.
      this.overlayView.setOnTouchCallback(new VodPlayerOverlayView.OnTouchCallback() {
         public void onTouch() {
            OverLayController.this.cancelAutoHide();
         }
      });
      this.container.addView(this.overlayView);
      // Inflated with the container as parent only for layout params; attachToRoot is false, so it
      // is added explicitly below.
      this.continueTipLayout = LayoutInflater.from(activity).inflate(R.layout.vodplayer_continue_play_tip_layout, this.container, false);
      this.continueTipLayout.setVisibility(View.GONE);
      this.container.addView(this.continueTipLayout);
      this.trySeeView = new VodPlayerTrySeeView(activity);
      this.trySeeView.setVisibility(View.GONE);
      this.container.addView(this.trySeeView);
   }

   /**
    * Removes the pending auto-hide only while the overlay is visible; when it is hidden any queued
    * message is left in place.
    */
   private void cancelAutoHide() {
      if (this.isOverlayVisible()) {
         this.handler.removeMessages(msgAutoHideEpg);
      }

   }

   /**
    * Relies on the builder saved by reportPageEnter; without one it logs an error and reports
    * nothing. The builder is not cleared, so a second exit reports again, measured from the same
    * start.
    */
   private void reportPageExit() {
      if (this.pageViewParams == null) {
         Logger.error("OverLayController", "state error, should report Load VV frist");
      } else {
         long now = DateUtils.now();
         this.pageViewParams.setStaytime(String.valueOf(now - this.startTime));
         PageViewParams params = this.pageViewParams.build();
         VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, params, false);
      }
   }

   /**
    * Starts the stay-time clock and sends an enter record with stay time "0". Video fields are
    * added only after updateTitle has stored videoInfo. The builder is saved for reportPageExit.
    */
   private void reportPageEnter() {
      this.startTime = DateUtils.now();

      String pn = InfoManager.getInstance().getDeviceModel();
      String fpid = InfoManager.getInstance().getBrand();
      String fpa = this.pageArg;
      PageViewParams.Builder builder = new PageViewParams.Builder();
      builder.setCpn("IF");
      if (this.videoInfo != null) {
         builder.setCma(CdnPenetrateUtils.joinDataTypes(this.videoInfo.getCategoryList()));
      }

      builder.setFpn(pn);
      builder.setFpa(fpa);
      builder.setFpid(fpid);
      builder.setStaytime(String.valueOf(0));
      builder.setLot("1");
      if (this.videoInfo != null) {
         // Concatenating with "" turns the video id into a string before it is passed in.
         builder.setPt(PlayerUtils.getReportPlayTypeCode("" + this.videoInfo.getVideoId(), this.videoInfo.getPlId(), this.videoInfo.getClipId()));
         builder.setFpt(InfoManager.getInstance().getIpAddress());
         builder.setBdid(this.videoInfo.getPlId());
         // The series id is added only when non-empty, so videos outside a series omit that field.
         if (!StringUtils.isEmpty(this.videoInfo.getSeriesId())) {
            builder.setBsid(this.videoInfo.getSeriesId());
         }

         builder.setCpid(this.videoInfo.getVideoId());
      }

      PageViewParams params = builder.build();
      VodStatReporter.getInstance().reportParams(ReportUrls.ottDispatcherUrl, params, false);
      this.pageViewParams = builder;
   }

   /**
    * Detaches the card view from the EPG view, recycles the widget, then calls Widget.recycleAll.
    * cardWidget itself stays set, so repeated calls recycle it again.
    */
   private void clearCards() {
      if (this.cardWidget != null) {
         if (this.overlayView != null && this.overlayView.getEpgView() != null) {
            this.overlayView.getEpgView().removeView(this.cardView);
         }
         this.cardWidget.onRecycle();
         Widget.recycleAll();
      }

   }

   /**
    * Used in touch mode once the background image lands: shows the title bar with only a back
    * title, hiding the quality label and clock.
    */
   private void showBackTitle() {
      if (this.titleLayout != null && this.activity != null) {
         this.titleLayout.setVisibility(View.VISIBLE);
         if (this.bitStreamText != null) {
            this.bitStreamText.setVisibility(View.GONE);
         }

         if (this.clockText != null) {
            this.clockText.setVisibility(View.GONE);
         }

         if (this.titleText != null) {
            this.titleText.setText(this.activity.getResources().getString(R.string.vod_player_coupon_tip_title_back));
         }
      }

   }

   /**
    * Clearing continueTipOn as well as hiding the layout keeps a later showContinueTip from
    * reopening a tip that was dismissed.
    */
   private void hideContinueTip() {
      this.continueTipOn = false;
      if (this.continueTipLayout != null) {
         this.continueTipLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Acts only when the back container sits in a RelativeLayout, pinning it to the parent's left
    * and centering it vertically.
    */
   private void adjustBackButtonRule() {
      View backButton = this.titleLayout.findViewById(com.cyvenor.tv.sdk.templateview.R.id.action_back_container);
      if (backButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
         layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
         backButton.setLayoutParams(layoutParams);
      }

   }

   /**
    * Looks up the three text views once; titles are limited to 21 ems with an end ellipsis. In
    * touch mode the back button is repositioned and then shown.
    */
   private void initTitleView() {
      if (this.titleLayout != null) {
         Logger.info("OverLayController", "initView");
         this.titleText = this.titleLayout.findViewById(R.id.vod_player_title);
         this.titleText.setMaxEms(21);
         this.titleText.setEllipsize(TextUtils.TruncateAt.END);
         this.bitStreamText = this.titleLayout.findViewById(R.id.vod_player_title_bitstream);
         this.clockText = this.titleLayout.findViewById(R.id.vod_player_title_clock);
         if (FeatureFlags.isTouchMode() && this.activity != null) {
            this.adjustBackButtonRule();
            ViewHelper.showBackButtonIn(this.activity, this.titleLayout, 1.0F);
         }
      } else {
         Logger.error("OverLayController", "initView error : mTitleLayout is null");
      }

   }

   /**
    * Checks only the key code, not the action, so both key-down and key-up of D-pad, center, enter
    * and back count as handled.
    */
   public boolean isHandledKey(KeyEvent event) {
      int keyCode = event.getKeyCode();
      return keyCode == KeyEvent.KEYCODE_DPAD_DOWN
              || keyCode == KeyEvent.KEYCODE_DPAD_UP
              || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
              || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
              || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
              || keyCode == KeyEvent.KEYCODE_ENTER
              || keyCode == KeyEvent.KEYCODE_BACK;
   }

   /**
    * True while a background image is requested or the root dialog has been shown; reset clears
    * both.
    */
   public boolean isOverlayPending() {
      return this.bgUrl != null || this.rootDialogShown;
   }

   /**
    * Messages go first so no queued auto-hide, tip or clock job touches the views being reset.
    * Overlay and title become INVISIBLE, keeping their layout space. pageViewParams and videoInfo
    * are kept.
    */
   public void reset() {
      this.handler.removeCallbacksAndMessages(null);
      this.firstShow = true;
      this.continueTipOn = false;
      this.continueName = null;
      this.pendingContinue = false;
      this.vipEnabled = false;
      this.cardBuilt = false;
      if (this.trySeeView != null) {
         this.trySeeView.setVisibility(View.GONE);
      }

      this.hideContinueTip();
      this.clearCards();
      if (this.overlayView != null) {
         this.overlayView.showLoading();
         this.overlayView.setVisibility(View.INVISIBLE);
      }

      if (this.titleLayout != null) {
         this.titleLayout.setVisibility(View.INVISIBLE);
      }

      if (this.loadingView != null && this.loadingView instanceof PlayLoadingView) {
         this.loadingView.setVisibility(View.INVISIBLE);
      }

      if (this.container != null) {
         // Drops any image that showBackground put on the container.
         this.container.setBackgroundDrawable(null);
      }

      // With bgUrl cleared, an image load still in flight is ignored when it completes.
      this.bgUrl = null;
      this.rootDialogShown = false;
   }

   /**
    * Only arms the tip; it appears when showContinueTip runs later.
    */
   public void setContinueTip(String name, boolean on) {
      this.continueTipOn = on;
      this.continueName = name;
   }

   public void setPageArg(String pageArg) {
      this.pageArg = pageArg;
   }

   public void setContinueBlocked(boolean block) {
      this.continueBlocked = block;
   }

   public void setPayClickCallback(PayClickCallback callback) {
      if (this.trySeeView != null) {
         this.trySeeView.setPayClickCallback(callback);
      }

   }

   public void setVipEnabled(boolean enabled) {
      this.vipEnabled = enabled;
   }

   /**
    * Does nothing once the activity is finishing; otherwise hides loading and marks the overlay as
    * pending.
    */
   public void showRootDialog() {
      if (this.activity != null && !this.activity.isFinishing()) {
         this.rootDialogShown = true;
         this.hideLoadingView();
         DrmManager.getInstance().showRootDialog(this.activity);
      }
   }

   /**
    * Repeated shows post a scroll to the focused card 10 ms later, after the visibility change
    * below. bid goes to the VIP button. Each call reports a page enter and replaces the saved
    * builder.
    */
   public void showOverlay(boolean autoHide, boolean bootBoot, int bid) {
      if (!this.firstShow) {
         this.handler.postDelayed(new Runnable() {
            public void run() {
               if (OverLayController.this.cardWidget != null) {
                  OverLayController.this.cardWidget.scrollToFocusedCard();
               }

            }
         }, 10L);
      }

      if (this.overlayView != null) {
         if (this.vipEnabled) {
            this.overlayView.showVipButton(bid);
         } else {
            this.overlayView.hideVipButton();
         }

         this.overlayView.setVisibility(View.VISIBLE);
      }

      this.firstShow = false;
      this.reportPageEnter();
      // The title bar, quality label and a freshly formatted clock appear only when bootBoot is
      // set.
      if (this.titleLayout != null && bootBoot) {
         this.titleLayout.setVisibility(View.VISIBLE);
         if (this.bitStreamText != null) {
            this.bitStreamText.setVisibility(View.VISIBLE);
         }

         if (this.clockText != null) {
            this.clockText.setVisibility(View.VISIBLE);
            this.clockText.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
         }
      }

      // The trial view stays hidden while the overlay is up; exitOverlay shows it again.
      this.hideTrySeeTip();
      // With auto-hide the overlay closes after 5 s through exitOverlay; without it a show event
      // is reported instead.
      if (autoHide) {
         this.handler.sendEmptyMessageDelayed(msgAutoHideEpg, autoHideDelay);
      } else if (this.overlayView != null) {
         this.overlayView.reportShowEvent();
      }

   }

   /**
    * Empty uris are ignored and leave any current background in place.
    */
   public void showBackground(String uri) {
      if (!StringUtils.isEmpty(uri)) {
         this.bgUrl = uri;
         ImageLoader.getInstance().loadBitmapAsync(this.activity, uri, new ImageLoadCallback() {
            public void onResult(Object object) {
               // The result arrives as Object and is cast to Bitmap before handling.
               this.onBitmapLoaded((Bitmap) object);
            }

            public void onBitmapLoaded(Bitmap bitmap) {
               // A reset between request and result clears bgUrl, so a late image is discarded
               // instead of covering the next video.
               if (OverLayController.this.bgUrl != null && OverLayController.this.container != null) {
                  OverLayController.this.hideLoadingView();
                  ViewHelper.setBackgroundCompat(OverLayController.this.container, new BitmapDrawable(bitmap));
                  if (FeatureFlags.isTouchMode()) {
                     OverLayController.this.showBackTitle();
                  }

               }
            }
         });
      }
   }

   /**
    * In touch mode the loading view's back button shows only while the overlay is not visible.
    */
   public void showLoading() {
      if (this.loadingView != null) {
         if (FeatureFlags.isTouchMode()) {
            if (this.isOverlayVisible()) {
                ((PlayLoadingView)this.loadingView).setBackBtnVisible(false);
            } else {
                ((PlayLoadingView)this.loadingView).setBackBtnVisible(true);
            }
         }

         this.loadingView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Only when VIP is enabled: hides the title bar and reveals the trial view.
    */
   public void showTrySeeTip() {
      if (this.vipEnabled) {
         if (this.titleLayout != null) {
            this.titleLayout.setVisibility(View.GONE);
         }

         if (this.trySeeView != null) {
            this.trySeeView.setVisibility(View.VISIBLE);
         }

         Logger.info("OverLayController", "showTrySeeTip");
      }
   }

   public void updateBitStream(QualityInfo bitStream) {
      if (this.bitStreamText != null && bitStream != null) {
         this.bitStreamText.setText(bitStream.getName());
      }
   }

   /**
    * A null auth model, null data or null bit stream leaves the label unchanged.
    */
   public void updateBitStreamFromAuth(AuthModel authModel) {
      if (authModel != null && authModel.getData() != null) {
         QualityInfo bitStream = authModel.getData().getBitStream();
         if (this.bitStreamText != null && bitStream != null) {
            this.bitStreamText.setText(bitStream.getName());
         }
      }

   }

   /**
    * Title rules: play type 3 with a first-level id other than "1" and index 0 or more uses clip
    * name plus info, e.g. clip "Ep 5" and info "HD" give "Ep 5 HD"; type 2 uses the playlist name;
    * otherwise the video name.
    */
   public void updateTitle(VideoInfoModel model) {
      if (model == null) {
         Logger.info("OverLayController", "updateTitle data is null -----");
      } else {
         // Cleared so the next buildCardList waits 300 ms and forces focus again for this title.
         this.cardBuilt = false;
         VideoInfoDataModel data = model.getData();
         if (data != null) {
            int playType = PlayerUtils.getPlayType(data);
            this.videoInfo = data;
            String title = data.getVideoName();
            String groupTitle;
            if (playType == 3 && data.getFstlvlId() != null && !data.getFstlvlId().equals("1") && data.getIndex() >= 0) {
               groupTitle = data.getClipName();
               String sourceName = data.getInfo();
               if (groupTitle != null) {
                  title = groupTitle + " " + sourceName;
               }
            } else if (playType == 2) {
               groupTitle = data.getPlName();
               if (groupTitle != null) {
                  title = groupTitle;
               }
            }

            if (this.titleText != null) {
               this.titleText.setText(title);
            }

            if (this.bitStreamText != null) {
               // The label takes the attached default stream's name, falling back to
               // BitStream.getString(1) when none is present.
               String bitStreamName = null;
               if (data.getAttach() != null && data.getAttach().getDefault() != null) {
                  bitStreamName = data.getAttach().getDefault().getName();
               }

               if (bitStreamName == null) {
                  this.bitStreamText.setText(BitStream.getString(1));
               } else {
                  this.bitStreamText.setText(bitStreamName);
               }
            }

            // Loading text: type 1 with a non-empty title uses that title; otherwise a non-empty
            // show title; otherwise the video name.
            if (this.loadingView != null && this.loadingView instanceof PlayLoadingView) {
               groupTitle = data.getVideoName();
               if (PlayerUtils.getPlayType(data) == 1 && !StringUtils.isEmpty(data.getTitle())) {
                  groupTitle = data.getTitle();
               } else if (!StringUtils.isEmpty(data.getShowTitle())) {
                  groupTitle = data.getShowTitle();
               }

               ((PlayLoadingView) this.loadingView).setLoadingText(groupTitle);
            }

            if (this.clockText != null) {
               this.clockText.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
            }

            // Removing before sending restarts the once-a-minute clock chain without leaving a
            // second one running.
            if (this.handler != null) {
               this.handler.removeMessages(msgUpdateClock);
               this.handler.sendEmptyMessageDelayed(msgUpdateClock, 60000L);
            }

         }
      }
   }

   /**
    * A null list is ignored. After recycleCards an empty list shows the load-failed state;
    * otherwise the new card view replaces the old one, the widget is activated, and focus is
    * settled after 300 ms on a title's first build or 100 ms later.
    */
   public void buildCardList(CardListWidget cardList) {
      if (cardList != null) {
         this.cardWidget = cardList;
         this.cardWidget.recycleCards();
         int size = this.cardWidget.getChildCount();
         if (size <= 0) {
            Logger.info("OverLayController", "buildCardList not have validate card, show failed tips");
            this.overlayView.showLoadFailed();
         } else {
            Logger.info("OverLayController", " buildCardList cardList initData size : " + size);
            View cardGroup = (View) this.cardWidget.getView(this.activity);
            this.overlayView.getEpgView().removeView(this.cardView);
            this.overlayView.getEpgView().addView(cardGroup);
            cardGroup.setVisibility(View.VISIBLE);
            this.cardView = cardGroup;
            this.cardWidget.activate();
            long delay = 300L;
            if (this.cardBuilt) {
               delay = 100L;
            }

            this.handler.postDelayed(new Runnable() {
               public void run() {
                  Logger.info("OverLayController",
                          "forceFocus begin  mHasBuild : " + OverLayController.this.cardBuilt);
                  OverLayController.this.overlayView.hideLoading();
                  OverLayController.this.cardWidget.scrollToFocusedCard();
                  // Focus is forced only on the first run for a title; with a single card that
                  // could not take focus, the overlay's default view takes it.
                  if (!OverLayController.this.cardBuilt) {
                     boolean focused = FocusManager.getInstance().requestFocus();
                     if (OverLayController.this.cardWidget.getChildCount() == 1 && !focused && OverLayController.this.overlayView != null) {
                        OverLayController.this.overlayView.requestDefaultFocus();
                     }
                  }

                  OverLayController.this.cardBuilt = true;
               }
            }, delay);
         }
      } else {
         return;
      }

   }

   /**
    * Clears the focus manager, then resets; reset removes handler messages a second time, which is
    * harmless.
    */
   public void release() {
      this.handler.removeCallbacksAndMessages(null);
      FocusManager.getInstance().clearView();
      this.reset();
   }

   /**
    * Returns true only if the tip was on screen; dismissing also calls onProgress(0) on the
    * listener.
    */
   public boolean dismissContinueTip() {
      if (this.continueTipLayout != null && this.continueTipLayout.getVisibility() == View.VISIBLE) {
         this.hideContinueTip();
         if (this.listener != null) {
            this.listener.onProgress(0);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Marks that playback began. The first start shows the overlay with auto-hide and title bar;
    * later starts show the tip if the overlay is hidden. Loading is then hidden and the trial view
    * offered.
    */
   public void onPlayStart(int sourceBid) {
      this.pendingContinue = true;
      if (this.firstShow) {
         this.showOverlay(true, true, sourceBid);
         this.firstShow = false;
      } else if (!this.isOverlayVisible()) {
         this.showContinueTip();
      }

      this.hideLoadingView();
      this.showTrySeeTip();
   }

   public void showContinueTip() {
      // Needs an armed flag, an existing layout and no block; the flag is cleared at once, so the
      // tip shows once per setContinueTip.
      if (this.continueTipOn && this.continueTipLayout != null && !this.continueBlocked) {
         this.continueTipOn = false;
         this.continueTipLayout.setVisibility(View.VISIBLE);
         TextView tipText = this.continueTipLayout.findViewById(R.id.continue_play_tip_text);
         StringBuilder sb = new StringBuilder();
         if (StringUtils.isEmpty(this.continueName)) {
            // Replacing a null or empty name with "" makes the length check below work; the ops
            // text is appended only for a real name.
            this.continueName = "";
         }

         sb.append(this.activity.getString(R.string.vod_player_continue_play_first, this.continueName));
         if (this.continueName.length() > 0) {
            sb.append(this.activity.getString(R.string.vod_player_continue_play_ops));
         }

         String enter = null;
         // The trailing hint differs between touch and remote modes; in touch mode part of it is
         // underlined and tapping the text dismisses the tip.
         if (FeatureFlags.isTouchMode()) {
            enter = this.activity.getString(R.string.vod_player_continue_play_end_touch);
         } else {
            enter = this.activity.getString(R.string.vod_player_continue_play_end);
         }

         sb.append(enter);
         if (FeatureFlags.isTouchMode()) {
            String allText = sb.toString();
            // underline the first characters of the trailing hint, which is clickable
            int start = allText.length() - enter.length();
            final int length = 4;
            SpannableString spanText = new SpannableString(allText);
            // The span covers the first 4 characters of the
            // trailing hint; for a 30-character text whose hint is 10 characters, it covers 20 to
            // 24. A hint shorter than 4 characters makes setSpan throw.
            spanText.setSpan(new UnderlineSpan(), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(spanText);
            tipText.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  OverLayController.this.dismissContinueTip();
               }
            });
         } else {
            tipText.setText(sb.toString());
         }

         // Hides the tip after 5 s; if it was dismissed earlier, the message only hides it again.
         this.handler.sendEmptyMessageDelayed(msgHideContinue, continueTipDelay);
      }

   }

   public boolean onKeyEvent(KeyEvent keyEvent) {
      // Back on key-up closes a visible overlay and consumes the key; any other key, or back with
      // no overlay, cancels auto-hide and returns false so the caller handles it.
      if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && this.exitOverlay()) {
         return true;
      } else {
         this.cancelAutoHide();
         return false;
      }
   }

   public boolean exitOverlay() {
      // Reached both from back and from the auto-hide message; the pending auto-hide is dropped
      // first either way.
      this.handler.removeMessages(msgAutoHideEpg);
      if (this.isOverlayVisible()) {
         // Order after hiding: clear cards, notify onPause, offer the trial view, show the tip if
         // playback started, notify onComplete, report the page exit. Returns false when nothing
         // was visible.
         this.overlayView.setVisibility(View.GONE);
         if (this.titleLayout != null) {
            this.titleLayout.setVisibility(View.GONE);
         }

         this.clearCards();
         if (this.listener != null) {
            this.listener.onPause();
         }

         this.showTrySeeTip();
         if (this.pendingContinue) {
            this.showContinueTip();
         }

         if (this.listener != null) {
            this.listener.onComplete();
         }

         this.reportPageExit();
         return true;
      } else {
         return false;
      }
   }

   /**
    * GONE rather than INVISIBLE, so the loading view no longer takes layout space.
    */
   public void hideLoadingView() {
      if (this.loadingView != null) {
         this.loadingView.setVisibility(View.GONE);
      }

   }

   public void hideTrySeeTip() {
      if (this.trySeeView != null) {
         Logger.info("OverLayController", "hideTrySeeTip");
         this.trySeeView.setVisibility(View.GONE);
      }

   }

   public void hideVipButton() {
      if (this.overlayView != null) {
         this.overlayView.hideVipButton();
      }

   }

   /**
    * Takes the episode cards out of the overlay, for videos without an episode list.
    */
   public void hideEpisodeList() {
      this.clearCards();
   }

   public void hideIntroduceButton() {
      this.overlayView.hideIntroduceButton();
   }

   /**
    * Reads the layout's visibility rather than continueTipOn, which is already false while the tip
    * shows.
    */
   public boolean isContinueTipShowing() {
      return this.continueTipLayout != null && this.continueTipLayout.getVisibility() == View.VISIBLE;
   }

   /**
    * Only VISIBLE counts; INVISIBLE after reset and GONE after exitOverlay both read as hidden.
    */
   public boolean isOverlayVisible() {
      return this.overlayView != null && this.overlayView.getVisibility() == View.VISIBLE;
   }
}
