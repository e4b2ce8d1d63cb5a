package mt.bzyapp.browser.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * The QR scanner. Stand-in for the camera, which these machines lack: the frame to decode is a
 * picture the user picks (ACTION_GET_CONTENT); the decoding is zxing's.
 */
public class bzysm extends Activity {
	private static final int PICK_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null) {
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				Bitmap frame = BitmapFactory.decodeStream(in);
				int width = frame.getWidth(), height = frame.getHeight();
				int[] pixels = new int[width * height];
				frame.getPixels(pixels, 0, width, 0, 0, width, height);
				String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(width, height, pixels)))).getText();
				setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
			} catch (Exception e) {
				// No picture or no code in it: the scan ends cancelled, which the caller ignores.
			}
		}
		finish();
	}
}
