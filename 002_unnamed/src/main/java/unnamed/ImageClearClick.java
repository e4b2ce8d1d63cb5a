/*
 * Debounced click that clears the picture in the given ImageView by setting its drawable to null;
 * for a view cleared this way, ImageCopyClick and ImageSaveClick take their no-image branch.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import mt.bzyapp.browser.MainActivity;

public class ImageClearClick extends DebouncedClickListener{
	private final MainActivity mainActivity;
	private final ImageView imageView;

    public ImageClearClick(MainActivity mainActivity,MainActivity activity, ImageView imageView){
        super(activity);
        this.mainActivity = mainActivity;
        this.imageView = imageView;
	}
	
	@Override
	public void onMultiClick(View v){
		imageView.setImageDrawable(null);
	}
}
