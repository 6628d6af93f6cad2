/*
 * Shows a list of menu entries, each a row with a left marker icon, a text label and a right icon,
 * and tracks two positions. The selected position is the entry last chosen by a click, and it
 * shows the marker. The position set through setFocusedPosition is drawn dimmed and cannot be
 * focused or clicked. Colours, icons and the row layout come from the optional ResourcesFunction
 * where it provides them, and library defaults fill the rest. updateItem restyles a row from these
 * two positions and its focus state whenever the row is bound, focused, unfocused or clicked, and
 * it records in selectedHolder which row currently shows the marker.
 */
package player.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.ui.model.MenuItemModel;
import com.cyvenor.tv.sdk.playerframework.view.VerticalListView;

import java.util.List;

import app.function.ResourcesFunction;
import app.util2.AppContextHolder;

public class MenuItemAdapter extends MenuAdapter
{
    /**
     * Alpha values for the right icon: 0.3 on the dimmed row, 1.0 on a focused row and 0.6 on any
     * other row.
     */
    private final float unfocusedAlpha = 0.3f;
    private final float focusedAlpha = 1.0f;
    private final float normalAlpha = 0.6f;
    private List items;
    private ResourcesFunction menuConfig;
    private int focusTextSize;
    private int normalTextSize;
    private int selectedTextColor;
    private int normalTextColor;
    private int disabledTextColor;
    private int focusedIconRes;
    private int selectedIconRes;
    private int selectedPosition;
    /**
     * -1 matches no row, so no row is dimmed until setFocusedPosition is called.
     */
    private int focusedPosition = -1;
    /**
     * The holder of the row that last showed the marker, so that the marker can be hidden there
     * when another row takes it.
     */
    private ItemViewHolder selectedHolder;

    public MenuItemAdapter(ResourcesFunction menuConfig, VerticalListView list, int defaultIndex, List items)
    {
        super(list);
        this.selectedPosition = defaultIndex;
        this.items = items;
        this.menuConfig = menuConfig;
        initResources();
    }

    /**
     * A configured icon pair or colour pair is used only when its array has at least two entries,
     * the first for focused or selected and the second for normal. A value still 0 afterwards
     * falls back to the library default, so a configured colour that resolves to 0 is replaced as
     * well. The disabled colour and both text sizes always come from the library resources.
     */
    private void initResources()
    {
        Resources resources = AppContextHolder.getAppContext().getResources();
        if (this.menuConfig != null)
        {
            int[] ids = this.menuConfig.getMenuItemSelectIconIds();
            if (ids != null && ids.length > 1)
            {
                this.focusedIconRes = ids[0];
                this.selectedIconRes = ids[1];
            }
            ids = this.menuConfig.getMenuItemTextColorIds();
            if (ids != null && ids.length > 1)
            {
                this.selectedTextColor = resources.getColor(ids[0]);
                this.normalTextColor = resources.getColor(ids[1]);
            }
        }
        if (this.focusedIconRes == 0)
        {
            this.focusedIconRes = R.drawable.sdkplayer_menu_item_focused_icon;
        }
        if (this.selectedIconRes == 0)
        {
            this.selectedIconRes = R.drawable.sdkplayer_menu_item_selected_icon;
        }
        if (this.selectedTextColor == 0)
        {
            this.selectedTextColor = resources.getColor(R.color.sdkplayer_seek_bar_time_text_color);
        }
        if (this.normalTextColor == 0)
        {
            this.normalTextColor = resources.getColor(R.color.sdkplayer_menu_text_unfocus_color);
        }
        this.disabledTextColor = resources.getColor(R.color.sdkplayer_menu_text_not_focusable_color);
        this.focusTextSize = resources.getDimensionPixelSize(R.dimen.sdkplayer_menu_text_size_focus);
        this.normalTextSize = resources.getDimensionPixelSize(R.dimen.sdkplayer_menu_text_size);
    }

