/*
 * Provider contract: start sign-in, then receive the Activity result that completes it.
 */
package app.login;

import android.content.Intent;

public interface LoginAuthorization {
    boolean startSignIn();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
