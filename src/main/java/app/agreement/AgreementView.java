/*
 * Callback the agreement fetcher uses to pass title, text and link to the screen.
 */
package app.agreement;

import app.account.LoginCallback;

public interface AgreementView extends LoginCallback {
    void showAgreement(String title, String message, String linkUrl);
}
