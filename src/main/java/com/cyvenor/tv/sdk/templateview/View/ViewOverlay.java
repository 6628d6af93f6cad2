/*
 * Provides a view group that takes its host's size, never positions its children itself and
 * repeats every redraw request on the host, so whatever the overlay draws is refreshed along with
 * the host. Size is copied once in setHostView, not tracked afterwards.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewOverlay {
    /**
     * A {@link ViewGroup} that takes the size of its host view, does not lay out
     * its children and forwards every invalidation to the host view.
     */
    public static class OverlayViewGroup extends ViewGroup {

        /**
         * Null when built from a Context only; the invalidate overrides then redraw just the
         * overlay.
         */
        View hostView;

        public OverlayViewGroup(Context context) {
            super(context);
        }

        public OverlayViewGroup(View hostView) {
            super(hostView.getContext());
            setHostView(hostView);
        }

        void setHostView(View hostView) {
            this.hostView = hostView;
            // Left and top stay 0, so the overlay matches the host's current size; a host not yet
            // measured gives a 0 by 0 overlay.
            setRight(this.hostView.getWidth());
            setBottom(this.hostView.getHeight());
        }

        /**
         * True only with at least one child and the overlay itself VISIBLE; the children's own
         * visibility is not checked.
         */
        protected boolean hasVisibleChildren() {
            if (getChildCount() == 0) {
                return false;
            }
            if (getVisibility() == VISIBLE) {
                return true;
            }
            return false;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children are not laid out by the overlay
        }


        /**
         * Final, so subclasses cannot drop the forwarding to the host.
         */
        @Override
        public final void invalidate(Rect dirty) {
            super.invalidate(dirty);
            if (hostView != null) {
                hostView.invalidate(dirty);
            }
        }

        @Override
        public final void invalidate(int l, int t, int r, int b) {
            super.invalidate(l, t, r, b);
            if (hostView != null) {
                hostView.invalidate(l, t, r, b);
            }
        }

        @Override
        public final void invalidate() {
            super.invalidate();
            if (hostView != null) {
                hostView.invalidate();
            }
        }

    }
}
