/*
 * Shows lottery categories as image tiles in rows of three across the full screen width.
 * setLotteryClasses rebuilds the children from a list of beans and attaches each bean to its tile
 * as a tag. onMeasure works out the row count and the tile size from the first child, and onLayout
 * uses them to place tiles at the left margin, the centre and the right margin. onClick reads the
 * bean back from the tag and forwards it to the listener only when the login check passes.
 */
package com.altavio.allchampion.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.LotteryClassBean;
import com.altavio.allchampion.util.LoginInfoUtils;
import com.altavio.allchampion.frame.MyApplication;

import java.util.List;

public class LoteryClassViewGroup extends RelativeLayout implements View.OnClickListener {


    int cos;
    int cosHeight;
    int cosWidth;

    int margin;
    int pading;

    public interface OnClickLotteryListener{
        public void onClick(View view, LotteryClassBean.ListBean model);
    }

    OnClickLotteryListener mOnClickLotteryListener;

    public LoteryClassViewGroup(Context context) {
        super(context);
    }

    public LoteryClassViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoteryClassViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public OnClickLotteryListener getOnClickLotteryListener() {
        return mOnClickLotteryListener;
    }

    public void setOnClickLotteryListener(OnClickLotteryListener onClickLotteryListener) {
        mOnClickLotteryListener = onClickLotteryListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Row count is the child count divided by three and rounded up: for 7 children, 7/3 = 2
        // plus 1 for the remainder gives 3 rows.
        cos = getChildCount()/3+(getChildCount()%3>0?1:0);

        measureChildren(widthMeasureSpec,heightMeasureSpec);
        // The first child's size from the pass just made.
        cosHeight  = getChildCount()>0?
                getChildAt(0).getMeasuredHeight():0;
        cosWidth  = getChildCount()>0?
                getChildAt(0).getMeasuredWidth():0;

        margin =  ((int) getResources().getDimension(R.dimen.x80));
        pading = ((int) getResources().getDimension(R.dimen.x25));

        // Width is always the display width, and height is rows*tileHeight + (rows-1)*margin +
        // pading: for 3 rows this is 3*cosHeight + 2*margin + pading.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cos*cosHeight+((cos-1)*margin+pading), MeasureSpec.EXACTLY));

    }

    public void setLotteryClasses(List<LotteryClassBean.ListBean> lotteryClasses){
        // Existing tiles are dropped first, so each call replaces the grid instead of appending to
        // it.
        removeAllViews();
        for (int i = 0;i<lotteryClasses.size();i++){
            FocusableImageView view = new FocusableImageView(getContext());
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    (int) getResources().getDimension(R.dimen.x330),
                    (int) getResources().getDimension(R.dimen.x212)
            ));
            addView(view);


            view.setAnmi(true);
            view.setShowBorder(true);
                Glide.with(getContext().getApplicationContext()).load(MyApplication.archiveUrl()+ lotteryClasses.get(i).getHdImgPath()).into(view);
            // The bean is stored under the R.id.background key, and onClick reads it back from the
            // same key.
            view.setTag(R.id.background,lotteryClasses.get(i));
            view.setBorderTransX(getResources().getDimension(R.dimen.x15));
            view.setBorderTransY(getResources().getDimension(R.dimen.x10));
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

            // Each row's top is i*cosHeight+pading, so rows sit directly on top of one another,
            // and every tile uses the first child's measured size.
            for(int i = 0;i<cos;i++){

                // Every row but the last holds three tiles, and the last holds the remainder: with
                // 7 children the last row (i=2) gets 7-6 = 1 tile.
                int rowSize = i!=cos-1?3:getChildCount()-i*3;

                for(int j = 0; j<rowSize;j++){
                    View  view = getChildAt(i*3+j);
                    switch (j%3){
                        case 0:
                            // Column 0 starts at margin from the left, column 1 is centred on the
                            // measured width, and column 2 ends margin from the right.
                            view.layout(margin,(i*cosHeight)+pading,cosWidth+margin,((i+1)*cosHeight)+pading);
                            break;
                        case 1:
                            view.layout(getMeasuredWidth()/2-cosWidth/2,i*cosHeight+pading,getMeasuredWidth()/2+cosWidth/2,(i+1)*cosHeight+pading);
                            break;
                        case 2:
                            view.layout(getMeasuredWidth()-cosWidth-margin,i*cosHeight+pading,getMeasuredWidth()-margin,(i+1)*cosHeight+pading);
                            break;
                        default:
                            break;
                    }
                }
            }
    }

    @Override
    public void onClick(View v) {
        // Clicks on a view without a bean tag, or made while the login check fails, are dropped
        // silently.
        Object object = v.getTag(R.id.background);
        if(object==null)
            return;
        if(!LoginInfoUtils.isLoginForMGTv())return;

        LotteryClassBean.ListBean model = (LotteryClassBean.ListBean) object;
        if(mOnClickLotteryListener!=null){
            mOnClickLotteryListener.onClick(v,model);
        }
    }
}
