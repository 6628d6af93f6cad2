/*
 * Shows a list of search suggestions made of title rows and plain item rows, and reports clicks
 * and focus changes to one SuggestionListener. setItems fills the list and getItemViewType picks a
 * title or item layout for each bean. onBindViewHolder writes each row's text and stores its
 * adapter position as the view tag, which onClick and onFocusChange later read back to find the
 * bean. Rows near the top of the list also get an up-key route to the view whose id is
 * SearchMainFragment.defaultIndex.
 */
package com.cyvenor.tv.search.view.suggest.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.SearchMainFragment;
import com.cyvenor.tv.search.data.SuggestItemBean;
import com.cyvenor.tv.search.view.input.SearchInputPanel;

import search.skin.SearchSkinProvider;

import app.util2.FocusUtil;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter
        implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Id of the button inside a title row; onFocusChange uses it to leave that button's text size
     * unchanged.
     */
    public static final int titleBtnId = R.id.search_suggest_title_btn;
    /**
     * Static, so every new adapter reloads both sizes from its own context and all instances use
     * the latest values.
     */
    private static float focusTextSize;
    private static float normalTextSize;
    /**
     * The adapter keeps its own list; setItems copies into it, so later edits to the caller's list
     * do not show until setItems is called again.
     */
    private List<SuggestItemBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private SuggestionListener listener;

    public interface SuggestionListener {
        void onItemClicked(View view, int position, SuggestItemBean item);

        void onItemFocused(int position, SuggestItemBean item);
    }

    public SuggestionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initTextSizes();
    }

    private void initTextSizes() {
        focusTextSize = context.getResources().getDimensionPixelSize(R.dimen.search_text_size_33px);
        normalTextSize = context.getResources().getDimensionPixelSize(R.dimen.search_text_size_30px);
    }

    /**
     * Replaces the whole content and redraws every row; items must not be null, as addAll would
     * throw.
     */
    public void setItems(List<SuggestItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(SuggestionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 = title row, 2 = normal item row
    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the plain item type instead of throwing.
        if (position < 0 || position >= items.size()) {
            return 2;
        }
        return items.get(position).isTitle() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips positions with no bean, leaving the recycled view as it was.
        if(position >= items.size() || items.get(position) == null) {
            return;
        }
        SuggestItemBean item = items.get(position);
        String text = items.get(position).getName();
        if (holder instanceof ItemViewHolder) {
            // The adapter itself is the click and focus listener for every item row; both handlers
            // depend on the position tag set at the end of this method.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnFocusChangeListener(this);

            ScaleTextView itemBtn = ((ItemViewHolder) holder).getTextView();
            if (!StringUtils.isEmpty(text)) {
                itemBtn.setText(text);
            } else {
                itemBtn.setText("");
            }
            // Only item rows at positions 1 and 2 whose bean is not of type 1 get the up route and
            // key handler. Every other row has both cleared, because a recycled view may still
            // carry them from an earlier position.
            if((position == 1 || position == 2) && item.getItemType() != 1) {
                itemBtn.setNextFocusUpId(SearchMainFragment.defaultIndex);
                itemBtn.setOnKeyListener(new ButtonKeyListener(item));
            } else {
                itemBtn.setNextFocusUpId(View.NO_ID);
                itemBtn.setOnKeyListener(null);
            }
            holder.itemView.setBackgroundResource(SearchSkinProvider.getSkin().getSuggestionItemSelector());
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            ScaleTextView btnText = titleViewHolder.getTitleBtn();
            btnText.setBackgroundResource(SearchSkinProvider.getSkin().getSuggestionItemSelector());
            if (!StringUtils.isEmpty(text)) {
                titleViewHolder.getTitleText().setText(text);
            }
            // The button shows only for a title bean with non-empty button text; its tag is the
            // position, so a click on it reports the title bean through onClick.
            if(item.isTitle() && !StringUtils.isEmpty(item.getButtonText())) {
                btnText.setVisibility(View.VISIBLE);
                btnText.setText(item.getButtonText());
                btnText.setTag(position);
            } else {
                btnText.setVisibility(View.GONE);
            }
            // A title at position 0 of type 1 sends the up key to the defaultIndex view through
            // the normal focus search.
            if(position == 0 && item.getItemType() == 1) {
                btnText.setNextFocusUpId(SearchMainFragment.defaultIndex);
            } else {
                btnText.setNextFocusUpId(View.NO_ID);
            }
        }

        // Read back by onClick and onFocusChange to look up the bean.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored by onBindViewHolder; the bound check guards against a
        // list that shrank since the row was bound.
        int position = (int) v.getTag();
        if (items != null && position < items.size() && listener != null) {
            listener.onItemClicked(v, position, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns 1 or 2, so the null return below is not reached for this
        // adapter.
        switch (viewType) {
            case 1:
                View titleView = inflater.inflate(R.layout.search_suggest_item_title, parent, false);
                // Both layouts pass through ScreenAdapter scaling right after inflation, before
                // they are attached.
                ScreenAdapter.getInstance().scaleView(titleView);
                return new TitleViewHolder(titleView);
            case 2:
                View itemView = inflater.inflate(R.layout.search_suggest_item_normal, parent, false);
                ScreenAdapter.getInstance().scaleView(itemView);
                return new ItemViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only item rows change text size with focus: the title button is excluded by id, and
        // other views are not ScaleTextView.
        if (v instanceof ScaleTextView && v.getId() != titleBtnId) {
            ScaleTextView item = (ScaleTextView) v;
            FocusUtil.applyFocus(v, hasFocus);
            if (hasFocus) {
                item.setTextSize(focusTextSize);
            } else {
                item.setTextSize(normalTextSize);
            }
        }

        // Focus is reported only for item rows (type 2), so a focused title button reaches no
        // listener.
        if (hasFocus) {
            int position = (int) v.getTag();
            if (items != null && position < items.size() && getItemViewType(position) == 2 && listener != null) {
                listener.onItemFocused(position, items.get(position));
            }
        }
    }

    /**
     * Handles the up key on the rows at positions 1 and 2 so that focus jumps to the view with id
     * SearchMainFragment.defaultIndex.
     */
    private class ButtonKeyListener implements View.OnKeyListener {

        private SuggestItemBean bean;
        private ButtonKeyListener(SuggestItemBean bean) {
            this.bean = bean;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the key-down of DPAD_UP, so the matching key-up is not handled a
            // second time.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && bean.getItemType() != 1) {
                SearchInputPanel leftContainer = v.getRootView().findViewById(R.id.searchboard_left_container);
                // When a target id is set, the left input panel stops taking focus itself and lets
                // its children receive focus before it.
                if(leftContainer != null && (SearchMainFragment.defaultIndex != -1)) {
                    leftContainer.setFocusable(false);
                    leftContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                View view = v.getRootView().findViewById(SearchMainFragment.defaultIndex);
                if(view != null) {
                    // Returns true, consuming the key, only when the target view took focus;
                    // otherwise false lets default handling run.
                    return v.getRootView().findViewById(SearchMainFragment.defaultIndex).requestFocus();
                }
            }
            return false;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ScaleTextView textView;
        ScaleTextView getTextView() {
            return textView;
        }

        private ItemViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must itself be a ScaleTextView, as the cast requires.
            textView = (ScaleTextView) itemView;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private ScaleTextView titleText;
        private ScaleTextView titleBtn;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.search_suggest_title_text);
            titleBtn = itemView.findViewById(R.id.search_suggest_title_btn);
            // The title button gets the adapter as its listener once, here, unlike item rows,
            // which are wired on each bind.
            titleBtn.setOnClickListener(SuggestionAdapter.this);
            titleBtn.setOnFocusChangeListener(SuggestionAdapter.this);
        }

        ScaleTextView getTitleBtn() {
            return titleBtn;
        }

        ScaleTextView getTitleText() {
            return titleText;
        }
    }

}
