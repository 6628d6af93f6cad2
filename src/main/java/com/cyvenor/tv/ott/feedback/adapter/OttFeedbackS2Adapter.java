/*
 * Binds QuestionDetail sub-type names into grid cells and keeps a single-choice marker. A listener
 * passed to setOnItemClickListener is wrapped: each click goes first to that listener, then stores
 * selectedPosition and rebinds every item. Rebinding shows the status image only on the chosen
 * cell. Focus separately sets the selected state on the image and text and scales the cell.
 */
package com.cyvenor.tv.ott.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackS2JumpParams;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

import app.feedback.report.FeedbackUtil;

public class OttFeedbackS2Adapter extends
        TvRecyclerAdapter<OttFeedbackS2Adapter.FeedbackS2ItemViewHolder, OttFeedbackS2JumpParams.QuestionDetail> {
    public class FeedbackS2ItemViewHolder extends TvRecyclerViewHolder {

        public ScaleImageView statusImage;

        private ScaleTextView titleText;

        public FeedbackS2ItemViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id.ott_feedback_s2_status_siv);
            titleText = itemView.findViewById(R.id.ott_feedback_s2_title_stv);
        }

        @Override
        public void onFocusGained() {
            // The selected state here follows focus; the chosen item is shown only through the
            // status image's visibility.
            statusImage.setSelected(true);
            titleText.setSelected(true);
            ViewCompat.animate(itemView).scaleX(1.05f).scaleY(1.05f)
                    .setDuration(100).start();
        }

        @Override
        public void onFocusLost() {
            statusImage.setSelected(false);
            titleText.setSelected(false);
            ViewCompat.animate(itemView).scaleX(1f).scaleY(1f).setDuration(100).start();
        }
    }

    /**
     * -1 matches no position, so every status image stays hidden until the first click.
     */
    private int selectedPosition = -1;

    public OttFeedbackS2Adapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wrapping here means callers get their own callback and the marker update from a single
        // listener.
        super.setOnItemClickListener(new SelectionListenerWrapper(listener));
    }

    @Override
    protected void onBindItem(FeedbackS2ItemViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            OttFeedbackS2JumpParams.QuestionDetail mOttFeedbackInfoBean = items.get(position);
            if (mOttFeedbackInfoBean == null) {
                return;
            }
            holder.titleText.setText(FeedbackUtil.nullToEmpty(mOttFeedbackInfoBean.getSubType()));
            // Hiding the image on every other position also clears it on recycled holders that
            // last showed the chosen item.
            if (position == selectedPosition) {
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.statusImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.ott_feedback_feedback_s2_item, parent, false);
        return new FeedbackS2ItemViewHolder(item);
    }

    /** Forwards clicks to the given listener and marks the clicked item as selected. */
    private final class SelectionListenerWrapper implements OnItemClickListener {
        private OnItemClickListener listener;

        public SelectionListenerWrapper(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(int position) {
            // A null listener is skipped, but the selection still moves.
            if (listener != null) {
                listener.onItemClick(position);
            }

            // Clicking the item that is already chosen changes nothing and skips the rebind.
            if (selectedPosition == position) {
                return;
            }

            selectedPosition = position;
            // Rebinds all items because both the old and the new chosen cells must change how they
            // look.
            notifyDataSetChanged();
        }
    }
}
