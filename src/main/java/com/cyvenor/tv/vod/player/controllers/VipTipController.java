/*
 * Drives the paywall prompts over the VOD player: a background tip view added into a container the
 * caller supplies, plus TipsDialog popups. The tip view's Integer tag records which tip is up (0
 * ticket, 1 member, 2 open-VIP), and onConfirmClick and onKeyEvent read that tag to decide what OK
 * does. showTip takes the ticket path when tickets remain: ticket dialog, then useTicket's report,
 * then the watch-now dialog. Otherwise it shows the open-VIP dialog. Other choices go out as
 * string codes through VipActionListener, and dismiss listeners clear dialog references so
 * isAnyDialogShowing follows the dialogs that are live.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ParseUtils;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.player.overlay.VodVipDialogBgView;
import app.popup.TipsDialog;
import coupon.CouponDialogCallback;
import app.userpay.UserPayManager;
import userpay.LoginObserver;
import app.channel.jump.PlayerUtils;
import app.util2.FeatureFlags;
import log.Logger;

public class VipTipController {

    /**
     * Set by showTip on the ticket path; chooses between the VIP and the ticket content text in
     * the ticket dialog.
     */
    private boolean isVip;

    /**
     * Ticket id from showTip, sent with the report when a ticket is used.
     */
    private String ticketId;

    /**
     * Ticket count from the last showTip that had tickets; reused when OK is pressed on a ticket
     * tip.
     */
    private int remainTickets;

    /**
     * Overwritten each time a ticket dialog is shown, so a later OK on the ticket tip passes the
     * same coupon back in.
     */
    private String couponId;

    /**
     * Current background tip view; null means no tip, and its Integer tag is the current tip type.
     */
    private VodVipDialogBgView bgView;

    private TipsDialog watchNowDialog;

    private TipsDialog ticketDialog;

    private TipsDialog memberDialog;

    private TipsDialog openVipDialog;

    private Context context;

    private VipActionListener listener;

    /**
     * Parent the tip view was added to, kept so removeBgTip can detach it.
     */
    private ViewGroup container;

    /**
     * Caller callback for the ticket flow: onCancel on negative or cancel in the ticket dialog,
     * onComplete from any exit of the watch-now dialog.
     */
    private CouponDialogCallback actionListener;

    /**
     * Dialog texts read once from resources in the constructor.
     */
    private String ticketContentMsg;
    private String vipContentMsg;
    private String successContentMsg;

    private String primaryButtonText;
    private String secondaryButtonText;

    /**
     * The context is used here for strings and later to inflate the tip view and build dialogs;
     * error dialogs appear only when it is an Activity.
     */
    public VipTipController(Context context, VipActionListener listener) {
        this.context = context;
        this.listener = listener;

        vipContentMsg = context.getResources().
                getString(R.string.vod_player_dialog_content_msg_two);
        ticketContentMsg = context.getResources().
                getString(R.string.vod_player_dialog_content_msg_one);
        successContentMsg = context.getResources().
                getString(R.string.vod_player_dialog_content_msg_suc);
        primaryButtonText = context.getResources().getString(R.string.vod_player_dialog_btn_one);
        secondaryButtonText = context.getResources().getString(R.string.vod_player_dialog_btn_two);
    }

    private boolean isOpenVipTip() {
        return isTipType(2);
    }

    private boolean isCouponTip() {
        return isTipType(1);
    }

    /**
     * True while the dialog is showing or while the tip view is tagged 2, so dismissAll still acts
     * on the tip after the dialog itself is gone.
     */
    private boolean isOpenVipShowing() {
        return (null != openVipDialog && openVipDialog.isShowing())
                || isOpenVipTip();
    }

    private boolean isCouponShowing() {
        return (null != memberDialog && memberDialog.isShowing())
                || isCouponTip();
    }

    /**
     * Routes OK on the tip view by its tag. Ticket (0) reopens the ticket dialog with the stored
     * count and coupon, member (1) sends the VIP entry code, and open-VIP (2) sends the ticket
     * entry code. Returns false with no tip or any other tag, so the key is not consumed.
     */
    private boolean onConfirmClick() {
        if (isTicketTip()) {
            showCouponDialog(remainTickets, couponId);
            return true;
        } else if(isCouponTip()){
            notifyVipEntry();
            return true;
        } else if (isOpenVipTip()) {
            notifyTicketEntry();
            return true;
        }
        return false;
    }

    /**
     * Replaces the current tip view: the old one is detached first, then a new one is inflated
     * against the container without attaching, tagged, and added. A null container leaves no tip
     * view.
     */
    private void showBgTip(int tipType, ViewGroup container, Rect frameRect, boolean needBlur) {
        removeBgTip();

        if (null == container) {
            return;
        }
        this.container = container;
        bgView = (VodVipDialogBgView) LayoutInflater.from(context)
                .inflate(R.layout.vodplayer_coupon_bg_tip_layout, this.container, false);

        bgView.initView(frameRect, needBlur);
        bgView.setTag(tipType);
        container.addView(bgView);

        // In touch mode, taps on the view's OK area go through the same onConfirmClick as the
        // remote keys.
        if (FeatureFlags.isTouchMode()) {
            bgView.setOKTipClickEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick();
                }
            });
        }
        // Ends by passing false to the view's setVisible; the cancel and negative paths call
        // hideBgTip(true) instead.
        hideBgTip(false);
    }

    private void showCouponDialog(final int num, final String couponId) {
        // With no tickets left, no dialog is shown and the ticket entry code is sent instead.
        if (num <= 0) {
            notifyTicketEntry();
            return;
        }

        Logger.debug("VipController", "showCouponDialog onGetTicketsSuc : num = " + num);
        if (ticketDialog != null) {
            ticketDialog.dismiss();
        }

        TipsDialog.DialogListener dialogListener = new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                // The reference is dropped before ticket use is reported; the caller's callback is
                // handed on and completes later from the watch-now dialog.
                ticketDialog = null;
                Logger.debug("VipController", "onClickPositiveListener first");
                useTicket(num, ticketId, couponId, actionListener);
            }

            @Override
            public void onNegative() {
                ticketDialog = null;
                if (null != actionListener) {
                    actionListener.onCancel();
                }
                hideBgTip(true);
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ticketDialog = null;
                if (null != actionListener) {
                    actionListener.onCancel();
                }
                hideBgTip(true);
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared only when this dialog is still the current one, not after a newer one replaced it.
                if (ticketDialog == dialog) {
                    ticketDialog = null;
                }
            }
        };

        String title = context.getString(R.string.vod_player_dialog_title_msg);
        String number = context.getString(R.string.vod_player_dialog_title_num);
        // The span colours everything after the title prefix, that is the count and its suffix:
        // with a 4-character title and num 3, it runs from index 4 to the end.
        SpannableString titleMessage = new SpannableString(title + num + number);
        titleMessage.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.vodplayer_coupon_title_num_color)),
                title.length(), titleMessage.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TipsDialog.Builder builder = new TipsDialog.Builder(context,TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(context.getString(R.string.vod_player_dialog_title_name))
                .setTitleMsg(titleMessage)
                .setContentMsg(isVip ? vipContentMsg : ticketContentMsg)
                .setPositiveText(primaryButtonText)
                .setListener(dialogListener)
                .setCancelable(false);
        ticketDialog = builder.build();
        ticketDialog.setOnCancelListener(onCancelListener);
        ticketDialog.setOnDismissListener(dismissListener);
        ticketDialog.setDimAmount2(1.0f);
        ticketDialog.show();
        // Saved only after the dialog is shown, so a later OK on the ticket tip reuses this
        // coupon.
        this.couponId = couponId;
    }

    /**
     * Every exit (positive, negative or cancel) completes the caller's callback and removes the
     * tip view; only the positive button is shown, with the secondary text.
     */
    private void showWatchNowDialog(final int remainTickets,
            final CouponDialogCallback callback) {
        Logger.debug("VipController", "showWatchNowDialog remainTickets= " + remainTickets);
        if (watchNowDialog != null) {
            watchNowDialog.dismiss();
        }

        TipsDialog.DialogListener dialogListener = new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                Logger.debug("VipController", "onClickPositiveListener last");
                if (null != callback) {
                    callback.onComplete();
                }
                removeBgTip();
            }

            @Override
            public void onNegative() {
                if (null != callback) {
                    callback.onComplete();
                }
                removeBgTip();
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != callback) {
                    callback.onComplete();
                }
                removeBgTip();
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (watchNowDialog == dialog) {
                    watchNowDialog = null;
                }
            }
        };

        String title = context.getString(R.string.vod_player_dialog_title_msg);
        String number = context.getString(R.string.vod_player_dialog_title_num);
        SpannableString titleMessage = new SpannableString(title + remainTickets + number);
        titleMessage.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.vodplayer_coupon_title_num_color)),
                title.length(), titleMessage.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TipsDialog.Builder builder = new TipsDialog.Builder(context,TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(context.getString(R.string.vod_player_dialog_title_name))
                .setTitleMsg(titleMessage)
                .setContentMsg(successContentMsg)
                .setPositiveText(secondaryButtonText)
                .setListener(dialogListener)
                .setCancelable(false)
                .setShowNegative(false);

        watchNowDialog = builder.build();
        watchNowDialog.setOnCancelListener(onCancelListener);
        watchNowDialog.setOnDismissListener(dismissListener);
        watchNowDialog.setDimAmount2(1.0f);
        watchNowDialog.show();
    }

    /**
     * Reports ticket use through UserPayManager. On success, the watch-now dialog shows one ticket
     * fewer (3 becomes 2). On failure, a coded error dialog appears only when the context is an
     * Activity; otherwise the failure is just logged.
     */
    private void useTicket(final int num, String ticketId, String couponId,
            final CouponDialogCallback callback) {
        LoginObserver observer = new LoginObserver() {
            @Override
            public void onSuccess(String msg) {
                showWatchNowDialog(num - 1, callback);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String errorClickUrl) {
                Logger.warn("VipController",
                        "UseTicket onFail errorCode = " + errorCode + ",errorMsg =  " + errorMsg);
                if (context instanceof Activity) {
                    PlayerUtils.showActivityDialogByCode(
                            (Activity) context, ParseUtils.parseInt(errorCode), errorMsg, errorClickUrl);
                }
            }
        };

        UserPayManager.getInstance().reportEvent(observer, ticketId, null, couponId, "");
    }

    /**
     * Forwards a tip type code and a source code if a listener is set; both callers in this class
     * pass source "3".
     */
    private void notifyListener(String tipType, String fromSource) {
        if (null != listener) {
            listener.onAction(tipType, fromSource);
        }
    }

    private void notifyTicketEntry() {
        notifyListener("10301", "3");
    }

    private void notifyVipEntry() {
        notifyListener("10302", "3");
    }

    /**
     * The tip view is detached only when it is a direct child of the given contentView.
     */
    private void dismissOpenVipDialog(ViewGroup contentView) {
        if (null != openVipDialog && openVipDialog.isShowing()) {
            openVipDialog.dismiss();
        }
        if (null != contentView && bgView != null && bgView.getParent() == contentView) {
            contentView.removeView(bgView);
        }
    }

    private void dismissMemberDialog(ViewGroup contentView) {
        if (null != memberDialog && memberDialog.isShowing()) {
            memberDialog.dismiss();
        }
        if (null != contentView && bgView != null && bgView.getParent() == contentView) {
            contentView.removeView(bgView);
        }
    }

    private boolean isTicketTip() {
        return isTipType(0);
    }

    /**
     * False when there is no tip view or its tag is not an Integer, so an untagged view matches no
     * type.
     */
    public boolean isTipType(int tipType) {
        if (null == bgView) {
            return false;
        }
        if (! (bgView.getTag() instanceof Integer)) {
            return false;
        }

        return ((int)bgView.getTag()) == tipType ? true : false;
    }

    /**
     * Checks the open-VIP, ticket and member dialogs by isShowing, not just by whether a reference
     * is held.
     */
    public boolean isAnyDialogShowing() {
        if (null != openVipDialog && openVipDialog.isShowing()) {
            return true;
        }
        if (null != ticketDialog && ticketDialog.isShowing()) {
            return true;
        }
        if (null != memberDialog && memberDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * With tickets left, the tip view is tagged as a ticket tip and the state onConfirmClick needs
     * is stored before the ticket dialog opens. Otherwise only the open-VIP dialog is shown, and
     * isVip, ticketId and the callback keep their old values.
     */
    public void showTip(boolean isVip, String ticketId, CouponDialogCallback actionListener,
            ViewGroup container, Rect frameRect, boolean needBlur, int remainTicket, String couponId) {
        if (remainTicket > 0) {
            remainTickets = remainTicket;
            showBgTip(0, container, frameRect, needBlur);
            this.isVip = isVip;
            this.ticketId = ticketId;
            this.actionListener = actionListener;
            showCouponDialog(remainTicket, couponId);
        } else {
            showOpenVipDialog(container, frameRect, needBlur);
        }
    }

    /**
     * Shows the tip view tagged 2 before the dialog, then keeps the dialog in openVipDialog once
     * shown. Positive sends the ticket entry code; negative and cancel call hideBgTip(true) and
     * leave the tip view attached.
     */
    public void showOpenVipDialog(ViewGroup container, Rect frameRect, boolean needBlur) {
        TipsDialog.DialogListener dialogListener = new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                notifyTicketEntry();
            }

            @Override
            public void onNegative() {
                hideBgTip(true);
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideBgTip(true);
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openVipDialog = null;
            }
        };

        showBgTip(2, container, frameRect, needBlur);

        TipsDialog.Builder builder = new TipsDialog.Builder(context,TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(context.getString(R.string.vod_play_vip_open_to_see_prompt))
                .setContentMsg(context.getString(R.string.vod_play_vip_open_to_see_dear_user))
                .setContentSubMsg(context.getString(R.string.vod_player_coupon_dialog_tip_text))
                .setPositiveText(context.getString(R.string.vod_player_coupon_dialog_enter_text))
                .setListener(dialogListener)
                .setCancelable(false);
        if(FeatureFlags.isTouchMode()){
            builder.hideTitleMsg();
        }

        TipsDialog tipsDialog = builder.build();
        tipsDialog.setOnCancelListener(onCancelListener);
        tipsDialog.setOnDismissListener(dismissListener);
        tipsDialog.setDimAmount2(1.0f);
        tipsDialog.show();
        openVipDialog = tipsDialog;
    }

    /**
     * Same flow as the open-VIP dialog but tagged 1 and with no positive text set; positive sends
     * the VIP entry code.
     */
    public void showMemberDialog(ViewGroup container, Rect frameRect, boolean needBlur) {
        TipsDialog.DialogListener dialogListener = new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                notifyVipEntry();
            }

            @Override
            public void onNegative() {
                hideBgTip(true);
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideBgTip(true);
            }
        };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                memberDialog = null;
            }
        };

        showBgTip(1, container, frameRect, needBlur);

        TipsDialog.Builder builder = new TipsDialog.Builder(context,TipsDialog.TipsType.TYPE_ERROR);
        builder.setTitle(context.getString(R.string.vod_play_vip_open_to_see_prompt))
                .setContentMsg(context.getString(R.string.vod_play_vip_open_to_see_dear_user))
                .setContentSubMsg(context.getString(R.string.vod_play_vip_open_to_see_a_member))
                .setListener(dialogListener)
                .setCancelable(false);
        if(FeatureFlags.isTouchMode()){
            builder.hideTitleMsg();
        }

        TipsDialog tipsDialog = builder.build();
        tipsDialog.setOnCancelListener(onCancelListener);
        tipsDialog.setOnDismissListener(dismissListener);
        tipsDialog.setDimAmount2(1.0f);
        tipsDialog.show();
        memberDialog = tipsDialog;
    }

    /**
     * Does nothing without a tip view; otherwise the view is updated for the new frame and blur
     * setting.
     */
    public void updateBgTip(Rect frameRect, boolean needBlur) {
        if (!hasBgTip()) {
            return;
        }
        bgView.updateView(frameRect, needBlur);
    }

    public void dismissTip() {
        removeBgTip();
    }

    /**
     * Passes the flag straight to the tip view's setVisible; does nothing when no tip exists.
     */
    public void hideBgTip(boolean isHide) {
        if (!hasBgTip()){
            return;
        }
        bgView.setVisible(isHide);
    }

    /**
     * Handles keys only while the tip_text_up text is visible. A down press of DPAD centre or
     * Enter runs onConfirmClick, and its result decides whether the key is consumed. Key-up and
     * other keys return false.
     */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        if (!isTipTextVisible()) {
            return false;
        }

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return onConfirmClick();
        }
        return false;
    }

    /**
     * Acts only when both the view and its container are known; clearing both makes isTipType
     * false for every type afterwards.
     */
    public void removeBgTip() {
        if (bgView != null && container != null) {
            container.removeView(bgView);
            container = null;
            bgView = null;
        }
    }

    /**
     * Each dismissal runs when its dialog is showing or the tip view carries its tag; the member
     * dialog is handled before the open-VIP one.
     */
    public void dismissAll(ViewGroup contentView) {
        if (isCouponShowing()) {
            dismissMemberDialog(contentView);
        }
        if (isOpenVipShowing()) {
            dismissOpenVipDialog(contentView);
        }
    }

    public boolean hasBgTip() {
        return bgView != null;
    }

    /**
     * Visibility is read from the tip_text_up child, not from the tip view itself.
     */
    public boolean isTipTextVisible() {
        return bgView != null && bgView.findViewById(R.id.tip_text_up).getVisibility() == View.VISIBLE;
    }

    public interface VipActionListener {
        void onAction(String tipType, String fromSource);
    }
}
