/*
 * Makes a TextView follow the finger: it records the touch point on down, then shifts its own
 * bounds by the finger's offset on each move.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SimpleMoveTextView extends TextView {

    public SimpleMoveTextView(Context context) {
        super(context);
    }

    public SimpleMoveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMoveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int lastX,lastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch(action){

            case MotionEvent.ACTION_DOWN:
                // The view moves with the finger, so this point stays the right reference for the
                // whole drag without being updated on move events.
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                int newX = (int) event.getX();
                int newY = (int) event.getY();
                //此处得到的event不是相对于屏幕左上角的为此需要借助getTop等方法得到便宜量

                int dX = newX-lastX;
                int dY  = newY-lastY;
                // The right and bottom arguments equal getRight()+dX and getBottom()+dY, so the
                // size is kept: with a touch down at x=20 and a move to x=25, the view shifts 5 px
                // right. A parent's next layout pass can reset this position.
                layout(getLeft()+dX,getTop()+dY,newX+getRight()-lastX,newY+getBottom()-lastY);

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        // Consuming every event, including the down, is what makes the view receive the following
        // move events.
        return true;
    }


}
