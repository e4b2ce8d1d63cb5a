package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the page's full-screen video view over the whole window; touches stay in it.
 */
public class CustomViewFrame extends FrameLayout {

    public CustomViewFrame(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
