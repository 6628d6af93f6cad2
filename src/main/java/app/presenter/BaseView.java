package app.presenter;

/**
 * The page side of a presenter; each page's own view interface extends it.
 */
public interface BaseView {
}
