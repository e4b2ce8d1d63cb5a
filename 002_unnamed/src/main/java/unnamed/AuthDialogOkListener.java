/*
 * Handles the OK button of the HTTP login dialog by passing the typed username and password to the
 * pending HttpAuthHandler, so the protected request can continue.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

class AuthDialogOkListener implements DialogInterface.OnClickListener {
    private final BrowserWebViewClient    owner;
    private final HttpAuthHandler   authHandler;
    private final EditText usernameField;
    private final EditText passwordField;

    AuthDialogOkListener(BrowserWebViewClient owner, HttpAuthHandler authHandler, EditText usernameField, EditText passwordField) {
        this.owner = owner;
        this.authHandler = authHandler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fields are read at click time, so the last typed text is sent; an empty field is
        // sent as an empty string.
        authHandler.proceed(usernameField.getText().toString(), passwordField.getText().toString());
    }
}
