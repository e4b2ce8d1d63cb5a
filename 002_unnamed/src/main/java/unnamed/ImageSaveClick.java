/*
 * Debounced click that passes the ImageView's current image to saveOrShareImage with saveToGallery
 * set to true, or shows a toast when the view holds no drawable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import mt.bzyapp.browser.MainActivity;

public class ImageSaveClick  extends DebouncedClickListener{
	private final MainActivity mainActivity;
	private final ImageView imageView;

    public ImageSaveClick(MainActivity mainActivity,MainActivity activity, ImageView imageView) {
        super(activity);
        this.mainActivity = mainActivity;
        this.imageView = imageView;
    }

    @Override
    public void onMultiClick(View v) {
        // A null drawable, such as one left by ImageClearClick, takes the toast branch, and
        // saveOrShareImage is not called.
        if (imageView.getDrawable() != null) {
            // Set before saveOrShareImage: true here, false in ImageCopyClick, which is otherwise the same.
            mainActivity.saveToGallery = true;
            mainActivity.saveOrShareImage(imageView);
        } else {
            mainActivity.toastMessage = "没有图片";
            mainActivity.showCustomToast();
        }
    }
}
