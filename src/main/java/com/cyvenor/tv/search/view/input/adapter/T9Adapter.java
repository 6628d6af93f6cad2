/*
 * Supplies a three-column phone-style keypad to a RecyclerView from SearchResultUtils.keyboardT9.
 * getItemViewType splits positions into two kinds. Positions 0, 9, 10 and 11 inflate a
 * single-label holder, which shows text, a delete icon or a clear icon. Every other position
 * inflates a two-part holder that shows the key string's first character and the rest of it in
 * separate views. Each bind tags the item with its position, flags the last column, and points the
 * top row's upward focus at SearchMainFragment.defaultIndex. All items forward clicks and focus
 * changes to the one shared listener.
 */
package com.cyvenor.tv.search.view.input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.SearchMainFragment;
import com.cyvenor.tv.search.view.input.KeyBoardItemView;

import search.util.SearchResultUtils;
import app.listener2.ViewInteractionListener;
import search.skin.SearchSkinProvider;

/**
 * T9 9宫格键盘适配器
 * Description: 9宫格键盘适配器
 */
public class T9Adapter extends RecyclerView.Adapter {

    private final int columnCount = 3;
    private final int singleType = 1;
    private final int normalType = 2;
    private final int deleteIconRes = R.drawable.search_input_delete_selector;
    private final int clearIconRes = R.drawable.search_input_clear_selector;
    /**
     * Together these four indexes decide in getItemViewType which positions get the single-label
     * holder.
     */
    private final int blankKeyIndex = 0;
    private final int starKeyIndex = 9;
    private final int zeroKeyIndex = 10;
    private final int hashKeyIndex = 11;
    /**
     * Bottom padding applied only to the key at blankKeyIndex. It is read as a pixel dimension and
     * then scaled vertically once, in the constructor.
     */
    private final int bottomRowPadding;
    private String[] keys;
    private ViewInteractionListener listener;
    private LayoutInflater inflater;

    public T9Adapter(Context context, ViewInteractionListener listener) {
        this.listener = listener;
        keys = SearchResultUtils.keyboardT9;
        inflater = LayoutInflater.from(context);
        bottomRowPadding = ScreenAdapter.getInstance().
                scaleVertical(context.getResources().getDimensionPixelSize(R.dimen.search_t9_single_item_padding_bot));
    }

    @Override
    public int getItemCount() {
        return keys.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A two-part key needs a non-empty string, since substring(0, 1) takes its first
        // character. For a four-character string, the first character becomes the number text and
        // the remaining three the letter text.
        String key = keys[position];
        holder.itemView.setBackgroundResource(SearchSkinProvider.getSkin().getKeyboardBackground());
        if (holder instanceof T9NormalHolder) {
            ((T9NormalHolder) holder).bindKeys(key.substring(0, 1), key.substring(1));
        } else if (holder instanceof T9SingleHolder) {
            if (SearchResultUtils.deleteLabel.equals(key)) {
                ((T9SingleHolder) holder).getKeyView().setImageResource(deleteIconRes);
                ((T9SingleHolder) holder).getKeyView().setText("");
            } else if (SearchResultUtils.clearLabel.equals(key)) {
                ((T9SingleHolder) holder).getKeyView().setImageResource(clearIconRes);
                ((T9SingleHolder) holder).getKeyView().setText("");
            } else {
                ((T9SingleHolder) holder).getKeyView().setImageResource(0);
                ((T9SingleHolder) holder).getKeyView().setText(key);
                // Only the key at blankKeyIndex gets the extra bottom padding. Other text keys
                // reset it to zero so a recycled view does not keep it.
                if (position == blankKeyIndex) {
                    ((T9SingleHolder) holder).getKeyView().setPadding(0, 0, 0, bottomRowPadding);
                } else {
                    ((T9SingleHolder) holder).getKeyView().setPadding(0, 0, 0, 0);
                }
            }
        }
        // Unlike the full keyboard, the plain tag here is the Integer position, not the key
        // string.
        holder.itemView.setTag(position);
        //最右侧
        if ((position + 1) % columnCount == 0) {
            holder.itemView.setTag(R.id.tag_keyboard_input_right_edge, true);
        } else {
            holder.itemView.setTag(R.id.tag_keyboard_input_right_edge, null);
        }
        // Positions 0 to 2 form the first row of three.
        if (position < 3) {
            int defaultIndex = SearchMainFragment.defaultIndex;
            holder.itemView.setNextFocusUpId(defaultIndex);
        } else {
            holder.itemView.setNextFocusUpId(View.NO_ID);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout. Each inflated view is scaled to the
        // screen before its holder attaches the listener.
        switch (viewType) {
            case singleType:
                View view = inflater.inflate(R.layout.search_t9_key_item_single, parent, false);
                ScreenAdapter.getInstance().scaleView(view);
                return new T9SingleHolder(view, listener);
            case normalType:
                view = inflater.inflate(R.layout.search_t9_key_item_normal, parent, false);
                ScreenAdapter.getInstance().scaleView(view);
                return new T9NormalHolder(view, listener);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0, 9, 10 and 11 get singleType, and every other position gets normalType.
        if (position == blankKeyIndex || position == starKeyIndex
                || position == zeroKeyIndex || position == hashKeyIndex) {
            return singleType;
        }
        return normalType;
    }

    public class T9SingleHolder extends RecyclerView.ViewHolder {

        T9SingleHolder(View itemView, ViewInteractionListener listener) {
            super(itemView);
            // The inflated single-key layout must itself be a KeyBoardItemView, because the root
            // view is cast directly.
            keyView = (KeyBoardItemView) itemView;
            itemView.setOnClickListener(listener);
            itemView.setOnFocusChangeListener(listener);
        }

        public KeyBoardItemView getKeyView() {
            return keyView;
        }

        private KeyBoardItemView keyView;
    }

    public class T9NormalHolder extends RecyclerView.ViewHolder {
        private ScaleTextView numberView;
        private ScaleTextView letterView;

        public T9NormalHolder(View itemView, ViewInteractionListener listener) {
            super(itemView);
            itemView.setOnClickListener(listener);
            itemView.setOnFocusChangeListener(listener);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            numberView = itemView.findViewById(R.id.normal_key_num);
            letterView = itemView.findViewById(R.id.normal_key_letter);
            // The letters view uses the shared Tahoma typeface, and the number view keeps the
            // layout's own typeface.
            letterView.setTypeface(SearchResultUtils.tahomaTypeface);
        }

        public void bindKeys(String number, String letter) {
            numberView.setText(number);
            letterView.setText(letter);
        }
    }
}
