/*
 * Makes a centred RadioButton with no padding that can briefly flash a right or wrong mark.
 * showAns sets the flags and redraws, and onDraw paints the matching bitmap near the right edge
 * until a delayed runnable clears the mark 1500 ms later.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.altavio.allchampion.R;

public class RightAnsRadioButton extends RadioButton{

  Paint mPaint = new Paint();

  public RightAnsRadioButton(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setPadding(0,0,0,0);
  }

  public RightAnsRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setTextColor(0xFFFFFFFF);
      setPadding(0,0,0,0);
  }

  public RightAnsRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER);
    setPadding(0,0,0,0);

  }

  volatile boolean isShow;
  volatile boolean isRight;

  /**
   * Each call posts its own reset, so overlapping calls share the earliest timer: calls at 0 ms
   * and 1000 ms hide the mark at 1500 ms, not 2500 ms.
   */
  public void showAns(boolean isRight){
   this. isRight = isRight;
    isShow = true;
    invalidate();
    postDelayed(new Runnable() {
      @Override
      public void run() {
        isShow = false;
        invalidate();
      }
    },1500);
  }
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if(isShow){
      // The mark is drawn after the button's own content, so it sits on top; its left edge is x40
      // plus x20 in from the right edge, and it is centred vertically.
      Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(isRight==true?R.drawable.ansright:R.drawable.answrong)).getBitmap();

      int margin = ((int) getResources().getDimension(R.dimen.x20));
      int left = getWidth()- ((int) getResources().getDimension(R.dimen.x40))-margin;
      int top = (getHeight()-bitmap.getHeight())/2;
      canvas.drawBitmap(bitmap,left,top,mPaint);

    }
  }
}
