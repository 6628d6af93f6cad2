/*
 * Draws a row of login tabs for a ViewPager and keeps tab styles, pages and D-pad focus in step.
 * setViewPager must run after the pager has its adapter, since it registers the page listener and
 * builds one tab per page from the adapter's count and titles. Focusing or clicking a tab moves
 * the pager; a page change from elsewhere restyles the tabs through onPageSelected, and
 * switchingFromTab stops that restyle when a tab started the change. When focus leaves the row,
 * tabs other than the current page become unfocusable so focus returns to the current tab.
 */
package com.cyvenor.tv.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.personal.R;

import java.util.ArrayList;

/**
 * 登录页面标题
 */
public class OttPersonalLoginTopView extends ScaleLinearLayout {

  private ViewPager viewPager;
  private LayoutInflater inflater;
  /**
   * Tab layouts in page order; index i is the tab for page i.
   */
  private ArrayList tabViews = new ArrayList();

  private int tabCount;
  private int currentPage;
  /**
   * Page selected before the latest change, whose tab is reset to the normal style.
   */
  private int lastPage;
  /**
   * Set by a tab just before it calls setCurrentItem so the resulting onPageSelected skips
   * restyling once.
   */
  private boolean switchingFromTab;
  boolean tabsFocusable = true;


  public OttPersonalLoginTopView(Context context) {
    super(context);
    initView(context);
  }

  public OttPersonalLoginTopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public OttPersonalLoginTopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Runs when any tab gains focus: if the row had been locked to the current tab, every child
   * becomes focusable again so D-pad moves between tabs work.
   */
  private void enableTabsFocus() {
    if (tabsFocusable == false) {
      tabsFocusable = true;
      for (int i = 0; i < getChildCount(); ++i) {
        View child = getChildAt(i);
        child.setFocusable(tabsFocusable);
      }
    }
  }

