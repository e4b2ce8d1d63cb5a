package mt.bzyapp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's viewfinder; it collects the candidate points that the decoder reports.
 */
public class ViewfinderView extends View {
	private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
	}
}
