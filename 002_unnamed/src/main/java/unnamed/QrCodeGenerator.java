package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

import mt.bzyapp.browser.MainActivity;

/**
 * This class represents the implementation of the QR-Code.
 */
public class QrCodeGenerator {


    /**
     * This method allows to create a QR-Code bitmap.
     *
     * @param contents the string which should be encoded in the QR-Code.
     * @param width    the desired width of the resulting QR-Code.
     * @param height   the desired height of the resulting QR-Code.
     * @param logo     the bitmap which should be inserted into the QR-Code image. This parameter is optional.
     * @return the final QR-Code bitmap.
     */
    public static Bitmap createQRCode(String contents, int width, int height, Bitmap logo) {


        // Null or empty contents return null without encoding anything.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        Bitmap scaledLogo = null;
        if (logo != null) {
            Matrix scaleMatrix = new Matrix();
            // The logo is scaled uniformly to fit one fifth of each side. For example, a 500x500
            // code with a 200x100 logo gives sx 0.5 and sy 1.0, so the logo becomes 100x50.
            float sx = width * 1.0f / 5 / logo.getWidth();
            float sy = height * 1.0f / 5 / logo.getHeight();
            float logoScale = Math.min(sx, sy);
            scaleMatrix.postScale(logoScale, logoScale);
            scaledLogo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), scaleMatrix, true);
        }
        int logoWidth = 0, logoHeight = 0;
        // Without a logo the size stays 0, so the loop's logo test never matches.
        int logoX = width / 2, logoY = height / 2;
        if (scaledLogo != null) {
            logoWidth = scaledLogo.getWidth();
            logoHeight = scaledLogo.getHeight();
            // Centres the logo; with the example above, x = (500 - 100) / 2 = 200.
            logoX = (width - logoWidth) / 2;
            logoY = (height - logoHeight) / 2;
        }

        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High error correction keeps the code readable even though the logo covers its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, new Integer(0));

        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            // One ARGB int per pixel in row-major order, at offset y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int rowOffset = y * width;
                for (int x = 0; x < width; x++) {
                    int offset = rowOffset + x;
                    if (x >= logoX && x < logoX + logoWidth && y >= logoY && y < logoY + logoHeight) {
                        int pixel = scaledLogo.getPixel(x - logoX, y - logoY);
                        // Fully transparent logo pixels show the QR module underneath.
                        if (pixel == Color.TRANSPARENT) {
                            if (matrix.get(x, y)) {
                                pixel = Color.BLACK;
                            } else {
                                pixel = Color.WHITE;
                            }
                        }
                        pixels[offset] = pixel;
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[offset] = Color.BLACK;
                        } else {
                            pixels[offset] = Color.WHITE;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure clears MainActivity.qrPending and returns null.
            MainActivity.qrPending = false;
            System.out.print(e);
        }
        return null;
    }
}
