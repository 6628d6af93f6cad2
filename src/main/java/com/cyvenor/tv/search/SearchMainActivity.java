/*
 * Hosts the search screen: it sets a window background and layout, places a new SearchMainFragment
 * in the content container, and on each later intent stores that intent and calls
 * notifyEnterDesktop on the fragment.
 */
package com.cyvenor.tv.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;

public class SearchMainActivity extends TVBaseFragmentActivity {
    private SearchMainFragment fragment;

    /**
     * Keeps the fragment reference so onNewIntent can reach it.
     */
    private void showMainFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        fragment = new SearchMainFragment();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        this.setContentView(R.layout.search_input_layout);

        showMainFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return this newer intent, not the launching one.
        setIntent(intent);

        // Recreates the fragment when the field is unset, so the call below has a target.
        if (null == fragment)
            showMainFragment();

        fragment.notifyEnterDesktop();
    }

}
