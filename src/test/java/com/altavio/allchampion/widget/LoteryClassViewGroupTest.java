/*
 * Builds a LoteryClassViewGroup with four lottery classes and measures it once with unspecified
 * specs. It then checks the group's height and the fourth tile's size and position against the
 * app's dimension resources.
 */
package com.altavio.allchampion.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.altavio.allchampion.R;
import com.altavio.allchampion.entity.LotteryClassBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery classes are laid out three to a row, each tile at its own size, and the group is as
 * tall as its rows from the first measure on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoteryClassViewGroupTest {

    @Test
    public void firstMeasureAfterNewClassesSizesGroupAndTiles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoteryClassViewGroup group = new LoteryClassViewGroup(activity);
        List<LotteryClassBean.ListBean> classes = new ArrayList<>();
        // Four classes at three to a row give two rows, so the fourth tile is the first of the
        // second row.
        for (int i = 0; i < 4; i++) {
            LotteryClassBean.ListBean bean = new LotteryClassBean.ListBean();
            bean.setId(i);
            bean.setHdImgPath("/class" + i + ".png");
            classes.add(bean);
        }
        group.setLotteryClasses(classes);
        // Unspecified specs let the group pick its own size, so the height checked below comes
        // from its own row arithmetic and not from a parent limit.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        group.measure(unspecified, unspecified);
        group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());

        int tileWidth = (int) activity.getResources().getDimension(R.dimen.x330);
        int tileHeight = (int) activity.getResources().getDimension(R.dimen.x212);
        int margin = (int) activity.getResources().getDimension(R.dimen.x80);
        int pading = (int) activity.getResources().getDimension(R.dimen.x25);
        // Two tile heights, plus the margin, plus one padding between the rows: if the dimensions
        // resolved to 212, 80 and 25 pixels, that is 2*212+80+25 = 529.
        assertEquals(2 * tileHeight + margin + pading, group.getMeasuredHeight());
        View fourth = group.getChildAt(3);
        assertEquals(tileWidth, fourth.getWidth());
        assertEquals(tileHeight, fourth.getHeight());
        // The second row starts one tile height plus the padding below the first row, whose top is
        // 0.
        assertEquals(tileHeight + pading, fourth.getTop());
    }
}