  private void initView(Context context) {
    setOrientation(LinearLayout.HORIZONTAL);
    inflater = LayoutInflater.from(context);
    // The listener sees focus changes across the whole window; it acts only when focus moves from
    // a view tagged tag_tab to one that is not.
    getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
      @Override
      public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Object oldTag = oldFocus != null ? oldFocus.getTag() : null;
        Object newTag = newFocus != null ? newFocus.getTag() : null;

        if ("tag_tab".equals(oldTag) && !"tag_tab".equals(newTag)) {
          updateTabFocus();
        }
      }
    });
  }

  /**
   * Child i is treated as the tab for page i. With three tabs and page 1 current, children 0 and 2
   * become unfocusable and child 1 stays focusable, so the next move back into the row lands on
   * tab 1.
   */
  private void updateTabFocus() {
    tabsFocusable = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (i != viewPager.getCurrentItem()) {
        child.setFocusable(tabsFocusable);
      } else if (!child.isFocusable()) {
        child.setFocusable(true);
      }
    }
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      currentPage = position;
      if (switchingFromTab) {
        switchingFromTab = false;
      } else {
        // A change not started by a tab, such as a swipe: the new page's tab gets the selected
        // style, the old one the normal style, and focus is again limited to the current tab.
        setTabState((View) tabViews.get(currentPage), 1);
        setTabState((View) tabViews.get(lastPage), 2);
        updateTabFocus();
      }
      lastPage = currentPage;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * Positions 0 to 2 get fixed ids; any other position keeps the id from the inflated layout. The
   * tag is what the window focus listener looks for.
   */
  public void addTab(final int position) {
    ScaleLinearLayout tabLayout =
        (ScaleLinearLayout) inflater.inflate(R.layout.ott_personal_item_top_loagin, this, false);
    switch (position) {
    case 0:
      tabLayout.setId(R.id.ott_personal_scan_qrcode_login_item);
      break;
    case 1:
      tabLayout.setId(R.id.ott_personal_account_login_item);
      break;
    case 2:
      tabLayout.setId(R.id.ott_personal_identif_login_item);
      break;
    default:
      break;
    }
    tabLayout.setTag("tag_tab");
    tabLayout.setFocusable(true);
    ScaleTextView titleText = tabLayout.findViewById(R.id.ott_personal_topitem_name_tv);
    titleText.setText(viewPager.getAdapter().getPageTitle(position).toString());
    tabLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // getChildCount counts page views attached to the pager, not the adapter's pages, so a
        // click switches only once at least three page views exist and the tab is not already
        // current.
        if (viewPager != null && viewPager.getChildCount() >= 3 && currentPage != position) {
          switchingFromTab = true;
          viewPager.setCurrentItem(position);
          setTabState(v, 1);
          if (tabViews != null && tabViews.size() > 0) {
            for (int i = 0; i < tabViews.size(); i++) {
              View tabParent = (View) tabViews.get(i);
              if (tabParent == v) {
                continue;
              }
              setTabState(tabParent, 2);
            }
          }
        }
      }
    });

    tabLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          enableTabsFocus();
          if (currentPage != position) {
            switchingFromTab = true;
            if (viewPager != null && viewPager.getChildCount() >= 3) {
              viewPager.setCurrentItem(position);
            }
          }
          // The focused style applies whether or not the page actually changed.
          setTabState(v, 0);
        } else {
          // Counts tabs without focus up to the first one that has it. With three tabs and none
          // focused, count reaches 3 and the tab losing focus keeps the selected style; if another
          // tab has focus the count stops short and this tab goes normal.
          int count = 0;
          if (tabViews != null) {
            for (int i = 0; i < tabViews.size(); i++) {
              ScaleLinearLayout tabParent = (ScaleLinearLayout) tabViews.get(i);
              if (!tabParent.hasFocus()) {
                count++;
              } else {
                break;
              }
            }
            if (count >= tabViews.size()) {
              setTabState(v, 1);
            } else {
              setTabState(v, 2);
            }
          }
        }
      }
    });
    tabViews.add(tabLayout);
    addView(tabLayout);
    // currentPage starts at 0, so the first tab starts in the selected style.
    if (position == 0) {
      setTabState(tabLayout, 1);
    }
  }

  /**
   * Each call adds another page listener and another full set of tabs.
   */
  public void setViewPager(ViewPager vp) {
    viewPager = vp;

    viewPager.addOnPageChangeListener(pageChangeListener);
    addAllTabs();
  }

  /**
   * Type 0 is focused (white text, focus-coloured line), 1 is selected (white text, white line), 2
   * is normal (normal text colour, hidden line); any other value changes nothing.
   */
  public void setTabState(View v, int type) {
    ScaleTextView tvTab = v.findViewById(R.id.ott_personal_topitem_name_tv);
    View lineView = v.findViewById(R.id.ott_personal_item_top_line_tv);
    switch (type) {
    case 0: {
      tvTab.setTextColor(getResources().getColor(android.R.color.white));
      lineView.setVisibility(View.VISIBLE);
      lineView.setBackgroundColor(
              getResources().getColor(R.color.ott_personal_login_line_top_focus));
      break;
    }
    case 1: {
      tvTab.setTextColor(getResources().getColor(android.R.color.white));
      lineView.setVisibility(View.VISIBLE);
      lineView.setBackgroundColor(getResources().getColor(android.R.color.white));
      break;
    }
    case 2: {
      tvTab.setTextColor(
              getResources().getColor(R.color.ott_personal_login_tv_top_normal));
      // INVISIBLE rather than GONE keeps the line's space, so the tab's size does not change
      // between states.
      lineView.setVisibility(View.INVISIBLE);
      break;
    }
    }
  }

  public void addAllTabs() {
    tabCount = viewPager.getAdapter().getCount();

    for (int i = 0; i < tabCount; ++i) {
      addTab(i);
    }
  }

}
