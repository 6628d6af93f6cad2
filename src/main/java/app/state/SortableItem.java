package app.state;

/**
 * The helper that PlayerHolder.getHelper() hands out. No helper is kept yet, so it has no members.
 */
public interface SortableItem {
}
