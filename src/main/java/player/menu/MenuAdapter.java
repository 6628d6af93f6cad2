/*
 * Supplies the shared row behaviour for the vertical menu lists: subclasses build each row in
 * createView, and getView wires the returned row to this adapter as its key, click and focus
 * listener, attaches a touch handler and stores the row's position under a keyed tag. Every
 * callback reads that tag back to find the row's position. Up and down D-pad presses move the
 * list's selection, and other events go to the optional item listeners.
 */
package player.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.view.VerticalListView;

public abstract class MenuAdapter extends BaseAdapter
        implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * The list these rows belong to; clicks set its selected child, and D-pad up and down move its
     * selection.
     */
    VerticalListView list;
    /**
     * Each of these three listeners is optional; while one is null, the matching event is simply
     * not forwarded.
     */
    OnItemKeyListener itemKeyListener;
    OnItemClickListener itemClickListener;
    OnItemFocusChangeListener itemFocusListener;

    public MenuAdapter(VerticalListView list)
    {
        this.list = list;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void setItemFocusListener(OnItemFocusChangeListener itemFocusListener)
    {
        this.itemFocusListener = itemFocusListener;
    }

    public void setItemKeyListener(OnItemKeyListener itemKeyListener)
    {
        this.itemKeyListener = itemKeyListener;
    }

    /**
     * May return null, in which case getView hands null back without attaching any listener or
     * tag.
     */
    protected abstract View createView(int index, View convertView, ViewGroup parent);

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        View retView = createView(i, view, viewGroup);
        if (retView != null)
        {
            retView.setOnKeyListener(this);
            retView.setOnClickListener(this);
            retView.setOnFocusChangeListener(this);
            retView.setOnTouchListener(new ItemTouchClickListener());
            // The position goes under a keyed tag, so a subclass can still use the view's plain
            // tag, as MenuItemAdapter does for its holder; each handler casts this back to
            // Integer.
            retView.setTag(R.id.sdkplayer_vertical_list_position, i);
        }
        return retView;
    }

    @Override
    public void onClick(View v)
    {
        // The list's selection is updated before the listener runs, so the listener already sees
        // the clicked row as selected.
        int position = (Integer) v.getTag(R.id.sdkplayer_vertical_list_position);
        list.setSelectedChild(position);

        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // The position is read only when a listener exists, so a row without the tag cannot fail
        // here unless a listener is set.
        if (itemFocusListener != null && v != null)
        {
            int position = (Integer) v.getTag(R.id.sdkplayer_vertical_list_position);
            itemFocusListener.onItemFocusChange(v, position, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only key presses are handled here; the release of an up or down key falls through to the
        // item key listener below.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_UP)
            {
                list.moveUp();
                return true;
            }
            else if (code == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                list.moveDown();
                return true;
            }
        }

        // Any other key, and every key release, goes to the item key listener, whose result
        // decides whether the event is consumed.
        if (itemKeyListener != null)
        {
            int position = (Integer) v.getTag(R.id.sdkplayer_vertical_list_position);
            return itemKeyListener.onItemKey(v, event, position);
        }
        return false;
    }

    public interface OnItemClickListener
    {
        public boolean onItemClick(View view, int position);
    }

    public interface OnItemFocusChangeListener
    {
        public void onItemFocusChange(View view, int position, boolean hasFocus);
    }

    public interface OnItemKeyListener
    {
        public boolean onItemKey(View view, KeyEvent event, int position);
    }

    /**
     * Turns a finger release into exactly one click and gives the touched row focus, for rows used
     * with touch as well as the D-pad.
     */
    class ItemTouchClickListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                v.performClick();
                // The release is consumed here so the view does not click a second time; a
                // cancel clears its pressed state and pending callbacks instead, and the row
                // takes focus as its own release would have given it.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                v.onTouchEvent(cancel);
                cancel.recycle();
                v.requestFocus();
                return true;
            }
            // Returning false leaves any other event to the view's own touch handling.
            return false;
        }
    }
}
