/*
 * Clickable tile that scales itself on focus change and, on click, opens a page chosen by an
 * integer type. The type comes from the ticket_type XML attribute through initAttrs, or later from
 * setType. onClick reads the field each time, so the latest value wins. Every constructor
 * registers the view as its own click and focus listener.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.channel.R;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import app.jumper.PageJumper;

public class ChannelMineTicketView extends ScaleRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Holds Java's default 0 until initAttrs reads an attribute or setType assigns it.
     */
    private int ticketType;

    public ChannelMineTicketView(Context context) {
        super(context);
        initListeners();
    }

    public ChannelMineTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public ChannelMineTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * A View keeps only one click listener and one focus listener, so setting either from outside
     * replaces these.
     */
    private void initListeners() {
        this.setOnClickListener(this);
        this.setOnFocusChangeListener(this);
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelMineTicketView);
            // A missing attribute gives -1, which opens the messages on click.
            ticketType = typedArray.getInt(R.styleable.ChannelMineTicketView_ticket_type, -1);
            // The TypedArray is recycled right after the single read.
            typedArray.recycle();
        }
    }

    public void setType(int ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Type 0 opens the remaining tickets and 1 the vouchers, with the same jump parameters. -1 is
     * the tile that MineFragment turns into the message entry: it opens the messages with no
     * parameters. Any other value does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (ticketType) {
            case 0:
                PageJumper.openQuaternaryPage(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;
            case 1:
                PageJumper.openQuinaryPage(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;
            case -1:
                PageJumper.openAppMessage(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both gaining and losing focus go to the helper with the flag, so scaling up and
        // restoring share one call.
        ViewAnimationUtils.scaleOnFocus(v, hasFocus);
    }
}
