/*
 * A filter popup with three lists: a horizontal category row for first-level items, a title
 * column, and a tag list, with the title column and tag list scrolling together. initialize must
 * run before any other method, because the lists and adapters are created only there. The adapters
 * receive the item and category listeners held at that moment, so those setters belong before
 * initialize. updateCategories and updateTags fill the lists and seed the shared FilterBean
 * reached through filterBridge. show and hide toggle visibility with slide animations, keep focus
 * for later, and report to the visibility listener. Up and down keys are consumed whenever the
 * next focus would leave the popup.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.minotro.R;
import com.cyvenor.tv.minotro.adapter.CategoryAdapter;
import com.cyvenor.tv.minotro.adapter.TagAdapter;
import com.cyvenor.tv.minotro.adapter.TitleAdapter;
import com.cyvenor.tv.minotro.listener.FilterBridge;
import com.cyvenor.tv.minotro.listener.OnCategoryChangedListener;
import com.cyvenor.tv.minotro.listener.OnItemSelectedListener;
import com.cyvenor.tv.minotro.listener.OnVisibilityChangedListener;
import com.cyvenor.tv.minotro.http.bean.FLayerItem;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;
import com.cyvenor.tv.minotro.http.bean.SLayerItem;
import com.cyvenor.tv.minotro.http.bean.TLayerItem;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterItem;
import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;

import java.util.List;

/**
 *
 * Filter设置标签PopWindow界面
 */
public class MinotroConfigTagPopWindow extends ScaleLinearLayout {

    private RecyclerView titleRecyclerView, tagList;
    private TextView categoryTitle;
    private ConfigTagRecyclerView categoryList;

    private TitleAdapter titleAdapter;
    private TagAdapter tagAdapter;
    private CategoryAdapter categoryAdapter;

    private OnItemSelectedListener onItemSelectedListener;
    private OnCategoryChangedListener onCategoryChangedListener;
    private OnVisibilityChangedListener onVisibilityChangedListener;

    /**
     * The view that held focus when the popup was hidden. getFocusTargetView uses it and reset
     * clears it.
     */
    private View focusedView;

    private Context context;
    
    private Animation enterAnimation;
    private Animation exitAnimation;

    /**
     * Source of the shared FilterBean. While it is null, updateTags seeds nothing and
     * updateFilterSelection does nothing.
     */
    private FilterBridge filterBridge;

    private View rootView;
    private View promptBackText;

    public MinotroConfigTagPopWindow(Context context) {
        super(context);
        this.context = context;
    }

    public MinotroConfigTagPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MinotroConfigTagPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * A null config or empty item list leaves the popup unchanged. With more than one category the
     * category row and its title are shown; with exactly one both are hidden. In both cases the
     * first category's tags are shown.
     */
    public void updateCategories(MinotroConfigBean configBean) {
        if (configBean == null) {
            return;
        }

        List<FLayerItem> layerItems = configBean.getItems();
        if (layerItems == null || layerItems.size() <= 0) {
            return;
        }
        if (layerItems.size() > 1) {
            categoryList.setVisibility(VISIBLE);
            categoryAdapter.setItems(layerItems);
            categoryAdapter.notifyDataSetChanged();

            updateTags(layerItems.get(0));

            categoryTitle.setVisibility(VISIBLE);
        } else {
            categoryList.setVisibility(GONE);
            categoryTitle.setVisibility(GONE);

            updateTags(layerItems.get(0));
        }
    }