    @Override
    public View createView(int i, View view, ViewGroup viewGroup)
    {
        ItemViewHolder holder;
        // A recycled view already carries its holder as its plain tag, so the layout is inflated
        // and searched only for new rows.
        if (view == null)
        {
            holder = new ItemViewHolder();
            Context context = AppContextHolder.getAppContext();
            int resID = R.layout.sdkplayer_menu_item_view;
            // A replacement layout must still contain the three view ids looked up below, or the
            // holder fields end up null.
            if (this.menuConfig != null && this.menuConfig.getMenuItemViewIds() != 0)
            {
                resID = this.menuConfig.getMenuItemViewIds();
            }
            view = LayoutInflater.from(context).inflate(resID, viewGroup, false);
            holder.leftIcon = view.findViewById(R.id.sdkplayer_menu_item_left_icon);
            holder.rightIcon = view.findViewById(R.id.sdkplayer_menu_item_right_icon);
            holder.text = view.findViewById(R.id.sdkplayer_menu_item_text_tv);
            view.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) view.getTag();
        }
        // Each element of items must be a MenuItemModel, or this cast fails.
        MenuItemModel item = (MenuItemModel) items.get(i);
        holder.text.setText(item.getName());
        holder.rightIcon.setBackgroundResource(item.getRightSourceId());
        // The dimmed row is made unfocusable, so neither the D-pad nor touch can give it focus;
        // every other row is made focusable again, because views are recycled.
        if (i == focusedPosition)
        {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
        else
        {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
        // A freshly bound row is styled as unfocused; focus styling comes later through
        // onFocusChange.
        updateItem(holder, i, false);
        return view;
    }

    /**
     * Only stores the position; rows already on screen are not restyled until they are bound
     * again.
     */
    public void setFocusedPosition(int position)
    {
        this.focusedPosition = position;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public void onClick(View v)
    {
        int currentPosition = (Integer) v.getTag(R.id.sdkplayer_vertical_list_position);
        // A click on the dimmed row is ignored and leaves the selection unchanged.
        if (currentPosition == this.focusedPosition)
        {
            return;
        }
        // A listener that returns false vetoes the click, and the selection stays where it was.
        if (itemClickListener != null && !itemClickListener.onItemClick(v, currentPosition))
        {
            return;
        }
        selectedPosition = currentPosition;
        list.setSelectedChild(selectedPosition);

        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        // The previous selected row's label goes back to the normal colour; its marker is hidden
        // inside updateIconState when this row takes over selectedHolder.
        if (selectedHolder != null)
        {
            selectedHolder.text.setTextColor(normalTextColor);
        }
        // The clicked row is styled as focused: with the selected position now equal to its
        // position, it gets the visible marker with the focused icon, focused text colour and
        // focus text size.
        updateItem(holder, currentPosition, true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // The superclass forwards the change to the item focus listener before this row is
        // restyled.
        super.onFocusChange(v, hasFocus);
        ItemViewHolder holder = (ItemViewHolder) v.getTag();

        int currentPosition = (Integer) v.getTag(R.id.sdkplayer_vertical_list_position);
        updateItem(holder, currentPosition, hasFocus);
    }

    /**
     * For example, with selected position 2 and dimmed position 4, row 2 without focus shows the
     * selected icon and selected colour at normal size, and row 4 shows the disabled colour
     * whatever its focus.
     */
    private void updateItem(ItemViewHolder holder, int currentPosition, boolean focused)
    {
        boolean isSelectedItem = (currentPosition == selectedPosition);
        updateIconState(isSelectedItem, focused, holder);

        boolean isFocusedItem = (currentPosition == focusedPosition);
        updateTextState(isFocusedItem, focused, isSelectedItem, holder);
    }

    /**
     * Only one marker is shown at a time: taking over selectedHolder hides the marker on the
     * previous holder, which may be the same holder when a recycled view is rebound.
     */
    private void updateIconState(boolean isSelectedItem, boolean focused, ItemViewHolder holder)
    {
        if (isSelectedItem)
        {
            if (selectedHolder != null)
            {
                selectedHolder.leftIcon.setVisibility(View.INVISIBLE);
            }
            selectedHolder = holder;
            holder.leftIcon.setVisibility(View.VISIBLE);
            if (focused)
            {
                holder.leftIcon.setBackgroundResource(focusedIconRes);
            }
            else
            {
                holder.leftIcon.setBackgroundResource(selectedIconRes);
            }
        }
        else
        {
            holder.leftIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dimmed state takes precedence over focus, focus over selection, and selection over the
     * normal style; only a focused row gets the larger text size.
     */
    private void updateTextState(boolean isFocusedItem, boolean focused, boolean isSelectedItem, ItemViewHolder holder)
    {
        if (isFocusedItem)
        {
            holder.rightIcon.setAlpha(unfocusedAlpha);
            holder.text.setTextColor(disabledTextColor);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }
        else
        {
            if (focused)
            {
                holder.rightIcon.setAlpha(focusedAlpha);
                holder.text.setTextColor(selectedTextColor);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, focusTextSize);
            }
            else
            {
                if (isSelectedItem)
                {
                    holder.rightIcon.setAlpha(normalAlpha);
                    holder.text.setTextColor(selectedTextColor);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                }
                else
                {
                    holder.rightIcon.setAlpha(normalAlpha);
                    holder.text.setTextColor(normalTextColor);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                }
            }
        }
    }

    /**
     * Cached child views of one row, stored as the row's plain tag.
     */
    private final class ItemViewHolder
    {
        View leftIcon;
        View rightIcon;
        TextView text;
    }
}
