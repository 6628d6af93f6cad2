/*
 * Google sign-in for the login flow. startSignIn opens Google's sign-in screen from the held
 * Activity with request code 9001, and the host Activity must forward its onActivityResult here. A
 * non-expired ID token is then passed on as AuthorizationInfo to handleAuthorizeSuccess, while
 * missing or expired tokens and ApiException failures go to notifyError.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleAuthorization extends BaseLoginAuthorization {


    private GoogleSignInClient signInClient;

    public GoogleAuthorization() {
        super("google");
    }

    /**
     * Asks Google for an ID token for the given server client id plus the email; built once per
     * instance and reused by every startSignIn.
     */
    private final GoogleSignInOptions signInOptions = new GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build();

    /**
     * 处理登录返回的结果
     *
     * @param task SignIn回来的Task
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // Needs both a non-empty ID token and an unexpired account; the ID token goes in as
            // the access token, the Google account id as openid, and the token secret is empty.
            if (!TextUtils.isEmpty(account.getIdToken()) && !account.isExpired()) {
                AuthorizationInfo info = new AuthorizationInfo(getPlatform(), account.getIdToken(), account.getId(), System.currentTimeMillis(), "");
                handleAuthorizeSuccess(info);
            } else {
                notifyError(-1000, "account is empty or account is expired");
            }
        } catch (ApiException e) {
            e.printStackTrace();
            Log.w("GoogleAuthLogin", "signInResult:failed code=" + e.getStatusCode() + " ;errorMsg = " + e.getMessage());
            // The Google status code becomes errCode, so callers see Google's own error codes.
            notifyError(e.getStatusCode(), e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9001, the one startSignIn uses, is handled; resultCode is not checked
        // because the Task carries success or failure.
        if (requestCode == 9001) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    @Override
    public boolean startSignIn() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (signInOptions == null) {//检测是否成功创建
            return false;
        }
        // A new client is made on every call, bound to the current Activity.
        signInClient = GoogleSignIn.getClient(activity, signInOptions);
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
        return true;
    }

    @Override
    public void detach() {
        // Drops the client before the base detach cuts pending user-info replies.
        signInClient = null;
        super.detach();
    }
}
