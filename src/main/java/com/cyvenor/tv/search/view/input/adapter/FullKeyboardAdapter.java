/*
 * Binds a grid of keyboard keys to RecyclerView items from a static string array, with one mode
 * for letters and one for numbers. toggleKeyboardMode swaps the array and rebinds every item. Each
 * bind gives the key a label, an icon or both, and attaches its key string plus right-edge and
 * bottom-edge flags to the item view. The flags assume rows of five keys. Keys in the top row send
 * upward focus to the view id held in SearchMainFragment.defaultIndex. Every item forwards clicks
 * and focus changes to the one shared listener given to the constructor.
 */
package com.cyvenor.tv.search.view.input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.SearchMainFragment;
import com.cyvenor.tv.search.view.input.KeyBoardItemView;

import search.util.SearchResultUtils;
import app.listener2.ViewInteractionListener;
import search.skin.SearchSkinProvider;

/**
 * 全键盘适配器
 */
public class FullKeyboardAdapter extends RecyclerView.Adapter<FullKeyboardAdapter.KeyViewHolder> {

    private LayoutInflater inflater;
    private ViewInteractionListener listener;
    /**
     * True while keys holds the letter layout. toggleKeyboardMode flips it together with keys, and
     * binding reads it to choose the switch key's label and the bottom-edge rule.
     */
    private boolean letterMode = true;
    /**
     * The array currently shown. getItemCount and onBindViewHolder read it, and only
     * toggleKeyboardMode replaces it.
     */
    private String[] keys = SearchResultUtils.keyboardLetters;
    private Context context;

    public FullKeyboardAdapter(Context context, ViewInteractionListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Item ids are the positions (see getItemId), so the same id refers to a different key
        // after a mode switch.
        setHasStableIds(true);
    }

    public boolean isLetterMode() {
        return letterMode;
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        // A position past the end of the current array leaves the holder unbound instead of
        // throwing.
        if (position >= keys.length) {
            return;
        }
        String key = keys[position];
        // The key string itself becomes the view's plain tag, so whatever handles the view's click
        // or focus callback can tell which key it came from.
        holder.itemView.setTag(key);
        holder.itemView.setBackgroundResource(SearchSkinProvider.getSkin().getKeyboardBackground());
        holder.getKeyView().setTypeface(SearchResultUtils.tahomaTypeface);
        if (SearchResultUtils.switchLabel.equals(key)) {
            if (letterMode) {
                holder.getKeyView().setText(context.getResources().getString(R.string.ott_search_switch_letters));
            } else {
                holder.getKeyView().setText(context.getResources().getString(R.string.ott_search_switch_digits));
            }
            // The switch key gets the smaller size, and the larger size only if it already holds
            // focus when rebound.
            holder.getKeyView().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.search_text_size_36px));
            holder.getKeyView().setImageResource(0);
            if (holder.getKeyView().isFocused()) {
                holder.getKeyView().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.search_text_size_48px));
            }
        } else if (SearchResultUtils.deleteLabel.equals(key)) {
            holder.getKeyView().setImageResource(R.drawable.search_input_delete_selector);
            holder.getKeyView().setText("");
        } else if (SearchResultUtils.clearLabel.equals(key)) {
            holder.getKeyView().setImageResource(R.drawable.search_input_clear_selector);
            holder.getKeyView().setText("");
        } else {
            holder.getKeyView().setText(key);
            holder.getKeyView().setImageResource(0);
            holder.getKeyView().setTextSize(context.getResources().getDimensionPixelSize(R.dimen.search_text_size_48px));
        }
        //最右侧
        if ((position + 1) % 5 == 0) {
            holder.itemView.setTag(R.id.tag_keyboard_input_right_edge, true);
        } else {
            holder.itemView.setTag(R.id.tag_keyboard_input_right_edge, false);
        }
        //最底部
        if (!letterMode && (position / 5) == 2) {
            holder.itemView.setTag(R.id.tag_keyboard_input_bottom_edge, true);
        } else {
            holder.itemView.setTag(R.id.tag_keyboard_input_bottom_edge, false);
        }
        // Positions 0 to 4 make up the first row of five.
        if (position < 5) {
            int defaultIndex = SearchMainFragment.defaultIndex;
            holder.getKeyView().setNextFocusUpId(defaultIndex);
        } else {
            holder.getKeyView().setNextFocusUpId(View.NO_ID);
        }
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_full_keyboard_item, parent, false);
        ScreenAdapter.getInstance().scaleView(view);
        return new KeyViewHolder(view, listener);
    }

    /**
     * 切换键盘至字母或数字模式
     */
    public void toggleKeyboardMode() {
        // notifyDataSetChanged is needed in both branches because the array length and every key
        // can change, and the switch key label depends on letterMode.
        letterMode = !letterMode;
        if (letterMode) {
            keys = SearchResultUtils.keyboardLetters;
            notifyDataSetChanged();
        } else {
            keys = SearchResultUtils.keyboardNumbers;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return keys.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class KeyViewHolder extends RecyclerView.ViewHolder {

        KeyBoardItemView getKeyView() {
            return keyView;
        }

        private KeyBoardItemView keyView;

        private KeyViewHolder(View itemView, ViewInteractionListener listener) {
            super(itemView);
            keyView = (KeyBoardItemView) itemView;
            itemView.setOnClickListener(listener);
            itemView.setOnFocusChangeListener(listener);
        }
    }


}
