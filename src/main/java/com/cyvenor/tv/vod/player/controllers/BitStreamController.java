/*
 * Tracks which video quality (stream type) is requested and which one is actually playing for one
 * playback. prepare resets the state and picks a requested quality from the video data through
 * resolveInitialQuality. onAuthDone then records the authorized quality as current, updates the
 * shared data-ready flag and saves the choice as the user setting. showQualityPayDialog and
 * degrade set the degraded and pay flags that onAuthDone reads on the next authorization. The
 * listener is told when a paid-quality flow starts or is cancelled.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.channel.jump.PlayerUtils;
import log.Logger;
import app.player.menu.PlayerSettingsHelper;
import app.popup.MgtvToast;
import app.popup.TipsDialog;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.videoInfo.DefBean;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import vod.VodDataManagerHolder;

import java.util.List;

public class BitStreamController {

    private Context context;
    private BitStreamListener listener;

    private QualityInfo curBitStream; // 当前清晰度
    private QualityInfo pendingBitStream; // 请求清晰度
    private boolean streamApplied; // 清晰度是否已加载
    private boolean degraded; // 是否降级到低清晰度
    private boolean fromQualityPay; // 是否来自清晰度付费
    /**
     * Set only from outside through setSuppressTip; cleared by reset and by the paid-quality
     * branch of onAuthDone.
     */
    private boolean suppressTip;

    public BitStreamController(Context context, BitStreamListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Makes two passes over the model's quality list. First, in list order, it takes the first
     * entry whose type is at or below streamType; if there is none, it walks from the end and
     * takes the first entry at or above it. Anything else (null or empty list, only null entries)
     * gives stream type 2 with no name. Example: types [4, 3, 2] with streamType 3 give 3;
     * streamType 1 gives 2 from the reverse pass.
     */
    private static QualityInfo findClosestQuality(VideoInfoDataModel model, int streamType) {
        if (model != null && model.getAttach() != null) {
            List<DefBean> defs = model.getAttach().getDefs();
            if (defs != null) {
                for (DefBean def : defs) {
                    if (def != null && def.getType() <= streamType) {
                        return new QualityInfo(def.getType(), def.getName());
                    }
                }
                if (defs.size() > 0) {
                    // 这里反向遍历
                    for (int i = defs.size() - 1; i >= 0; i--) {
                        DefBean def = defs.get(i);
                        if (def != null && def.getType() >= streamType) {
                            return new QualityInfo(def.getType(), def.getName());
                        }
                    }
                }
            }
        }
        return new QualityInfo(2);
    }

    /**
     * Takes the first non-null of: the model's first stream, the attached forced stream, the saved
     * setting without default, and the attached default. If the result is null or its type is not
     * in the model's quality list, it falls back to findClosestQuality using that type or the
     * default definition. model must be non-null, since getFristBitStrem is called on it directly.
     */
    public static QualityInfo resolveInitialQuality(VideoInfoDataModel model) {
        QualityInfo bitStream = model.getFristBitStrem();
        Logger.debug("BitStreamController", "first bitStream = " + bitStream);
        if (bitStream == null && model.getAttach() != null && model.getAttach().getForce() != null) {
            bitStream = model.getAttach().getForce();
            Logger.debug("BitStreamController", "getForce bitStream = " + bitStream);
        }
        if (bitStream == null) {
            bitStream = PlayerSettingsHelper.getDefinitionWithoutDefault();
            Logger.debug("BitStreamController", "PlayerConstants.getMenuQuality() bitStream = " + bitStream);
        }
        if (bitStream == null && model.getAttach() != null && model.getAttach().getDefault() != null) {
            bitStream = model.getAttach().getDefault();
            Logger.debug("BitStreamController", "sourceData.getAttach().getDefault() bitStream = " + bitStream);
        }
        if (bitStream == null || !hasQualityDef(model, bitStream.getStream())) {
            // 最后找一个最合适的定义
            bitStream = findClosestQuality(model, bitStream != null ? bitStream.getStream() : PlayerSettingsHelper.getDefaultDefinition());
        }
        Logger.debug("BitStreamController", "last bitStream = " + bitStream);
        return bitStream;
    }

    /**
     * True only on an exact type match; false for a null model, a missing attach or an empty list.
     */
    private static boolean hasQualityDef(VideoInfoDataModel model, int streamType) {
        if (model != null && model.getAttach() != null) {
            List<DefBean> defs = model.getAttach().getDefs();
            if (defs != null && defs.size() > 0) {
                for (DefBean def : defs) {
                    if (def != null && def.getType() == streamType) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * prepare calls this before each new video, so flags left from the previous one cannot reach
     * onAuthDone.
     */
    public void reset() {
        streamApplied = false;
        curBitStream = null;
        pendingBitStream = null;
        degraded = false;
        fromQualityPay = false;
        suppressTip = false;
    }

    /**
     * Marks the next successful onAuthDone as a forced switch so that it sets the stream as
     * applied, and tells the listener the paid flow was cancelled.
     */
    public void degrade() {
        degraded = true;
        if (listener != null) {
            listener.onQualityPayCancel();
        }
    }

    /**
     * After this no listener callbacks are made, and with context null showChangingTip returns
     * without doing anything.
     */
    public void release() {
        reset();
        listener = null;
        context = null;
    }

    public QualityInfo getCurBitStream() {
        return curBitStream;
    }

    public QualityInfo getPendingBitStream() {
        return pendingBitStream;
    }

    public void prepare(VideoInfoDataModel model) {
        reset();
        // pendingBitStream holds the requested quality until onAuthDone makes a quality current.
        pendingBitStream = resolveInitialQuality(model);
    }

    public boolean isStreamApplied() {
        return streamApplied;
    }

    public boolean isFromQualityPay() {
        return fromQualityPay;
    }

    public boolean isSuppressTip() {
        return suppressTip;
    }

    /**
     * Returns true only when a paid-quality flow was in progress, authorization failed and a
     * listener was told of the cancel; every other path returns false. The paid flags are cleared
     * first, so one failed auth uses them up.
     */
    public boolean onAuthDone(boolean success, QualityInfo bitStream) {
        if (bitStream == null) {
            return false;
        }
        QualityInfo oldBitStream = curBitStream;
        Logger.debug("BitStreamController", "onAuthDone,mIsFromQualityPay:" + fromQualityPay + ",authSuccess:" + success + ",mIsDegradeStream:" + degraded + ",mCurBitStream:" + oldBitStream + ",bitStream:" + bitStream);

        // 付费播放授权后的处理
        if (fromQualityPay) {
            suppressTip = false;
            fromQualityPay = false;
            if (!success) {
                if (listener != null) {
                    listener.onQualityPayCancel();
                    return true;
                }
            }
        }

        if (!success) {
            return false;
        }

        // Recorded as current on every successful auth, even when nothing else changes.
        curBitStream = bitStream;
        // Example: after the pay dialog set degraded, a successful auth for stream 4 clears the
        // flag, sets applied to true and saves stream 4 as the setting, even if it equals the old
        // current stream.
        if (degraded) {
            // 状态同步
            degraded = false;
            updateStreamState(true);
        } else if (oldBitStream == null) {
            updateStreamState(false);
            return false;
        } else if (oldBitStream.equals(bitStream)) {
            return false;
        } else {
            updateStreamState(true);
        }
        // 更新定义信息
        if (!bitStream.equals(PlayerSettingsHelper.getDefinition())) {
            PlayerSettingsHelper.setDefinition(bitStream);
        }
        return false;
    }

    /**
     * Keeps the local flag and the shared data manager's data-ready flag in step.
     */
    public void updateStreamState(boolean applied) {
        streamApplied = applied;
        VodDataManagerHolder.getInstance().setDataReady(applied);
    }

    public void setSuppressTip(boolean suppress) {
        this.suppressTip = suppress;
    }

    public void showCurrentStreamTip() {
        // Uses an empty name when no stream is current yet.
        String name = curBitStream == null ? "" : curBitStream.getName();
        MgtvToast.makeTextWithIcon(context, context.getString(R.string.vod_player_change_bitstream, name),
                Toast.LENGTH_LONG, R.drawable.vodplayer_tip_icon).show();
    }

    public void showChangingTip(QualityInfo bitStream) {
        if (context == null || bitStream == null) {
            return;
        }
        String fmt = context.getString(R.string.vod_player_changing_to_bitstream);
        // Showing the tip also records bitStream as the requested quality.
        pendingBitStream = bitStream;
        MgtvToast.makeTextWithIcon(context,
                String.format(fmt, bitStream.getName()), Toast.LENGTH_LONG, R.drawable.vodplayer_tip_icon).show();
    }

    /**
     * On confirm, both flags are set and bitStream becomes pending, so the next onAuthDone treats
     * the auth as part of the pay flow. Declining or dismissing counts as a cancel only when
     * isNewUrl is true; otherwise no state changes.
     */
    public void showQualityPayDialog(final VideoInfoDataModel model, final QualityInfo bitStream, final boolean isNewUrl) {
        // 弹出付费清晰度提示框
        PlayerUtils.showVipTipsDialog(bitStream.getName(), context, new TipsDialog.DialogListener() {
            @Override
            public void onPositive() {
                degraded = true;
                fromQualityPay = true;
                if (listener != null) {
                    listener.onQualityPayStart();
                }
                pendingBitStream = bitStream;
            }

            @Override
            public void onNegative() {
                if (isNewUrl) {
                    degraded = true;
                    if (listener != null) {
                        listener.onQualityPayCancel();
                    }
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isNewUrl) {
                    degraded = true;
                    if (listener != null) {
                        listener.onQualityPayCancel();
                    }
                }
            }
        });
    }

    /**
     * Callbacks for the paid-quality flow: start comes from confirming the dialog; cancel comes
     * from degrade, a declined or dismissed new-URL dialog, or a failed paid auth.
     */
    public interface BitStreamListener {
        void onQualityPayStart();
        void onQualityPayCancel();
    }
}
