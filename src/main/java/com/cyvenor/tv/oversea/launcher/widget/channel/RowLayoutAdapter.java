/*
 * Declares an empty interface with no methods; VerticalRecyclerView.setLayoutAdapter accepts it as
 * a parameter.
 */
package com.cyvenor.tv.oversea.launcher.widget.channel;

public interface RowLayoutAdapter {
}
