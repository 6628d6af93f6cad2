/*
 * View helpers for focus-style zoom: a view is enlarged and raised, or shrunk back. The shrink
 * redraws the nearest ancestor whose id is android.R.id.content.
 */
package app.util2;

import android.animation.Animator;
import android.view.View;

public abstract class ViewUtils {

    public static View findContentRoot(View v) {
        View view = v;
        // Climbs parents until one has the content id. Reaching a parent that is not a View, such
        // as the view hierarchy root, returns null.
        while (view != null && (view.getId() != android.R.id.content)) {
            if (view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                view = null;
            }
        }

        return view;
    }

    public static void scaleUp(View view) {
        if (view == null) {
            return;
        }

        view.animate().scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(200);
        // Raises the view above its siblings so the enlarged area draws over them.
        view.bringToFront();
    }

    public static void scaleDown(View view) {
        if (view == null) {
            return;
        }

        view.animate().scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .setListener(new ViewInvalidateListener(view));
    }

    private static class ViewInvalidateListener implements Animator.AnimatorListener {
        private View targetView;

        public ViewInvalidateListener(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The whole content root is redrawn, not only the view; without a content ancestor
            // nothing is invalidated.
            View drawView = findContentRoot(targetView);
            if (drawView != null) {
                drawView.invalidate();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
