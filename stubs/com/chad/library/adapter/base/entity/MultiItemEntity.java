// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a small working adapter with the members this app calls, on AndroidX RecyclerView.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
