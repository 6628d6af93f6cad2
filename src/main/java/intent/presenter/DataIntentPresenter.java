/*
 * Skips parsing and passes the intent's data Uri straight to BasePresenter, where a null Uri
 * finishes the view.
 */
package intent.presenter;

import android.content.Intent;

import sps.SpsCallback;
import dorsafen.DorsaFen;

public class DataIntentPresenter extends BasePresenter {
    public DataIntentPresenter(SpsCallback callback) {
        super(callback);
    }

    @Override
    public void handleIntent(Intent intent, DorsaFen callback) {
        callback.handleUri(intent.getData());
    }
}
