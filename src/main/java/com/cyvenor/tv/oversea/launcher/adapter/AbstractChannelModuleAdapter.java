/*
 * Abstract RecyclerView adapter typed by a BaseRowBean subtype with ModuleHolder view holders; it
 * declares no members, so concrete subclasses must implement the adapter's abstract methods.
 */
package com.cyvenor.tv.oversea.launcher.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.oversea.launcher.adapter.holder.ModuleHolder;
import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;

public abstract class AbstractChannelModuleAdapter<T extends BaseRowBean> extends RecyclerView.Adapter<ModuleHolder> {}
