/*
 * Routes each intent through a VideoIntentUriParser, which receives the DorsaFen callback that
 * leads into BasePresenter's Uri handling.
 */
package intent.presenter;

import android.content.Intent;

import app.jump.VideoIntentUriParser;
import sps.SpsCallback;
import dorsafen.DorsaFen;

public class RouterIntentPresenter extends BasePresenter {
    private VideoIntentUriParser intentRouter;

    public RouterIntentPresenter(SpsCallback view) {
        super(view);
        intentRouter = new VideoIntentUriParser();
    }

    @Override
    public void handleIntent(Intent intent, DorsaFen callback) {
        intentRouter.parseIntent(intent, callback);
    }
}
