/*
 * Hands each incoming intent to a VideoIntentUriParser, together with the DorsaFen callback that
 * forwards any Uri into BasePresenter's handling.
 */
package intent.presenter;

import android.content.Intent;

import app.jump.VideoIntentUriParser;
import sps.SpsCallback;
import dorsafen.DorsaFen;

public class ActivityIntentPresenter extends BasePresenter {
    private VideoIntentUriParser intentParser;

    public ActivityIntentPresenter(SpsCallback callback) {
        super(callback);
        intentParser = new VideoIntentUriParser();
    }

    @Override
    public void handleIntent(Intent intent, DorsaFen callback) {
        intentParser.parseIntent(intent, callback);
    }
}
