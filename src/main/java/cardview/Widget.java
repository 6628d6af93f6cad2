package cardview;

import com.cyvenor.tv.sdk.templateview.data.DataSource;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.WidgetChangeStatus;

import app.cardview.BasicCardBuilder;
import app.cardview.LorleRioPresenter;
import app.view.SimpleImageItem;
import app.view.TitleOutItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base element in a widget tree.
 *
 */
public abstract class Widget {

    /**
     * Shared by all widgets. Containers add removed children here and recycleAll drains it.
     * Callers synchronize on the list itself.
     */
    protected static final List recycledWidgets = new CopyOnWriteArrayList();
    private DataSource dataSource;
    private boolean active;
    private boolean enabled = true;
    public boolean needsRefresh = false;
    /**
     * The change status of this widget.
     */
    private WidgetChangeStatus changeStatus = WidgetChangeStatus.InitChange;

    /**
     * Parent widget of this widget.
     */
    protected WidgetContainer parent;

    // Construction
    /**
     * Returns an empty, new example of the specified widget type which can later be set with external data.
     * @param type the widget type
     * @return the new widget
     */
    public static Widget create(int type) {
        // Only type 25 gets a LorleRioPresenter. Every other type, including 6 and 7, gets a
        // BasicCardBuilder.
        switch (type) {
            case 25:
                return new LorleRioPresenter(type);
            case 6:
            case 7:
            default:
                return new BasicCardBuilder( type);
        }
    }


    /**
     * Any type other than 268435710 yields a TitleOutItem, whether or not it is listed.
     */
    public static Widget createWithClick(int type, OnItemClick onItemClick) {
        switch (type) {
            case 268435467:
                return new TitleOutItem(type, onItemClick);
            case 268435710:
                return new SimpleImageItem(type, onItemClick);
            default:
                return new TitleOutItem(type, onItemClick);
        }
    }


    /**
     * Recycle all the widgets that need recycling.
     */
    public static void recycleAll() {
        // Removing while iterating is allowed because a copy-on-write list iterates over a
        // snapshot. Each widget is out of the list before its onRecycle runs.
        synchronized (recycledWidgets) {
            for (Widget widget : (List<Widget>) recycledWidgets) {
                recycledWidgets.remove(widget);
                widget.onRecycle();
            }
        }
    }

    // Properties
    /**
     * Returns the change status of this widget, which is a flag whether the widget has changed or not.
     * @return {@link #changeStatus}
     */
    public WidgetChangeStatus getChangeStatus() {
        return this.changeStatus;
    }

    /**
     * Returns the data source for this widget.
     * @return {@link #dataSource}
     */
    public DataSource getDataSource() {
        return this.dataSource;
    }

    /**
     * Returns whether the current widget is active or not.
     * @return {@link #active}
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * Returns whether this widget has a parent and both it and all its ancestors are active.
     * @return {@code true} or {@code false}
     */
    public boolean isEffectivelyActive() {

        // This walks up the parent chain. A widget without a parent, including the root of a tree,
        // always reports false.
        return this.parent != null && this.parent.isEffectivelyActive() && this.active;
    }

    // Internals
    /**
     * Called when the widget should be recycled.
     */
    public void onRecycle() {

    }

    /**
     * Called to handle a message in the widget.
     * @param msg The message id.
     * @param userInfo If given, some user info for use with the message.
     */
    public void onMessage(int msg, Object userInfo) {

    }

    /**
     * Updates the widget.
     * @return an implementation-defined result
     */
    public abstract Object update();

    /**
     * Sets the {@link #changeStatus}.
     * @param changeStatus the proposed {@link #changeStatus}
     */
    public void setChangeStatus(WidgetChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    /**
     * Sets the {@link #dataSource} for this widget.
     * @param dataSource the data source
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Sets whether the current widget is active or not.
     * @param active the boolean which {@link #active} is set to
     */
    protected void setActive(boolean active) {
        this.active = active;
    }
}
