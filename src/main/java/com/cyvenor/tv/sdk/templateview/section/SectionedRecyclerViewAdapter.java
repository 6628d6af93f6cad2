package com.cyvenor.tv.sdk.templateview.section;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.span.GridSpanAdapter;

public abstract class SectionedRecyclerViewAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * One entry per adapter position, holding the section that owns it, so its size equals
	 * getItemCount.
	 */
	private ArrayList sections;

	/**
	 * Item count of each section, in order. Their sum equals sections.size().
	 */
	private ArrayList sectionSizes;

	/**
	 * Each position's index inside its section, header included.
	 */
	private ArrayList itemIndexes;

	/**
	 * Creates a new {@link SectionedRecyclerViewAdapter}.
	 */
	public SectionedRecyclerViewAdapter() {
		this.sections = new ArrayList();
		this.sectionSizes = new ArrayList();
		this.itemIndexes = new ArrayList();
		// Ids equal positions (see getItemId), so ids follow positions, not items.
		this.setHasStableIds(true);
	}

	/**
	 * Returns the number of sections.
	 * 
	 * @return the number of sections
	 */
	public int getSectionCount() {
		return this.sectionSizes.size();
	}

	/**
	 * Gets the section that the item at the given adapter position belongs to.
	 * 
	 * @param sectionPositionIn the adapter position
	 * @return An instance of {@link GridSpanAdapter} or null if the
	 *         position is out of range.
	 */
	public GridSpanAdapter getSection(int sectionPositionIn) {
		// Takes an adapter position, not a section number.
		if (sectionPositionIn < 0 || sectionPositionIn >= this.sections.size()) {
			return null;
		} else {
			return (GridSpanAdapter) this.sections
					.get(sectionPositionIn);
		}
	}

	/**
	 * Gets the position of a given {@link GridSpanAdapter}.
	 * 
	 * @param section A section object
	 * @return The position of the section
	 */
	public int getSectionPosition(GridSpanAdapter section) {
		if (section != null) {
			int sectionCount = this.sectionSizes.size();
			int size = this.sections.size();
			int currentOffset = 0;

			for (int position = 0; position < sectionCount && currentOffset < size; ++position) {
				// Compares by identity the section found at each section's first position.
				if (this.sections.get(currentOffset) == section) {
					return position;
				}

				currentOffset += ((Integer) this.sectionSizes.get(position))
						.intValue();
			}
		}

		return -1;
	}

	public int getSectionItemIndex(int position) {
		if (position >= 0 && position < itemIndexes.size()) {

			GridSpanAdapter section = getSection(position);
			if (section == null) {
				return -1;
			}

			int itemIndex = ((Integer) this.itemIndexes.get(position))
					.intValue();

			// With a header, the header and the first item both map to 0. Example: indexes 0,1,2
			// give 0,0,1.
			if (itemIndex == 0 && section.isHeaderEnabled()) {
				return 0;
			} else {
				itemIndex -= section.isHeaderEnabled() ? 1 : 0;
				return itemIndex;
			}
		}
		return -1;
	}

	/**
	 * Returns the view type for the given adapter position.
	 * 
	 * @param position The adapter position
	 * @return The view type of the item at the position
	 */
	public int getSectionItemViewType(int position) {
		GridSpanAdapter section = getSection(position);
		if (section == null) {
			return 0;
		}

		if (section.isHeaderEnabled() && isSectionHeader(position)) {
			return getSectionHeaderType();
		}

		return section.getRowIndex(getSectionHeaderType(), getSectionItemIndex(position));
	}

	@Override
	public int getItemCount() {
		return sections.size();
	}

	@Override
	public long getItemId(int position) {
		// Inserting or removing sections shifts positions, so the same item's id changes.
		return position;
	}

	public abstract int getSectionHeaderType();

	/**
	 * Inserts a {@link GridSpanAdapter} at the given section position.
	 * 
	 * @param section
	 *            An instance of {@link GridSpanAdapter}
	 */
	public void insertSection(final int sectionPositionIn,
			final GridSpanAdapter section) {
		if (section != null && sectionPositionIn >= 0) {
			int count = 0;
			int currentOffset = 0;
			// Clamped so a position past the end appends. Example: sizes [3,2], insert at 5,
			// offset 5, added as the third section.
			int oldOffsetCount = Math.min(sectionPositionIn,
					this.sectionSizes.size());

			for (int currentItemIndexes = 0; currentItemIndexes < oldOffsetCount; ++currentItemIndexes) {
				currentOffset += ((Integer) this.sectionSizes
						.get(currentItemIndexes)).intValue();
			}

			// A section reporting 0 items adds a size entry but no positions.
			count = section.getItemCount();
			for (int currentItemIndexes = 0; currentItemIndexes < count; ++currentItemIndexes) {
				// The same section object fills every position it owns.
				this.sections.add(currentOffset + currentItemIndexes, section);
				this.itemIndexes.add(currentOffset + currentItemIndexes,
						Integer.valueOf(currentItemIndexes));
			}

			this.sectionSizes.add(oldOffsetCount, Integer.valueOf(count));
			this.notifyItemRangeChanged(currentOffset, count, "");
			this.notifyItemRangeInserted(currentOffset, count);
		}
	}

	public boolean isSectionHeader(int position) {
		int sectionCount = this.sectionSizes.size();
		GridSpanAdapter section = getSection(position);
		if (section == null) {
			return false;
		}

		// Only the first section's header can be at position 0.
		if (position == 0 && section.isHeaderEnabled()) {
			return true;
		}
		int nextSectionOffset = 0;

		for (int i = 0; i < sectionCount; ++i) {
			nextSectionOffset += ((Integer) this.sectionSizes.get(i))
					.intValue();
			// A header sits where a running offset lands. Example: sizes [3,2] make position 3 the
			// second section's header.
			if (nextSectionOffset == position && section.isHeaderEnabled()) {
				return true;
			}

			// Past the section holding the position, so no later offset can match.
			if (nextSectionOffset > position) {
				return false;
			}
		}

		return false;
	}

	/**
	 * Removes all sections from the adapter.
	 */
	public void clearSections() {
		this.sectionSizes.clear();
		this.itemIndexes.clear();
		this.sections.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Removes a section from the section list.
	 * 
	 * @param sectionPositionIn
	 *            The position of the section to remove
	 */
	public void removeSection(final int sectionPositionIn) {
		if (sectionPositionIn >= 0
				&& sectionPositionIn < this.sectionSizes.size()) {
			int currentOffset = 0;
			int itemCount = 0;

			for (int linearPosition = 0; linearPosition < sectionPositionIn; ++linearPosition) {
				currentOffset += ((Integer) this.sectionSizes
						.get(linearPosition)).intValue();
			}

			itemCount = ((Integer) this.sectionSizes.get(sectionPositionIn))
					.intValue();

			for (int linearPosition = currentOffset; linearPosition < currentOffset
					+ itemCount; ++linearPosition) {
				// The index stays at currentOffset because each removal shifts the following
				// entries down.
				this.sections.remove(currentOffset);
				this.itemIndexes.remove(currentOffset);
			}

			this.sectionSizes.remove(sectionPositionIn);
			// Sent before the removal notice, over the removed range.
			this.notifyItemRangeChanged(currentOffset, itemCount, "");
			this.notifyItemRangeRemoved(currentOffset, itemCount);
		}
	}

	/**
	 * Replaces an old section with a new one. The old section is removed and the new one
	 * is added in its place.
	 * 
	 * @param section A section object
	 */
	public void replaceSection(final int sectionPositionOut,
			final GridSpanAdapter section) {
		if (section != null) {

			if (sectionPositionOut >= 0
					&& sectionPositionOut < sectionSizes.size()) {
				int currentOffset = 0;

				int redrawRangeCount = 0;

				for (int pos = 0; pos < sectionPositionOut; ++pos) {
					currentOffset += ((Integer) this.sectionSizes.get(pos))
							.intValue();
				}

				final int previousSectionOffset = currentOffset;
				final int previousItemCount = ((Integer) this.sectionSizes
						.get(sectionPositionOut)).intValue();

				for (int pos = currentOffset; pos < currentOffset
						+ previousItemCount; ++pos) {
					// The fixed index works because each removal shifts the rest down.
					this.sections.remove(currentOffset);
					this.itemIndexes.remove(currentOffset);
				}

				this.sectionSizes.remove(sectionPositionOut);

				int newItemCount = section.getItemCount();

				for (int pos = 0; pos < newItemCount; ++pos) {
					this.sections.add(previousSectionOffset + pos, section);
					this.itemIndexes.add(previousSectionOffset + pos,
							Integer.valueOf(pos));
				}

				this.sectionSizes.add(sectionPositionOut,
						Integer.valueOf(newItemCount));
				// A change notice covers the shared count, then the difference is inserted or removed.
				// Example: old 3, new 5 redraws 3 positions and inserts 2.
				redrawRangeCount = Math.min(newItemCount, previousItemCount);
				this.notifyItemRangeChanged(previousSectionOffset,
						redrawRangeCount, "");
				if (newItemCount > previousItemCount) {
					this.notifyItemRangeInserted(previousSectionOffset + previousItemCount,
							newItemCount - previousItemCount);
				} else if (newItemCount < previousItemCount) {
					this.notifyItemRangeRemoved(previousSectionOffset + newItemCount,
							previousItemCount - newItemCount);
				}
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GridSpanAdapter section = getSection(position);
		if (section == null) {
			return;
		}
		if (section.isHeaderEnabled() && isSectionHeader(position)) {
			section.onViewRecycled(holder);
		} else {
			// TYPE_NORMAL
			section.onBindViewHolder(holder, getSectionItemIndex(position));
		}
	}

}
