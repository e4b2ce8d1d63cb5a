/*
 * Starts the system content picker for images; the result returns to the activity tagged with its
 * request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Picks the app icon; onActivityResult takes a .png or .jpg under imagePickRequest.
 */
public class IconClickListener extends DebouncedClickListener {

    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image type is offered here; the file kind is checked later, by the result handler.
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.imagePickRequest);
    }

    public IconClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
