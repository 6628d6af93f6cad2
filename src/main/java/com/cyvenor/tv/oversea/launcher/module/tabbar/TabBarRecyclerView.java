/*
 * Tab bar list that collapses its tabs when focus leaves the bar and expands them when focus
 * returns. handleFocusMove is called with the old and new focus. It scales a newly focused tab to
 * 1.25 and shrinks the tab left behind. When focus leaves tabs and status views, resetItemStates
 * narrows the tabs around selectedPosition, disables their focus and fades out the status layout.
 * restoreItemStates reverses this. Item views and their indexes come from TabAdapter's itemViews
 * map and view tags. animationPending makes each collapse run once per exit.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.cyvenor.tv.lib.baseview.HeadFootRecyclerView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.widget.status.StatusView;

@SuppressLint("LongLogTag")
public class TabBarRecyclerView extends HeadFootRecyclerView {
    /**
     * -1 means no tab is selected. Then every tab counts as right of it and keeps its focus on
     * collapse.
     */
    private int selectedPosition = -1;
    private ScaleLinearLayout rightStatusView;

    // true while the tab items are shown expanded
    private boolean animationPending = true;

    public TabBarRecyclerView(Context context) {
        super(context);
    }

    public TabBarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void fadeInView(View view) {
        view.startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_alpha_in_anim));
    }

    public void fadeOutView(View view) {
        view.startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_alpha_out_anim));
    }

    /**
     * Makes all tabs focusable again, plays their expand animations
     * and fades the status views in.
     */
    public void restoreItemStates() {
        // Runs only while animationPending is true, and handleFocusMove sets it just before
        // calling here. This method does not clear the flag.
        if (!animationPending) {
            return;
        }
        if (getLayoutManager() != null) {
            // Walks adapter positions and looks each one up in the adapter's itemViews map.
            int itemCount = getAdapter().getItemCount();
            if (getAdapter() instanceof TabAdapter) {
                TabAdapter tabAdapter = ((TabAdapter) getAdapter());
                for (int i = 0; i < itemCount; i++) {
                    SparseArray itemViews = tabAdapter.getItemViews();
                    if (itemViews == null) {
                        break;
                    }
                    TabBarItemView itemView = (TabBarItemView) itemViews.get(i);

                    // Positions that were never bound have no entry and are skipped.
                    if (itemView == null || itemView.getTag() == null) {
                        continue;
                    }
                    int itemIndex = (int) itemView.getTag();

                    itemView.setFocusable(true);
                    // Tabs left of the selection expand from the left, and tabs right of it from
                    // the right. The selected tab plays nothing.
                    if (itemIndex < selectedPosition) {
                        itemView.playLeftExpand();
                    } else if (itemIndex == selectedPosition) {
                        "1003".equals(itemView.getChannelType());

                    } else {
                        itemView.playRightExpand();
                    }

                }
            }
        }
        // Fades the status layout back in on every call that passes the guard.
        fadeInView(rightStatusView);
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    private void resetItemStates() {
        if (!animationPending) {
            return;
        }
        // Cleared first, so further calls do nothing until handleFocusMove sets the flag again.
        animationPending = false;
        if (getLayoutManager() != null) {
            int itemCount = getAdapter().getItemCount();
            if (getAdapter() instanceof TabAdapter) {
                TabAdapter tabAdapter = ((TabAdapter) getAdapter());
                for (int i = 0; i < itemCount; i++) {
                    SparseArray itemViews = tabAdapter.getItemViews();
                    if (itemViews == null) {
                        break;
                    }
                    TabBarItemView itemView = (TabBarItemView) itemViews.get(i);

                    if (itemView == null || itemView.getTag() == null) {
                        continue;
                    }
                    int itemIndex = (int) itemView.getTag();
                    // For example, with selectedPosition 2, tabs 0 and 1 narrow left and lose
                    // focus, tab 2 stays focusable, and tabs 3 and up narrow right and lose focus.
                    if (itemIndex < selectedPosition) {
                        itemView.setFocusable(false);
                        itemView.playLeftNarrow();
                    } else if (itemIndex == selectedPosition) {
                        itemView.setFocusable(true);
                    } else {
                        // With no selection (-1), tabs keep their focus but still play the narrow
                        // animation.
                        if (selectedPosition != -1) {
                            itemView.setFocusable(false);
                        }
                        itemView.playRightNarrow();

                    }

                }
            }
        }
        fadeOutView(rightStatusView);
    }

    private void setStateViewFocusEnable(boolean focusEnable) {
        if (rightStatusView == null) {
            return;
        }
        for (int i = 0; i < rightStatusView.getChildCount(); i++) {
            if (rightStatusView.getChildAt(i) instanceof StatusView) {
                // StatusView children of type 1003 keep their focusability either way.
                if (((StatusView) rightStatusView.getChildAt(i)).getType() != 1003) {
                    rightStatusView.getChildAt(i).setFocusable(focusEnable);
                }
            }
        }
    }

    private static final float SCALE_VALUE = 1.25f;

    public void handleFocusMove(View oldFocus, View newFocus) {
        // Moving between status views changes nothing.
        if ((newFocus instanceof StatusView) && (oldFocus instanceof StatusView)) {
            return;
        }
        // From a status view to a tab there is no scaling and no restore, because the bar is
        // already expanded.
        if ((newFocus instanceof TabBarItemView) && (oldFocus instanceof StatusView)) {
            return;
        }
        if (newFocus instanceof TabBarItemView) {
            scaleUpView(newFocus);
        }
        // The old tab is scaled down only on a move between tabs. A tab left for a view outside
        // the bar stays at 1.25.
        if ((oldFocus instanceof TabBarItemView) && (newFocus instanceof TabBarItemView)) {
            scaleDownView(oldFocus);
        }

        // Focus has left the bar entirely, so tabs collapse and status views stop taking focus.
        if ((!(newFocus instanceof TabBarItemView) && !(newFocus instanceof StatusView))) {
            resetItemStates();
            animationPending = false;
            setStateViewFocusEnable(false);
        } else {
            // Focus re-enters the bar from outside, including a null old focus. A move from tab to
            // tab needs no restore.
            if (!(oldFocus instanceof TabBarItemView)) {
                animationPending = true;
                restoreItemStates();
                setStateViewFocusEnable(true);
            }
        }


    }


    private void scaleUpView(View view) {
        if (view != null) {
            // Animates to SCALE_VALUE over 400 ms; scaleDownView returns to 1 over the same time.
            view.animate().
                    scaleY(SCALE_VALUE).scaleX(SCALE_VALUE).setDuration(400).start();
        }
    }

    private void scaleDownView(View view) {
        if (view != null) {
            view.animate().
                    scaleY(1f).
                    scaleX(1f).setDuration(400).start();


        }
    }

    /**
     * Status layout that fades with the tabs and whose StatusView children have their focusability
     * toggled.
     */
    public void setRightStatusView(ScaleLinearLayout statusView) {
        this.rightStatusView = statusView;
    }

    /**
     * Sets the index that splits tabs into left and right groups for the animations.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
