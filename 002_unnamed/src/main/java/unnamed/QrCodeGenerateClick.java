/*
 * Debounced click that encodes the trimmed input text as an 800 by 800 QR bitmap through
 * QrCodeGenerator. It shows the bitmap with a fade-in and scrolls the ScrollView to the bottom.
 * When no bitmap comes back, the static MainActivity.qrPending flag picks which toast appears.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import mt.bzyapp.browser.MainActivity;

public class QrCodeGenerateClick extends DebouncedClickListener{
    private final MainActivity mainActivity;
    private final EditText input;
    private final ImageView imageView;
    private final ScrollView scrollView;

    public QrCodeGenerateClick(MainActivity mainActivity,MainActivity activity, EditText input,
                               ImageView imageView, ScrollView scrollView) {
        super(activity);
        this.mainActivity = mainActivity;
        this.input = input;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }

    @Override
    public void onMultiClick(View v) {
        // Set to true before generation; the failure branch reads it afterwards, so the second
        // toast appears only if the flag is false once createQRCode has returned.
        MainActivity.qrPending =true;
        Bitmap qrBitmap = QrCodeGenerator.createQRCode(input.getText().toString().trim(),800, 800, null);
        if (qrBitmap != null) {
            imageView.setImageBitmap(qrBitmap);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            // Alpha goes from 0 to 1 over 200 ms, fading the new code in.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(200);
            imageView.startAnimation(animation);
        } else {
            // true is reported as missing text, false as text over the limit.
            if(MainActivity.qrPending) {
                mainActivity.toastMessage = "没有文本";
                mainActivity.showCustomToast();
            } else {
                mainActivity.toastMessage = "文本超限";
                mainActivity.showCustomToast();
            }
        }
    }
}
