/*
 * Single-method callback that receives an integer progress value whenever it changes.
 */
package callback2;

public interface ProgressListener {
    void onProgressChanged(int progress);
}
