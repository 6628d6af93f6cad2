/*
 * A horizontal TV top bar that inflates its own layout and shows several entries: search, a "mine"
 * center entry or the user avatar, a VIP buy/renew entry, a clock and an optional promotion image.
 * setUserInfo switches between the logged-out center entry and the avatar and updates the VIP
 * entry. Once the view is attached and the hosting activity is alive, it also shows an avatar
 * popup, and the handler dismisses that popup 5.5 seconds later. updateUserAdInfo shows the ad
 * view only after an image drawable arrives; otherwise it hides the view and rewires focus through
 * setFromFocusId. The clock reschedules itself through the handler, and detaching or hiding the
 * window drops every pending message.
 */
package com.cyvenor.tv.channel.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenor.lib.tv.imageloader.ImageLoadTarget;
import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.util.DimenUtils;
import app.util2.StringUtils;
import app.util2.DateUtils;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import app.jump3.SchemaJumpDispatcher;
import com.cyvenor.tv.sdk.templateview.FocusStrokeImageView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;
import com.cyvenor.tv.sdk.templateview.item.LightWaveImageView;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.sdk.usercenter.common.util.PhoneBindUtils;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TopStatusView extends ScaleLinearLayout implements View.OnClickListener, View.OnFocusChangeListener
{
    private final static String TAG = "TopStatusView";
    /**
     * A 12-hour pattern with an AM/PM marker in English, so 14:05 renders as "02:05 PM".
     */
    private final static String CEATE_TIME_FORMAT = "hh:mm a";
    private Context context;
    private ScaleTextView centerText;
    private LightWaveImageView adView;

    private ScaleLinearLayout searchLayout;

    private ScaleLinearLayout centerLayout;

    private ScaleLinearLayout vipLayout;

    private ScaleImageView vipImage;
    private ScaleImageView userHeader;
    private ScaleTextView searchText;
    private ScaleTextView timeText;
    private ScaleTextView vipText;
    private ScaleImageView searchImage;
    private ScaleFrameLayout userAvatarLayout;
    private FocusStrokeImageView userAvatarImage;
    private ScaleImageView userAvatarVipImage;

    /**
     * Latest promotion entry; onClick reads it, and it is null whenever no ad is set.
     */
    private VipDynamicEntryBean adInfo;
    private int normalColor;
    private int focusColor;
    /**
     * Target id for DOWN navigation from every entry. -1 equals View.NO_ID, so until
     * setFromFocusId is called no explicit target applies.
     */
    private int fromFocusId = -1;
    /**
     * Set in onAttachedToWindow before setUserInfo runs, and cleared on detach; setUserInfo only
     * shows the avatar popup while it is true.
     */
    private boolean attachedToWindow;
    /**
     * Created lazily by the first setUserInfo call that reaches the popup step, then reused for
     * later calls.
     */
    private AvatarPopup avatarPopup;

    // 3: refresh the clock, 4: hide the avatar popup
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {

                case 3:
                    updateTime();
                    break;
                case 4:
                    if (avatarPopup != null)
                    {
                        avatarPopup.dismiss();
                    }
                    break;

            }
        }
    };

    public TopStatusView(Context context)
    {
        this(context, null);
    }

    public TopStatusView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TopStatusView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Runs from the constructor, so every child field is assigned before any other method can use
     * it. The layout is inflated with attachToRoot true, so its children become children of this
     * view and findViewById finds them here.
     */
    private void initView()
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        normalColor = context.getResources().getColor(R.color.channel_white_60);
        focusColor = context.getResources().getColor(R.color.channel_home_tab_indicator_color);
        LayoutInflater.from(getContext()).inflate(R.layout.channel_layout_top_status, this, true);
        searchLayout = findViewById(R.id.top_search_layout_id);
        centerLayout = findViewById(R.id.top_center_layout_id);
        adView = findViewById(R.id.channel_top_ad_view);
        vipLayout = findViewById(R.id.top_vip_layout_id);
        searchImage = findViewById(R.id.search_img);
        vipImage = findViewById(R.id.vip_img);
        userHeader = findViewById(R.id.user_header);
        searchText = findViewById(R.id.search);
        centerText = findViewById(R.id.center_tv);
        timeText = findViewById(R.id.time);
        vipText = findViewById(R.id.vip);
        userAvatarLayout = findViewById(R.id.channel_user_avatar_sfl);
        userAvatarVipImage = findViewById(R.id.channel_user_avatar_vip_siv);
        userAvatarImage = findViewById(R.id.channel_user_avatar_siv);

        // The top margin of the three entries is half the item height; an item height of 60 px
        // gives a margin of 30 px.
        int marginTop = (DimenUtils.getDimenPixelSize(context, R.dimen.channel_home_top_status_item_height)) / 2;

        TemplateViewUtils.setViewMargin(searchLayout, TemplateViewUtils.getMargin(context, marginTop));
        TemplateViewUtils.setViewMargin(centerLayout, TemplateViewUtils.getMargin(context, marginTop));
        TemplateViewUtils.setViewMargin(vipLayout, TemplateViewUtils.getMargin(context, marginTop));
        adView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchLayout.setOnFocusChangeListener(this);
        centerLayout.setOnClickListener(this);
        centerLayout.setOnFocusChangeListener(this);
        userAvatarLayout.setOnClickListener(this);
        userAvatarLayout.setOnFocusChangeListener(this);

        // Only API levels 16 to 18 (JELLY_BEAN up to, but not including, KITKAT) get a hardware
        // layer on the avatar container; other versions keep the default layer type.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.KITKAT && sdkInt >= Build.VERSION_CODES.JELLY_BEAN)
        {
            userAvatarLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        vipLayout.setOnClickListener(this);
        vipLayout.setOnFocusChangeListener(this);

        // The avatar's focus stroke uses half the item height as its corner radius, for example a
        // radius of 30 for a 60-unit item.
        userAvatarImage.setStrokeWidth(TemplateViewUtils.getDimen(context, R.dimen.channel_home_top_status_avatar_stroke_width));
        userAvatarImage.setStrokeColor(TemplateViewUtils.getColor(context, R.color.sdk_templeteview_orange));
        userAvatarImage.setStrokeRadius(TemplateViewUtils.getDimen(context, R.dimen.channel_home_top_status_item_height) / 2);
    }

    /**
     * Returns the ad view if it is visible, else the search layout if it is visible, else null.
     * setFromFocusId uses the result to choose which entry sends LEFT focus back to fromFocusId.
     */
    private View getLeftView()
    {
        if (adView != null && adView.getVisibility() == View.VISIBLE)
        {
            return adView;
        } else if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE)
        {
            return searchLayout;
        } else
        {
            return null;
        }
    }

    /**
     * Formats DateUtils.now() into timeText, then queues message 3 so the handler calls this
     * again. The chain continues until removeCallbacksAndMessages clears it.
     */
    private void updateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(CEATE_TIME_FORMAT, Locale.ENGLISH);
        Date date = new Date(DateUtils.now());
        String time = sdf.format(date);
        if (timeText != null)
        {
            timeText.setText(time);
        }
        // The refresh runs 60 s after each call rather than on minute boundaries. For example, a
        // call at 10:00:59 shows 10:00 and keeps it until the next call at 10:01:59.
        handler.sendEmptyMessageDelayed(3,
                60000L);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow registerReceiver");
        // The flag must be set before setUserInfo below, or that call would return before showing
        // the avatar popup.
        attachedToWindow = true;
        updateTime();
        // Pulls the current user from UserPayManager, so the bar reflects the login state each
        // time it is attached.
        UserInfo info = UserPayManager.getInstance().getUserInfo();
        setUserInfo(info);
    }

    /**
     * Dispatches by comparing view ids, so each entry needs a distinct id in the layout. A bound
     * phone sends an avatar click to the bind-phone page; otherwise the click opens login.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == searchLayout.getId())
        {
            ChannelJumpUtils.jumpSearch(v.getContext());
        } else if (v.getId() == centerLayout.getId())
        {
            ChannelJumpUtils.jumpMinePage(v.getContext());
        } else if (v.getId() == userAvatarLayout.getId())
        {
            if (PhoneBindUtils.isPhoneBound())
            {
                ChannelJumpUtils.jumpToBindPhone(context);
            } else
            {
                ChannelJumpUtils.jumpLogin(context);
            }
        } else if (v.getId() == vipLayout.getId())
        {
            ChannelJumpUtils.jumpToVip(v.getContext());
        } else if (v.getId() == adView.getId())
        {
            // The click opens the ad's url, or the pay page with a null url when there is no ad
            // data. The entry's click report URLs are only sent when ad data exists.
            SchemaJumpDispatcher.jumpByUrl(adInfo == null ? null : adInfo.getUrl(), "11402", "14");
            if (adInfo != null)
            {
                ChannelDataManager.getInstance().sendReport(adInfo.getClick_report_urls());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Logger.i(TAG, "onDetachedFromWindow unregisterReceiver");
        attachedToWindow = false;
        // Drops both the clock refresh and any pending popup dismissal queued on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (adView == null)
        {
            return;
        }
        // The ad view's wave radius is half its height, so a 48 px height gives a 24 px radius.
        // The view grows to 1.15 times its size when focused.
        int width = DimenUtils.getDimenPixelSize(context, R.dimen.channel_home_top_promotion_width);
        int height = DimenUtils.getVerticalDimenPixelSize(context, R.dimen.channel_home_top_promotion_height);
        adView.setLightWaveRadius(height / 2);
        adView.setSize(width, height);
        adView.setFocusScale(1.15f);
    }

    /**
     * The text entries switch between the white-60 and indicator colors and mark their icon
     * selected. The avatar entry only toggles the selected state of its stroke image.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (v == searchLayout && searchText != null && searchImage != null)
        {
            searchText.setTextColor(hasFocus ? focusColor : normalColor);
            searchImage.setSelected(hasFocus);
        } else if (v == vipLayout && vipText != null && vipImage != null)
        {
            vipText.setTextColor(hasFocus ? focusColor : normalColor);
            vipImage.setSelected(hasFocus);

        } else if (v == centerLayout && centerText != null && userHeader != null)
        {
            centerText.setTextColor(hasFocus ? focusColor : normalColor);
            userHeader.setSelected(hasFocus);
        } else if (v == userAvatarLayout && userAvatarImage != null)
        {
            userAvatarImage.setSelected(hasFocus);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        Logger.i(TAG, "onWindowVisibilityChanged:" + visibility);
        // Becoming visible restarts the clock at once. Any other visibility dismisses the popup
        // and clears all queued messages, including the 5.5 s dismissal.
        if (visibility == View.VISIBLE)
        {
            updateTime();
        } else
        {
            if (avatarPopup != null && avatarPopup.isShowing())
            {
                avatarPopup.dismiss();
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setFocusable(boolean focusable)
    {
        super.setFocusable(focusable);
    }

    /**
     * Points DOWN from every entry to the given id, then clears the LEFT links of the ad and
     * search entries. It then gives the LEFT link only to the entry returned by getLeftView.
     * updateUserAdInfo calls this again after hiding the ad, so the LEFT link moves to the search
     * entry.
     */
    public void setFromFocusId(int id)
    {
        Logger.i(TAG, "setFromFocusId id = " + id);
        this.fromFocusId = id;
        searchLayout.setNextFocusDownId(fromFocusId);
        centerLayout.setNextFocusDownId(fromFocusId);
        userAvatarLayout.setNextFocusDownId(fromFocusId);
        vipLayout.setNextFocusDownId(fromFocusId);
        adView.setNextFocusDownId(fromFocusId);
        adView.setNextFocusLeftId(View.NO_ID);
        searchLayout.setNextFocusLeftId(View.NO_ID);
        View leftView = getLeftView();
        if (leftView != null)
        {
            leftView.setNextFocusLeftId(fromFocusId);
        }
    }

    /**
     * A null info means logged out: the center entry is shown, the avatar is hidden and the VIP
     * entry shows buy text. Focus is moved off the avatar before it is set GONE, so the bar keeps
     * a focused child.
     */
    public void setUserInfo(UserInfo info)
    {
        if (info == null)
        {
            vipImage.setImageResource(R.drawable.channel_top_buy_vip_selector);
            vipText.setText(R.string.channel_top_vip_text);
            centerLayout.setVisibility(View.VISIBLE);
            if (userAvatarLayout.hasFocus())
            {
                centerLayout.requestFocus();
            }
            userAvatarLayout.setVisibility(View.GONE);
            centerText.setText(R.string.channel_top_center_text);
            return;
        }
        userAvatarLayout.setVisibility(View.VISIBLE);
        // This mirrors the null branch: focus moves to the avatar before the center entry is
        // hidden.
        if (centerLayout.hasFocus())
        {
            userAvatarLayout.requestFocus();
        }
        centerLayout.setVisibility(View.GONE);
        String name = info.getNickName();
        // A bound phone always gets the bind-phone text. Otherwise a non-empty nickname replaces
        // the text, and an empty nickname leaves the previous text in place.
        if (PhoneBindUtils.isPhoneBound())
        {
            centerText.setText(R.string.channel_top_center_bind_phone);
        } else
        {
            if (!StringUtils.isEmpty(name))
            {
                centerText.setText(name);
            }
        }
        String vipTag = info.getVipTag();
        String url = info.getAvatar();
        // An empty avatar URL sets the default small avatar directly. A non-empty one loads
        // through ImageLoader with the same drawable as both placeholder and error image.
        if (!StringUtils.isEmpty(url))
        {
            ImageLoader.getInstance().load(context, url, userAvatarImage, R.drawable.channel_icon_avatar_default_small, R.drawable.channel_icon_avatar_default_small);
        } else
        {
            userAvatarImage.setImageResource(R.drawable.channel_icon_avatar_default_small);
        }
        // vipTag "1" and "2" pick the two badge images; any other value, including null, clears
        // the badge.
        if ("1".equals(vipTag))
        {
            userAvatarVipImage.setImageResource(R.drawable.sdk_tempview_user_vip_icon);
        } else if ("2".equals(vipTag))
        {
            userAvatarVipImage.setImageResource(R.drawable.sdk_tempview_user_vip_pc);
        } else
        {
            userAvatarVipImage.setImageDrawable(null);
        }

        // VIP users see renew wording on the VIP entry; everyone else sees buy wording.
        if (info.isVip())
        {
            vipImage.setImageResource(R.drawable.channel_top_renew_selector);
            vipText.setText(R.string.channel_top_renew_text);
        } else
        {
            vipImage.setImageResource(R.drawable.channel_top_buy_vip_selector);
            vipText.setText(R.string.channel_top_vip_text);
        }
        // Everything above updates the bar even when it is detached; only the popup below needs
        // attachment.
        if (!attachedToWindow)
        {
            return;
        }

        // The popup is skipped for a finishing activity and, from API 17 where isDestroyed exists,
        // for a destroyed one.
        if (context instanceof Activity)
        {
            Activity act = (Activity) context;
            if (act.isFinishing())
            {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if (act.isDestroyed())
                {
                    return;
                }
            }
        }

        if (avatarPopup == null)
        {
            avatarPopup = new AvatarPopup(context);
        }
        avatarPopup.setAvatar(url);
        avatarPopup.setNickName(name);
        // The popup is anchored to this view with x offset 0 and the top-area margin as its y
        // offset. Message 4 then dismisses it after 5500 ms unless the messages are cleared first.
        avatarPopup.show(this, 0, TemplateViewUtils.getDimenPixelSize(context, R.dimen.channel_home_top_status_area_margin_top));
        handler.sendEmptyMessageDelayed(4, 5500L);
    }

    /**
     * Stores the entry before anything else, so clicks use the new data even while its image is
     * still loading.
     */
    public void updateUserAdInfo(final VipDynamicEntryBean entryBean)
    {
        Logger.i(TAG, "updateUserAdInfo ---");
        adInfo = entryBean;
        // With no entry, focus moves to search before the ad is hidden. Calling setFromFocusId
        // again then gives the LEFT link to the search entry, since the ad is no longer visible.
        if (entryBean == null)
        {
            if (adView.hasFocus())
            {
                searchLayout.requestFocus();
            }
            adView.setVisibility(View.GONE);
            setFromFocusId(fromFocusId);
            Logger.w(TAG, "updateUserAdInfo vipDynamicEntryBean is null!!!");
            return;
        }

        String imageUrl = entryBean.getPromotion_img();
        Logger.i(TAG, "updateUserAdInfo imageUrl = " + imageUrl);
        if (!StringUtils.isEmpty(imageUrl))
        {
            // The ad becomes visible only when a non-null drawable arrives, and the show report
            // URLs are sent at that moment. A null drawable leaves the view as it was.
            ImageLoadTarget<SimpleView, Drawable> target = new ImageLoadTarget<SimpleView, Drawable>(adView)
            {
                @Override
                protected void setResource(@Nullable Drawable drawable)
                {
                    if (drawable == null)
                    {
                        return;
                    }
                    ChannelDataManager.getInstance().sendReport(entryBean.getShow_report_urls());
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundImage(drawable);
                    // Search no longer keeps an explicit LEFT target once the ad is shown.
                    searchLayout.setNextFocusLeftId(View.NO_ID);
                }
            };
            try
            {
                // An IllegalArgumentException from the loader is handled the same way as a missing
                // image URL: the ad is hidden and focus is rewired.
                ImageLoader.getInstance().load(context, imageUrl, target, adView.getImageWidth(), adView.getImageHeight());
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
                if (adView.hasFocus())
                {
                    searchLayout.requestFocus();
                }
                adView.setVisibility(View.GONE);
                setFromFocusId(fromFocusId);
            }

        } else
        {
            // This is the path for an empty image URL, which gets the same hide and focus handling
            // as a null entry.
            if (adView.hasFocus())
            {
                searchLayout.requestFocus();
            }
            adView.setVisibility(View.GONE);
            setFromFocusId(fromFocusId);
        }
    }
}
