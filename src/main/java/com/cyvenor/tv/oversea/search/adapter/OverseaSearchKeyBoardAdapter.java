/*
 * Drives an on-screen search keyboard whose keys come from SearchResultUtils.voiceKeyboard. The
 * delete and clear labels are drawn as icons and every other key as text, and each click is sent
 * to a KeyListener as input, delete or clear. Binding attaches fresh focus and click listeners
 * that capture that bind's position and key, record the last focused and clicked index, and switch
 * text between two sizes. Those sizes are static, read from dimension resources when an adapter is
 * built with a non-null context.
 */
package com.cyvenor.tv.oversea.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import search.util.SearchResultUtils;

import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.input.KeyBoardItemView;

public class OverseaSearchKeyBoardAdapter extends RecyclerView.Adapter<OverseaSearchKeyBoardAdapter.KeyHolder> {

    private String[] keys;
    private Context context;
    private KeyListener keyListener;
    private int clickedIndex;
    private int focusedIndex;
    /**
     * Static, so the most recent constructor with a non-null context sets both sizes for every
     * instance. With only null contexts they stay 0.
     */
    private static int focusedTextSize;
    private static int unfocusedTextSize;

    public OverseaSearchKeyBoardAdapter(Context context) {
        // Holds the same array reference, so changes made to that array later show up here on the
        // next bind.
        keys = SearchResultUtils.voiceKeyboard;
        this.context = context;
        if (context != null) {
            Resources res = context.getResources();
            focusedTextSize = res.getDimensionPixelSize(R.dimen.search_text_size_48px);
            unfocusedTextSize = res.getDimensionPixelSize(R.dimen.search_text_size_36px);
        }
    }

    @Override
    public int getItemCount() {
        // A null key array gives an empty keyboard instead of failing.
        return keys == null ? 0 : keys.length;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, which matches each key only while the key array keeps its
        // order.
        return position;
    }

    public int getClickedIndex() {
        return clickedIndex;
    }

    @Override
    public void onBindViewHolder(final KeyHolder holder, final int position) {
        if (keys == null) {
            return;
        }
        final String key = keys[position];
        // The label is the receiver of equals, so a null key goes to the text branch instead of
        // throwing here.
        if (SearchResultUtils.deleteLabel.equals(key)) {
            holder.keyView.setImageResource(R.drawable.search_input_delete_selector);
            holder.keyView.setText("");
        } else if (SearchResultUtils.clearLabel.equals(key)) {
            holder.keyView.setImageResource(R.drawable.search_input_clear_selector);
            holder.keyView.setText("");
        } else {
            holder.keyView.setText(key);
            // Resource 0 removes an icon left behind when this holder last showed the delete or
            // clear key.
            holder.keyView.setImageResource(0);
            holder.keyView.setTextSize(unfocusedTextSize);
        }
        // A new listener is created on each bind, so after recycling it refers to the current
        // position and key, not the ones from before.
        holder.keyView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusedIndex = position;
                    holder.keyView.setTextSize(focusedTextSize);
                } else {
                    holder.keyView.setTextSize(unfocusedTextSize);
                }
            }
        });
        holder.keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before dispatch, so it updates even when no listener is set.
                clickedIndex = position;
                if (SearchResultUtils.deleteLabel.equals(key)) {
                    if (keyListener != null) {
                        keyListener.onDeleteClick();
                    }
                } else if (SearchResultUtils.clearLabel.equals(key)) {
                    if (keyListener != null) {
                        keyListener.onClearClick();
                    }
                } else {
                    if (keyListener != null) {
                        keyListener.onKeyInput(key);
                    }
                }
            }
        });
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View keyView = LayoutInflater.from(context).inflate(R.layout.oversea_search_voice_keyboard_item,
                parent, false);
        return new KeyHolder(keyView);
    }

    /**
     * Lets a caller restore the clicked position, for example after rebuilding the keyboard.
     */
    public void setClickedIndex(int clickedIndex) {
        this.clickedIndex = clickedIndex;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    class KeyHolder extends RecyclerView.ViewHolder {
        private KeyBoardItemView keyView;

        public KeyHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a KeyBoardItemView, or this cast throws
            // ClassCastException.
            keyView = (KeyBoardItemView) itemView;
        }
    }

    /**
     * Receives key presses. Delete and clear are reported separately from ordinary key text.
     */
    public interface KeyListener {
        void onKeyInput(String key);

        void onDeleteClick();

        void onClearClick();
    }
}