    /**
     * The title and tag adapters get the same group list, and tag selection goes back to 0. Each
     * group with sub-items then adds its first sub-item to the bean as index 0 with parent index
     * i. For example, groups [Genre(3), Year(0), Area(2)] add entries for Genre (parent index 0)
     * and Area (parent index 2).
     */
    public void updateTags(FLayerItem item) {
        if (item == null) {
            return;
        }
        titleAdapter.setItems(item.getItems());
        titleAdapter.notifyDataSetChanged();

        tagAdapter.setItems(item.getItems());
        tagAdapter.setSelectedIndex(0);
        tagAdapter.notifyDataSetChanged();
        List<SLayerItem> items = item.getItems();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); ++i) {
            SLayerItem tagItem = items.get(i);
            if (null == tagItem) {
                continue;
            }
            List<TLayerItem> subItems = tagItem.getItems();
            if (subItems != null && subItems.size() > 0) {
                FilterItem fi = new FilterItem();
                TLayerItem subItem = subItems.get(0);
                // Stamps the group's name onto the sub-item. addFilterItem matches on this parent
                // name, so this lets a later seed for the same group replace the old entry.
                subItem.setParentEName(tagItem.getEName());
                fi.setIndex(0);
                fi.setParentIndex(i);
                fi.setItem(subItem);
                fi.setParent(tagItem);

                if(filterBridge != null) {
                    filterBridge.getFilterBean().addFilterItem(fi);
                }
            }
        }
    }

    /**
     * Walks the picks from last to first and applies only the first one whose index is above 0,
     * since index 0 is the default that updateTags seeds. For example, [Genre idx 0, Area idx 2
     * parent 2] sets selected index 2 and refreshes tag row 2. If every pick is 0, nothing
     * changes.
     */
    public void updateFilterSelection() {
        if (filterBridge == null) {
            return;
        }
        FilterBean bean = filterBridge.getFilterBean();
        if (bean == null) {
            return;
        }
        List<FilterItem> list = bean.getFilterItemList();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; --i) {
            FilterItem item = list.get(i);
            if (null == item) {
                continue;
            }
            if (item.getIndex() > 0) {
                tagAdapter.setSelectedIndex(item.getIndex());
                tagAdapter.notifyItemChanged(item.getParentIndex());
                break;
            }
        }
    }

    /**
     * Selects the first category and detaches the filter bean from the tag adapter. It does not
     * empty the FilterBean itself.
     */
    public void reset() {
        if (categoryAdapter.getItemCount() > 0) {
            categoryAdapter.setSelectedItem(categoryAdapter.getItem(0), 0);
            categoryAdapter.notifyDataSetChanged();
        }
        tagAdapter.setSelectedIndex(0);
        tagAdapter.setFilterBean(null);
        tagAdapter.notifyDataSetChanged();
        focusedView = null;
    }

    /**
     * Applies the bean only when a first-level item was chosen, meaning it is non-null with index
     * 0 or more. Otherwise the tag adapter keeps whatever bean it had.
     */
    public void restoreFilter(FilterBean filterBean) {
        if (filterBean == null || filterBean.getFirstItem() == null || filterBean.getFilterItemList() == null) {
            return;
        }
        FilterBean.FilterFirstItem item = filterBean.getFirstItem();
        if (item.getFLayerItem() != null && item.getIndex() >= 0) {
            categoryAdapter.setSelectedItem(item.getFLayerItem(), item.getIndex());

            tagAdapter.setFilterBean(filterBean);
        }
    }

    public void initialize() {
        inflateLayout();
    }

    /**
     * Focus is captured before the view is set to GONE, while the focused descendant can still be
     * found.
     */
    public void hide() {
        focusedView = findFocus();
        if(onVisibilityChangedListener != null){
            onVisibilityChangedListener.onVisibilityChanged(GONE);
        }
        setVisibility(GONE);
        startAnimation(exitAnimation);
        setClickable(false);
    }

    /**
     * Prefers the tag item that held focus, then the category list itself, whose onFocusChanged
     * passes focus to its remembered item. The last choice is the first tag child, which is null
     * when the tag list has no children.
     */
    public View getFocusTargetView() {
        View view = null;
        if (focusedView != null) {
            view = tagList.findContainingItemView(focusedView);
            if (null != view) {
                return view;
            }
            view = categoryList.findContainingItemView(focusedView);
            if (null != view) {
                return categoryList;
            }
        }
        return tagList.getChildAt(0);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The selection is refreshed from the bean before the listener hears about the change and
     * before the enter animation starts.
     */
    public void show() {
        setVisibility(VISIBLE);
        updateFilterSelection();
        if(onVisibilityChangedListener != null){
            onVisibilityChangedListener.onVisibilityChanged(VISIBLE);
        }
        startAnimation(enterAnimation);
        setClickable(true);
    }

    public void setCategoryChangedListener(OnCategoryChangedListener listener) {
        onCategoryChangedListener = listener;
    }

    public void setFilterBridge(FilterBridge bridge) {
        filterBridge = bridge;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        onVisibilityChangedListener = listener;
    }

    /**
     * The layout is inflated into this view, so rootView is this popup. A click on the popup
     * itself hides it.
     */
    private void inflateLayout() {
        rootView = LayoutInflater.from(context).inflate(R.layout.minotro_tag_config_layout, this, true);
        ScaleUtils.getInstance().scaleView(rootView);

        bindViews(rootView);

        setFocusable(true);
        setClickable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initAnimations();
        setOnClickListener(new View.OnClickListener(){
            
            @Override
            public void onClick(View v){
                hide();
            }
        
        });
    }

    private void bindViews(View view) {
        titleRecyclerView = view.findViewById(R.id.minotro_tag_config_title_recycler_view);
        tagList = view.findViewById(R.id.minotro_tag_config_list);
        categoryList = view.findViewById(R.id.minotro_tag_config_category_list);
        categoryTitle = view.findViewById(R.id.minotro_tag_config_category_title);
        promptBackText = view.findViewById(R.id.minotro_tag_config_prompt_back_text);
        // INVISIBLE keeps the prompt's space in the layout even when it is hidden.
        promptBackText.setVisibility(DeviceUtil.shouldHideBackPrompt()? INVISIBLE: VISIBLE);

        initCategoryList();
        initTitleRecyclerView();
        setScrollListeners();
        initTagList();
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(context);
        categoryAdapter.setOnCategoryChangedListener(onCategoryChangedListener);

        TvGridLayoutManager layoutManager = new TvGridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        layoutManager.setFocusOutEnabled(false);
        layoutManager.setKeepFocusEnabled(true);

        categoryList.addItemDecoration(new CategoryItemDecoration());
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(categoryAdapter);
    }

    private void initTitleRecyclerView() {
        titleAdapter = new TitleAdapter(context);

        DrawGridLayoutManager layoutManager = new DrawGridLayoutManager(context, 1);
        layoutManager.setOrientation(DrawGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        titleRecyclerView.setLayoutManager(layoutManager);
        titleRecyclerView.addItemDecoration(new ListItemDecoration());
        // The title column is display only; focus moves through the tag and category lists.
        titleRecyclerView.setFocusable(false);
        titleRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        titleRecyclerView.setAdapter(titleAdapter);
    }

    private void initTagList() {
        tagAdapter = new TagAdapter(context);
        tagAdapter.setOnItemSelectedListener(onItemSelectedListener);

        TvGridLayoutManager layoutManager = new TvGridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        layoutManager.setFocusOutEnabled(false);
        layoutManager.setKeepFocusEnabled(true);

        tagList.addItemDecoration(new ListItemDecoration());
        tagList.setLayoutManager(layoutManager);
        tagList.setFocusable(false);
        tagList.setAdapter(tagAdapter);
    }

    private void initAnimations(){
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_enter);
        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_out);
    }

    /**
     * Each list passes its scroll delta to the other only while the other is idle. This stops a
     * list that is being scrolled itself from being pushed by its partner.
     */
    private void setScrollListeners() {
        tagList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (titleRecyclerView == null) {
                    return;
                }
                if (titleRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    titleRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        titleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (tagList == null) {
                    return;
                }
                if (tagList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    tagList.scrollBy(dx, dy);
                }
            }
        });

        // ConfigTagRecyclerView also sets its own border listener in onAttachedToWindow, so
        // whichever of the two calls runs last stays in effect.
        categoryList.setBorderListener(borderListener);
    }

    /**
     * Only key-down events for up and down are checked. All other keys, including left and right,
     * go on to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!canMoveFocus(View.FOCUS_UP)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!canMoveFocus(View.FOCUS_DOWN)) {
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns false when focus is on the popup itself or outside it. Otherwise it asks FocusFinder
     * for the next view in that direction and allows the move only if that view is inside the
     * popup.
     */
    private boolean canMoveFocus(int direction){
        // 只有下一个焦点仍在本窗口内时才允许移动
        View view = findFocus();
        if (view != this && isDescendantOf(this, view)) {
            return isDescendantOf(this, FocusFinder.getInstance().findNextFocus(this, view, direction));
        } else {
            return false;
        }
    }

    private BorderListener borderListener = new BorderListener() {
        @Override
        public boolean onLeftBorder() {
            return false;
        }

        @Override
        public boolean onRightBorder() {
            return false;
        }

        @Override
        public boolean onTopBorder() {
            return true;
        }

        @Override
        public boolean onBottomBorder() {
            return true;
        }
    };

    /**
     * The first argument is the ancestor searched for, and the second is the view whose parent
     * chain is walked up recursively. A null candidate gives false, which covers FocusFinder
     * finding nothing at an edge. The walk also stops when the ancestor is not a ViewParent.
     */
    private boolean isDescendantOf(View view, View parent) {
        if (parent == null || !(view instanceof ViewParent)) {
            return false;
        }
        View parentView = null;
        ViewParent vp = parent.getParent();
        if (vp instanceof View) {
            parentView = (View) vp;
        }
        return (vp == view) || isDescendantOf(view, parentView);
    }

}
