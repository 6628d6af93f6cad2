package listener;

/**
 * A listener a section may be given; it declares no callbacks of its own.
 */
public interface SectionListener {
}
