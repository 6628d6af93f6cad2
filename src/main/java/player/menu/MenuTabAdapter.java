/*
 * Shows a list of tab titles, one text row per element of tabs, and relies on MenuAdapter for
 * selection, D-pad movement and listener forwarding. The row layout is the library default unless
 * the optional ResourcesFunction supplies a non-zero layout id.
 */
package player.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.sdk.playerframework.R;
import com.cyvenor.tv.sdk.playerframework.view.VerticalListView;

import java.util.List;

import app.function.ResourcesFunction;
import app.util2.AppContextHolder;

public class MenuTabAdapter extends MenuAdapter
{
    private List tabs;
    private ResourcesFunction menuConfig;

    public MenuTabAdapter(ResourcesFunction menuConfig, VerticalListView list, List tabs)
    {
        super(list);
        this.menuConfig = menuConfig;
        this.tabs = tabs;
    }

    @Override
    public View createView(int i, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            Context context = AppContextHolder.getAppContext();
            int resID = R.layout.sdkplayer_menu_tab_view;
            // Whichever layout is used, its root view must be a TextView, because createView casts
            // it to set the title.
            if (this.menuConfig != null && this.menuConfig.getMenuTabViewIds() != 0)
            {
                resID = this.menuConfig.getMenuTabViewIds();
            }
            view = LayoutInflater.from(context).inflate(resID, viewGroup, false);
        }
        ((TextView) view).setText((CharSequence) tabs.get(i));
        return view;
    }

    @Override
    public int getCount()
    {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object getItem(int i)
    {
        return tabs == null ? null : tabs.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }
}
