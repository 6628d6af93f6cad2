/*
 * Registers global-layout listeners that reshape a view's ancestors once a layout pass has run.
 * One listener centres the parent through its FrameLayout params, stretches the third ancestor to
 * match its own parent, and clears the fourth ancestor's background and padding. The other, in
 * clearParentBackground, clears only the grandparent's background and padding. Each listener
 * removes itself after it succeeds or throws.
 */
package app.ui.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public abstract class ViewLayoutHelper {
    public static void fixParentLayout(View view){
        if(view == null){
            return;
        }
        // Waiting for a layout pass lets the ancestor chain be read after the view has been placed
        // in it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                try{
                    // If the parent is not a ViewGroup, or its params are not
                    // FrameLayout.LayoutParams, a ClassCastException is thrown. The catch handles
                    // it by removing the listener.
                    ViewGroup content = (ViewGroup)view.getParent();
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)content.getLayoutParams();
                    // Returning here leaves the listener registered, so the checks run again on
                    // the next layout pass.
                    if(frameParams == null){
                        return;
                    }
                    frameParams.gravity = Gravity.CENTER;
                    content.requestLayout();

                    ViewGroup topLevelPanel = (ViewGroup)view.getParent().getParent().getParent();
                    if(topLevelPanel == null){
                        return;
                    }
                    ViewGroup.LayoutParams topLevelLayout = topLevelPanel.getLayoutParams();
                    if(topLevelLayout == null){
                        return;
                    }
                    topLevelLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    topLevelLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    topLevelPanel.requestLayout();

                    ViewGroup topLevelContent = (ViewGroup)topLevelPanel.getParent();
                    topLevelContent.setBackgroundColor(Color.TRANSPARENT);
                    topLevelContent.setPadding(0, 0, 0, 0);

                    // Removal uses the deprecated method name, which is why the warning is
                    // suppressed. It runs only after the whole chain has been changed.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }catch(Exception e){
                    e.printStackTrace();
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
    public static void clearParentBackground(View view){
        if(view == null){
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                try{
                    ViewGroup topLevelPanel = (ViewGroup)view.getParent();
                    // A null parent returns with the listener still registered, so the next layout
                    // pass tries again.
                    if(topLevelPanel == null){
                        return;
                    }
                    ViewGroup topLevelContent = (ViewGroup)topLevelPanel.getParent();
                    if(topLevelContent == null){
                        return;
                    }
                    topLevelContent.setBackgroundColor(Color.TRANSPARENT);
                    topLevelContent.setPadding(0, 0, 0, 0);

                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }catch(Exception e){
                    e.printStackTrace();
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
