/*
 * Tab bar item decoration that adds nothing beyond RecyclerView.ItemDecoration's defaults.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import androidx.recyclerview.widget.RecyclerView;

public class TabBarDecoration extends RecyclerView.ItemDecoration {
}
