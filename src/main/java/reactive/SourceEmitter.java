/*
 * Source that takes an Observer2 and delivers its events to it.
 */
package reactive;

public interface SourceEmitter {
    void subscribe(Observer2 observer);
}
