/*
 * Holds settings and transient state that one VerticalRecyclerView shares with all its rows. The
 * list's setters fill it and the row animator updates it. Defaults are near display mode with
 * shadow, partial visibility on, and the standard item layout.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.desktop.widget.DisplayOption;
import com.cyvenor.tv.sdk.desktop.widget.IKeyHandler;
import com.cyvenor.tv.sdk.templateview.R;

public class ViewInfoState {
    DisplayOption displayOption;
    RecyclerView.RecycledViewPool recycledViewPool;
    public IKeyHandler keyHandler;
    public VerticalRecyclerView.OnRowHeadDataBindHandler onRowHeadDataBindHandler;
    
    int shadowColor;
    boolean displayPartVisible = true;
    /**
     * When true, VerticalRecyclerView.addView throws on any RowListView.
     */
    boolean transitioning;
    /**
     * Latest fraction written by the row animator listener.
     */
    float animFraction;
    int rowHeadLayoutResource;
    int itemLayoutResource = R.layout.sdk_templateview_row_item;
    public ViewInfoState() {
        recycledViewPool = new RecyclerView.RecycledViewPool();
        displayOption = new DisplayOption.Builder().displayMode(DisplayOption.DisplayMode.NEAR).showShadow(true).build();
    }
}
