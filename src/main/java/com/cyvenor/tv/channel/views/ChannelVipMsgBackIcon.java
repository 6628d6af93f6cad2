/*
 * Draws a white X across its padded content area as two diagonal lines. The stroke width is read
 * from a dimension resource and passed through ScaleUtils.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.lib.baseview.ScaleView;

public class ChannelVipMsgBackIcon extends ScaleView {
    private Paint paint;

    public ChannelVipMsgBackIcon(Context context) {
        super(context);
        initPaint();
    }

    public ChannelVipMsgBackIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ChannelVipMsgBackIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint(){
        // The paint is built once per instance in the constructors rather than on every draw.
        paint=new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScaleUtils.getInstance().scaleSize(getContext()
                .getResources().getDimensionPixelOffset(R.dimen.channel_vip_imagemsg_back_icon_line_width)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first line runs top-left to bottom-right and the second top-right to bottom-left.
        // E.g. a 40×40 view with 5 px padding draws (5,5)-(35,35) and (35,5)-(5,35).
        canvas.drawLine(getPaddingLeft(),getPaddingTop(),
                getWidth()-getPaddingRight(),getHeight()-getPaddingBottom(),paint);
        canvas.drawLine(getWidth()-getPaddingRight(),getPaddingTop(),
                getPaddingLeft(),this.getHeight()-getPaddingBottom(),paint);
    }
}
