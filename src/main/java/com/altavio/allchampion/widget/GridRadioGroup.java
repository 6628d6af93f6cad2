/*
 * Lays out a RadioGroup's first four children as a two-by-two grid: children 0 and 1 stack in the
 * left column, and children 2 and 3 stack in the right column flush with the group's width.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class GridRadioGroup extends RadioGroup{


    Paint mPaint = new Paint();


    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for(int i = 0;i<getChildCount();i++){
            View view = getChildAt(i);
            // Sizes come from the layout params rather than from measurement, so the grid only
            // places children correctly when the child and group widths and heights are fixed
            // pixel values.
            int childW = view.getLayoutParams().width;
            int childH = view.getLayoutParams().height;
            int groupWidth = getLayoutParams().width;
            switch (i){
                case 0:
                    view.layout(0,0,childW,childH);
                    break;
                case 1:
                    view.layout(0,childH,childW,childH*2);
                    break;
                case 2:
                    // This is groupWidth - childW, so the right column touches the group's right edge.
                    view.layout(groupWidth-childW*2+childW,0,groupWidth,childH);
                    break;
                case 3:
                    view.layout(groupWidth-childW*2+childW,childH,groupWidth,childH*2);
                    break;
                // A fifth or later child is never given a position by this method.
                default:

                    break;

            }


        }

    }

}
