/*
 * Positive-button handler for the read-aloud dialog built by TextReadLongClick. Empty input gets a
 * toast. Otherwise it calls toggleReadAloud, clears speakEnabled, stores the text and calls
 * initTextToSpeech.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class TextReadDialogClick implements DialogInterface.OnClickListener{
    private final TextReadLongClick owner;
    private final EditText input;

    TextReadDialogClick(TextReadLongClick owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // length() counts raw characters, so input made only of spaces passes, unlike
        // QrCodeGenerateClick, which trims first.
        if(input.length()<1) {
            owner.activity.toastMessage = "没有文本";
            owner.activity.showCustomToast();
        } else {
            owner.activity.toggleReadAloud();
            owner.activity.speakEnabled = false;
            // The entered text goes into readAloudText before initTextToSpeech runs.
            owner.activity.readAloudText = input.getText().toString();
            owner.activity.initTextToSpeech();
        }
    }
}
