/*
 * Sends the name and password typed into the two fields to the pending HTTP authentication request
 * when the dialog button is clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

class AuthConfirmListener implements DialogInterface.OnClickListener {
    private final MainWebViewClient webViewClient;
    private final HttpAuthHandler handler;
    private final EditText usernameField;
    private final EditText passwordField;

    AuthConfirmListener(MainWebViewClient webViewClient, HttpAuthHandler handler, EditText usernameField, EditText passwordField) {
        this.webViewClient = webViewClient;
        this.handler = handler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both fields are read at click time, so the latest typed text is sent. Empty fields go on
        // as empty strings.
        handler.proceed(usernameField.getText().toString(), passwordField.getText().toString());
    }
}
