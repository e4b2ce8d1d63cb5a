/*
 * Tests the QR dialog that smqr opens, saving its picture under Pictures/MTLLQ, sharing it through
 * the file provider, and scanning through smfw, which starts bzysm for a result. Native graphics
 * mode makes the bitmaps real, so a saved code can be decoded again. The scan helper plays both
 * sides. It builds bzysm from the intent the browser started, answers its image pick with a file,
 * and hands the scanner's result back to the browser. The browser is paused and resumed around the
 * scan.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mt.bzyapp.browser.android.bzysm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unnamed.QrCodeGenerator;
import unnamed.ZxingCaptureConfig;

/** QR codes: make one in the dialog, save or share it, scan one (jobs Q1-Q3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    /**
     * Raw view ids of the dialog's text field, image view, and save, generate and share buttons,
     * used with findViewById.
     */
    static final int TEXT = 2131492982, IMAGE = 2131492983, SAVE = 2131492984, GENERATE = 2131492985, SHARE = 2131492986;
    /**
     * The controller is kept so scan can pause and resume the browser.
     */
    final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity a = main.get();

    @Before
    public void forgetStartUp() {
        idle();
        // Empties the queue of activities started for a result during setup, then the plain
        // starts, so each test sees only the intents it triggers.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
        }
        shadowOf(a).clearNextStartedActivities();
    }

    Dialog make(String text) {
        // smqr opens the dialog with the given text already filled in.
        a.smqr(text);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        // idle lets work posted by the click finish before the test checks toasts or the image.
        d.findViewById(id).performClick();
        idle();
    }

    /** Generates from the given text, after the button's 1 s debounce (which reads the real clock). */
    static void generate(Dialog d, String text) throws InterruptedException {
        Thread.sleep(1000);
        ((EditText) d.findViewById(TEXT)).setText(text);
        click(d, GENERATE);
    }

    static Bitmap image(Dialog d) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) d.findViewById(IMAGE)).getDrawable();
        // No drawable means no picture has been made.
        return shown == null ? null : shown.getBitmap();
    }

    /** Scans as a page starts it, picking the given picture in the scanner; returns its result. */
    Intent scan(File picture) {
        a.smfw();
        idle();
        // The browser's request must carry a ZxingCaptureConfig under zxingConfig.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(started.getSerializableExtra("zxingConfig") instanceof ZxingCaptureConfig);
        // The browser is paused while the scanner is in front and resumed after its result, as a
        // real switch of activities would do.
        main.pause();
        Activity scanner = Robolectric.buildActivity(bzysm.class, started).setup().get();
        // The scanner asks to pick content at once; answering with a file URI makes it decode that
        // picture and finish.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are delivered to the browser as the answer to its
        // own request.
        shadowOf(a).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        main.resume();
        idle();
        return shadowOf(scanner).getResultIntent();
    }

    static File png(Bitmap b) throws Exception {
        // The picture is written as pick.png in the external storage root; PNG ignores the quality
        // value of 100.
        File f = new File(Environment.getExternalStorageDirectory(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void madeCodeIsSavedAndScannedBack() {
        // The dialog opens filled with the given text, and saving writes exactly one file under
        // Pictures/MTLLQ.
        Dialog d = make("扫码 hello");
        assertEquals("扫码 hello", ((EditText) d.findViewById(TEXT)).getText().toString());
        click(d, SAVE);
        assertEquals("保存成功", toast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/MTLLQ").listFiles();
        assertEquals(1, saved.length);
        // Scanning that file yields the same text in the codedContent extra, space and Chinese
        // characters included.
        assertEquals("扫码 hello", scan(saved[0]).getStringExtra("codedContent"));
        // The browser shows the scanned text in a dialog whose negative button copies it to the
        // clipboard.
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("扫码 hello", shadowOf(result).getMessage().toString());
        result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("复制成功", toast());
        assertEquals("扫码 hello", ((ClipboardManager) a.getSystemService("clipboard")).getText().toString());
    }

    @Test
    public void generateRefusesEmptyAndOverlongText() throws Exception {
        Dialog d = make("");
        EditText text = (EditText) d.findViewById(TEXT);
        // Empty text makes no picture, and the input holds focus after 200 ms of main-looper time.
        assertNull(image(d));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(text.hasFocus());
        // Text of only spaces and a 3000-character text are both refused with toasts and leave no
        // picture; a valid text gives an 800-pixel-wide bitmap.
        generate(d, "  ");
        assertEquals("没有文本", toast());
        generate(d, new String(new char[3000]).replace('\0', 'a'));
        assertEquals("文本超限", toast());
        assertNull(image(d));
        generate(d, "新的 text");
        Bitmap made = image(d);
        assertEquals(800, made.getWidth());
        // A long press on the image empties the text and a click removes the picture; saving then
        // reports there is nothing to save.
        d.findViewById(IMAGE).performLongClick();
        assertEquals("", text.getText().toString());
        click(d, IMAGE);
        assertNull(image(d));
        click(d, SAVE);
        assertEquals("没有图片", toast());
    }

    @Test
    public void shareSendsTheImage() {
        Dialog d = make("share me");
        click(d, SHARE);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mt.bzyapp.browser.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/qrcode.jpg"));
        assertTrue(new File(a.getExternalCacheDir(), "qrcode.jpg").length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Pictures/MTLLQ").exists());
    }

    @Test
    public void scannedAddressIsOpened() throws Exception {
        // A code holding a web address, once scanned, is loaded in the WebView.
        scan(png(QrCodeGenerator.createQRCode("https://qr.test/a?b=1", 400, 400, null)));
        assertEquals("https://qr.test/a?b=1", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void scannerStartsOnceUntilTheBrowserResumes() {
        // Two calls with no resume in between start the scanner only once.
        a.smfw();
        a.smfw();
        idle();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(bzysm.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
