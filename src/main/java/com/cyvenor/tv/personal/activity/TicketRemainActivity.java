/*
 * Shows the user's remaining usable coupons in a horizontal list, with a count line, a footer line
 * and a button that opens the used-coupon record page. initViews prepares the list and shows
 * loading, and initData starts a TicketFetcher request, which onNewIntent repeats. The
 * TicketFetcher reports back through onTicketsLoaded, which fills the list or shows the empty text
 * and then tints the item flags after layout. Focus moves between the record button and the list
 * through onCustomKeyEvent. The button's focus state drives the footer alpha, the flag tint and a
 * scale animation.
 */
package com.cyvenor.tv.personal.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.jump4.PageJumpParams;
import app.tickets.TicketCallback;
import app.tickets.TicketFetcher;

import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.personal.R;
import com.cyvenor.tv.personal.adapter.OttPersonalTicketRemainAdapter;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.recyclerview.SpacesItemDecoration;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;

/**
 * 剩余可用优惠券列表页
 */
public class TicketRemainActivity extends OttPersonalBaseActivity implements TicketCallback, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The count is coloured from this index up to index 3 plus the number's length, so "12"
     * colours characters 3 to 5 of the formatted text.
     */
    private final int countSpanStart = 3;
    /**
     * The footer text is coloured from its start up to this index.
     */
    private final int footerSpanEnd = 6;
    /**
     * Scale the record button grows to while focused; the X and Y factors differ.
     */
    private final float focusScaleX = 1.09f;
    private final float focusScaleY = 1.14f;
    private final float focusAlpha = 0.7f;
    private final int focusDuration = 100;

    private ScaleButton recordButton;
    private ScaleTextView countText;
    private ScaleTextView emptyText;
    private ScaleTextView footerText;
    private OttPersonalBaseRecyclerview recyclerView;
    private OttPersonalTicketRemainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only key-down events are handled here. Everything else, and any case that does not consume
     * the key, goes to the base class.
     */
    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onCustomKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // DPAD_DOWN from the record button moves focus into the list. With no items, the
                // key is consumed so focus stays on the button.
                if (recordButton != null && recordButton.hasFocus()) {
                    if (adapter == null || adapter.getItemCount() <= 0) {
                        return true;
                    }
                    // The list's remembered item is preferred, and its first child is the
                    // fallback.
                    View current = recyclerView.getCurView();
                    if (current == null) {
                        current = recyclerView.getChildAt(0);
                    }
                    if (current != null) {
                        current.requestFocus();
                        // The button is made unfocusable so default focus search cannot return to
                        // it from the list. DPAD_UP restores it.
                        recordButton.setFocusable(false);
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (recordButton != null) {
                    recordButton.setFocusable(true);
                }
                break;
        }
        return super.onCustomKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_personal_ticket_remain_activity;
    }

    @Override
    protected void initData() {
        // With no user info, nothing is wired or fetched and the loading state set in initViews
        // stays shown.
        loadUserInfo("4");
        if (userInfo != null) {
            pageName = "S";
            pageSubName = "1";
            recordButton.setOnClickListener(this);
            recordButton.setOnFocusChangeListener(this);
            // The presenter is created once and reused when onNewIntent calls initData again.
            if (presenter == null) {
                presenter = new TicketFetcher(this);
            }
            ((TicketFetcher) presenter).fetchRemainTickets(userInfo.getUuid(), userInfo.getTicket());
        }
    }

    @Override
    protected void initViews() {
        recordButton = findViewById(R.id.ott_personal_ticket_remain_quan_record_btn);
        countText = findViewById(R.id.ott_personal_ticket_remain_lefttop_count_tv);
        emptyText = findViewById(R.id.ott_personal_ticket_remain_empty_tv);
        footerText = findViewById(R.id.ott_personal_ticket_remain_footer_tv);
        recyclerView = findViewById(R.id.ott_personal_ticket_remain_rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        int spaceRes = R.dimen.ott_personal_ticket_remain_rlv_item_space;
        // The item spacing from resources is passed through ScreenAdapter's horizontal scaling
        // before it is used as the list decoration.
        int spacing = ScreenAdapter.getInstance().scaleHorizontal(getResources().getDimensionPixelOffset(spaceRes));
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, false));
        showLoading();
    }

    @Override
    public void onClick(View view) {
        // Opens the used-ticket record page, passing this page's pageName and pageSubName through
        // setFpn and setFpid.
        PageJumpParams params = new PageJumpParams();
        params.setFpn(pageName);
        params.setFpid(pageSubName);
        JumperUtil.gotoUserTicketRecord(params, this);
    }

    @Override
    public void onTicketsLoaded(UserTicketsListBean data) {
        hideLoading();
        // A null result, a null coupon list and an empty list all take the empty branch. That
        // branch focuses the record button and shows a count of 0.
        if (data == null || data.getCouponList() == null || data.getCouponList().size() <= 0) {
            recordButton.requestFocus();
            emptyText.setVisibility(View.VISIBLE);
            updateCountText("0");
        } else {
            // The adapter is built on the first non-empty load. Later loads replace it with one
            // holding the new list and clear the remembered item used by DPAD_DOWN.
            if (adapter == null) {
                adapter = new OttPersonalTicketRemainAdapter(recyclerView, data.getCouponList());
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new OttPersonalTicketRemainAdapter(recyclerView, data.getCouponList());
                recyclerView.setAdapter(adapter);
                recyclerView.setCurView(null);
            }
            emptyText.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
            // The count shown is the size of the loaded coupon list.
            updateCountText(data.getCouponList().size() + "");
        }
        // Child views exist only after layout, so tinting waits for the next global layout. The
        // listener removes itself so it runs once per load.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                setFlagsTinted(true);
            }
        });
    }

    /**
     * Registered only on the record button. The flags are tinted and the footer dimmed while the
     * button has focus, and both are restored when it loses focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Cancelling first makes the new animation start from the current scale instead of racing
        // a running one.
        view.animate().cancel();
        if (hasFocus) {
            footerText.setAlpha(focusAlpha);
            setFlagsTinted(true);
            view.animate().scaleX(focusScaleX).scaleY(focusScaleY).setDuration(focusDuration).start();
        } else {
            footerText.setAlpha(1);
            setFlagsTinted(false);
            view.animate().scaleX(1).scaleY(1).setDuration(focusDuration).start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    /**
     * Walks only the currently attached list children and applies or clears a multiply colour
     * filter on each item's flag drawable. Items without a drawable are skipped.
     */
    private void setFlagsTinted(boolean tint) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            ImageView flag = child.findViewById(R.id.ott_personal_ticket_remain_item_flag_iv);
            if (flag.getDrawable() != null) {
                if (tint) {
                    flag.getDrawable().setColorFilter(0xffcccccc, PorterDuff.Mode.MULTIPLY);
                } else {
                    flag.getDrawable().clearColorFilter();
                }
            }
        }
    }

    private void updateCountText(String num) {
        // The number is inserted into the count string resource, and the coloured span is placed
        // at fixed offsets that assume where the format places it.
        String rawText = String.format(getResources().getString(R.string.ott_personal_ticket_remain_lefttop_count_tv_text), "" + num);
        Spannable spannable = new SpannableString(rawText);
        int spanEnd = num.length() + countSpanStart;
        @ColorInt int spanColor = getResources().getColor(R.color.ott_personal_ticket_remain_lefttop_count_tv_span);
        spannable.setSpan(new ForegroundColorSpan(spanColor), countSpanStart, spanEnd, 0);
        countText.setText(spannable);
        // The footer is rebuilt on every call with the same fixed span, independent of num.
        String footerRaw = getResources().getString(R.string.ott_personal_my_used_ticket_record_desc);
        @ColorInt int footerColor = getResources().getColor(R.color.ott_personal_ticket_remain_lefttop_count_tv_span);
        Spannable footerSpan = new SpannableString(footerRaw);
        footerSpan.setSpan(new ForegroundColorSpan(footerColor), 0, footerSpanEnd, 0);
        footerText.setText(footerSpan);
    }
}
