/*
 * Hosts one SearchFragment inside a single-page ViewPager and passes remote key events on to it.
 * onCreate creates the fragment before finding the pager and setting the adapter, because the
 * adapter hands back that same field instance. When the activity is destroyed, the fragment first
 * receives onFocusLost so it can report any pending voice-panel input.
 */
package com.cyvenor.tv.oversea.search.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.oversea.search.R;

public class SearchActivity extends TVBaseFragmentActivity {

    private ViewPager viewPager;

    private SearchFragment fragment;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent keyEvent) {
        if (fragment != null) {
            return fragment.onKeyEvent(keyEvent);
        } else {
            return super.onCustomKeyEvent(keyEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Order matters: getItem returns the field set here, and setupAdapter needs viewPager
        // already found, or setAdapter would hit a null reference.
        initFragment();

        initViewPager();

        setupAdapter();

        initPlaceholder();
    }

    @Override
    protected void onDestroy() {
        if (fragment != null) {
            fragment.onFocusLost();
        }
        super.onDestroy();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.viewpager);
    }

    private void initFragment() {
        fragment = new SearchFragment();
    }

    private void initPlaceholder() {
    }

    private void setupAdapter() {
        // With a count of 1, the pager only asks for position 0 and always receives the single
        // fragment created in onCreate.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
