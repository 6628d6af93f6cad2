package cardview;

import java.util.List;

/**
 * A {@link Widget} that can have a number of child {@link Widget}s.
 *
 */
public abstract class WidgetContainer extends Widget {

    /**
     * An array of the widget's child Widgets.
     */
    private Widget[] children = new Widget[20];

    /**
     * Current number of children.
     */
    private int childCount = 0;

     // Internals

    /**
     * Inserts a child at the specified index, expanding the size of {@link #children} as necessary. If the index passed is
     * equal to {@link #childCount}, it will be inserted at the end of the array; a larger index is ignored.
     * @param child the {@link Widget} to be inserted
     * @param index the specified index
     */
    private void insertChild(Widget child, int index) {

        // Capacity grows by 12 slots only when the array is full, for example 20 to 32 to 44.
        // Callers pass only 0..childCount; a negative index reaching this point would make
        // arraycopy throw.
        Widget[] origChildren = children;
        int origLen = childCount;
        int newLen = origChildren.length;

        if (index == origLen) {

            // Inserting at end

            if (newLen == origLen) {
                children = new Widget[newLen + 12];
                System.arraycopy(origChildren, 0, children, 0, newLen);
                origChildren = children;
            }
            origChildren[childCount++] = child;

        } else if (index < origLen) {

            // Inserting at index

            if (newLen == origLen) {
                // When full, the elements before and after the gap are copied into the larger
                // array, so no separate shift is needed.
                children = new Widget[newLen + 12];
                System.arraycopy(origChildren, 0, children, 0, index);
                System.arraycopy(origChildren, index, children, index + 1, origLen - index);
                origChildren = children;
            } else {
                // When there is spare capacity, the tail is shifted right by one in place.
                // arraycopy handles the overlapping ranges.
                System.arraycopy(origChildren, index, origChildren, index + 1, origLen - index);
            }

            origChildren[index] = child;
            childCount++;
        }
    }

    /**
     * Removes a child at the specified index.
     * @param index the specified index
     */
    private void removeChildAt(int index) {

        Widget[] origChildren = children;
        int origLen = childCount;

        // The removed child is queued in recycledWidgets and is recycled only when recycleAll
        // runs.
        if (index == origLen - 1) {

            // Removing at end

            synchronized (recycledWidgets) {
                recycledWidgets.add(children[index]);
            }
            children[index].parent = null;

            // The freed slot is cleared so the array does not keep a reference to the removed
            // child.
            origChildren[--childCount] = null;

        } else if (index < 0 || index >= origLen) {

            // Invalid index removal

            throw new IndexOutOfBoundsException();

        } else {
            // Removing at index

            Widget removed = origChildren[index];
            removed.parent = null;

            // The tail is shifted left over the removed slot. For example, with 5 children,
            // removing index 1 moves indices 2..4 to 1..3 and then clears slot 4.
            System.arraycopy(origChildren, index + 1, origChildren, index, origLen - index - 1);

            synchronized (recycledWidgets) {
                recycledWidgets.add(removed);
            }

            origChildren[--childCount] = null;
        }
    }

    @Override
    public void onRecycle() {
        // Only the first childCount slots are live, so the loop goes no further.
        for (int i = 0; i < childCount; ++i) {
            children[i].onRecycle();
        }

        super.onRecycle();
    }

    @Override
    public void onMessage(int msg, Object userInfo) {
        // Messages therefore propagate through the whole subtree.
        dispatchMessage(msg, userInfo);
    }

    @Override
    public Object update() {
        for (int i = 0; i < childCount; ++i) {
            children[i].update();
        }
        return null;
    }

    // Public interface
    /**
     * Adds a child to the container. This is the same as adding the child at the highest possible index.
     * @param child the child {@link Widget}
     */
    public void addChild(Widget child) {
        addChildAt(child, -1);
    }

    /**
     * Adds a child to the container at a given index. If the index is lower than zero, the child will be added at
     * the highest possible index.
     * @param child the child {@link Widget}
     * @param index the specified index. If lower than zero, it will be added at the highest possible index
     */
    public void addChildAt(Widget child, int index) {

        // A widget belongs to at most one container. removeAllChildren clears parent, which makes
        // a child attachable again.
        if (child.parent != null) {
            throw new IllegalStateException("The specified child already has a parent. ");
        }

        // A negative index means append, so addChild and addChildAt(child, -1) are the same.
        if (index < 0) {
            index = childCount;
        }

        if (index > childCount) return;
        child.parent = this;
        insertChild(child, index);
    }

    /**
     * Returns the child at the given index.
     * @param index the index of the child
     * @return The child. Returns {@code null} if the index is invalid
     */
    public Widget getChild(int index) {
        Widget child = null;

        if (index >= 0 && index < childCount) {
            child = children[index];
        }

        return child;
    }

    /**
     * Returns the number of child widgets.
     * @return the number of child widgets
     */
    public int getChildCount() {
        return this.childCount;
    }

    /**
     * Returns the index of the specified child.
     * @param child the specified child
     * @return the index which the child is at, or -1 if it is not a child
     */
    public int indexOfChild(Widget child) {

        int index = -1;
        int count = this.childCount;
        Widget[] mChildren = this.children;

        for (int i = 0; i < count; ++i) {
            if (mChildren[i] == child) {
                return i;
            }
        }

        return index;
    }

    /**
     * Removes all the child Widgets from the {@link #children}.
     */
    public void removeAllChildren() {
        // Remove widgets from end to start

        int count = this.childCount;
        if (count <= 0) return;

        Widget[] children = this.children;

        // childCount is zeroed before the loop, so the container already reports no children while
        // they are detached.
        this.childCount = 0;

        // Children are handled from last to first. Each one is queued for recycling and has its
        // parent cleared so it can join another container.
        for (--count; count >= 0; count--) {

            Widget w = children[count];
            synchronized (recycledWidgets) {
                recycledWidgets.add(w);
            }
            w.parent = null;
            children[count] = null;
        }
    }

    /**
     * Removes the given child from the container.
     * @param child the specified child
     */
    public void removeChild(Widget child) {

        // The lookup compares by identity, not equals(). A widget that is not a child is ignored.
        int index = indexOfChild(child);

        if (index >= 0) {
            removeChildAt(index);
        }
    }

    /**
     * Sends a message to all the children of the container.
     * @param msg The message to send
     * @param userInfo If given, some optional user-defined data to include with the message.
     */
    public void dispatchMessage(int msg, Object userInfo) {

        // The count is read once before dispatch. Null slots are skipped.
        int count = this.childCount;
        for (int i = 0; i < count; ++i) {

            Widget w = this.children[i];
            if (w != null) {
                w.onMessage(msg, userInfo);
            }
        }
    }
}
