/*
 * Shows the fixed voice search keyboard from SearchResultUtils.voiceKeyboard, with the delete and
 * clear entries drawn as icons and the rest as text keys. A click records its index and calls the
 * KeyBoardListener's delete, clear or key-input method. Focus enlarges the key's text and records
 * focusedIndex.
 */
package com.cyvenor.tv.search.voicesearch.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.input.KeyBoardItemView;

import search.util.SearchResultUtils;

public class SearchVoiceKeyBoardAdapter extends RecyclerView.Adapter<SearchVoiceKeyBoardAdapter.KeyViewHolder> {

    private String[] keys = SearchResultUtils.voiceKeyboard;
    private KeyBoardListener listener;
    private Context context;
    /**
     * Static, so every new adapter with a context reloads both sizes and all instances share the
     * latest values; a null context leaves them unchanged, which is zero before any load.
     */
    private static int focusTextSize;
    private static int normalTextSize;
    private int lastClickedIndex;
    private int focusedIndex;
    public SearchVoiceKeyBoardAdapter(Context ctx) {
        this.context = ctx;
        if(ctx != null) {
            Resources res = ctx.getResources();
            focusTextSize = res.getDimensionPixelSize(R.dimen.search_text_size_48px);
            normalTextSize = res.getDimensionPixelSize(R.dimen.search_text_size_36px);
        }
    }

    @Override
    public int getItemCount() {
        // A null key array yields no rows.
        return keys == null ? 0 : keys.length;
    }

    public int getLastClickedIndex() {
        return lastClickedIndex;
    }


    @Override
    public void onBindViewHolder(final KeyViewHolder holder, final int position) {
        if(keys == null) {
            return ;
        }
        final String key = keys[position];
        // Delete and clear keys show only an icon with empty text; text keys clear the icon with
        // resource 0 so that a recycled view does not keep one.
        if(SearchResultUtils.deleteLabel.equals(key)) {
            holder.keyView.setImageResource(R.drawable.search_input_delete_selector);
            holder.keyView.setText("");
        } else if(SearchResultUtils.clearLabel.equals(key)) {
            holder.keyView.setImageResource(R.drawable.search_input_clear_selector);
            holder.keyView.setText("");
        } else {
            holder.keyView.setText(key);
            holder.keyView.setImageResource(0);
            // Only text keys reset their size on bind; the focus listener below resizes every key.
            holder.keyView.setTextSize(normalTextSize);
        }
        // Listeners are set on every bind and capture this position and key, replacing those from
        // the view's earlier bind.
        holder.keyView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    focusedIndex = position;
                    holder.keyView.setTextSize(focusTextSize);
                } else {
                    holder.keyView.setTextSize(normalTextSize);
                }
            }
        });

        holder.keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before dispatch and for every key type, so getLastClickedIndex reflects
                // the click even when no listener is set.
                lastClickedIndex = position;
                if(SearchResultUtils.deleteLabel.equals(key)) {
                    if(listener != null) {
                        listener.onDeleteClick();
                    }
                } else if(SearchResultUtils.clearLabel.equals(key)) {
                    if(listener != null) {
                        listener.onClearClick();
                    }
                } else {
                    if(listener != null) {
                        listener.onKeyInput(key);
                    }
                }
            }
        });
    }

    class KeyViewHolder extends RecyclerView.ViewHolder {

        private KeyBoardItemView keyView;
        public KeyViewHolder(View itemView) {
            super(itemView);
            keyView = (KeyBoardItemView) itemView;
        }
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_voice_keyboard_item,
                parent, false);
        return new KeyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The key array does not change, so a key's position serves as its stable id.
        return position;
    }

    public void setLastClickedIndex(int idx) {
        lastClickedIndex = idx;
    }

    public interface KeyBoardListener {
        void onKeyInput(String key);
        void onDeleteClick();
        void onClearClick();
    }

    public void setKeyListener(KeyBoardListener listener) {
        this.listener = listener;
    }
}
