/*
 * Follows the wallpaper path from the main screen. The user opens the background panel and picks a
 * photo, the crop screen runs on it, and BdActivity receives the cropped image, whose card then
 * sets the system wallpaper. photo writes a blank JPEG into the cache folder, for the pick test
 * and the card test. Another test sends a missing file and a cancelled crop straight to
 * onActivityResult, checking the toast and that a new pick starts.
 */
package com.valrorel.latestringtonrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.yalantis.ucrop.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import toolpackage.Constants;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The photo is 900 wide and 800 high, wider than 9:16, so the crop has to cut its
            // sides: at 800 high a 9:16 frame is 450 wide.
            Bitmap.createBitmap(900, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void pickedPhotoIsCroppedAndOpensTheWallpaperScreen() throws Exception {
        Imain main = Robolectric.buildActivity(Imain.class).setup().get();
        main.findViewById(R.id.main_background).performClick();
        main.findViewById(R.id.popup_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The pick result carries the photo as a file: URI, and Imain answers it by starting the
        // crop screen for a result.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        // The crop screen runs as the system would start it, and its answer goes back to Imain.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        ShadowActivity cropScreen = shadowOf(Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get());
        assertEquals(Activity.RESULT_OK, cropScreen.getResultCode());
        // The crop screen's own result code and intent go back to Imain, which then opens
        // BdActivity with the cropped file's URI.
        shadowOf(main).receiveResult(crop.intent, cropScreen.getResultCode(), cropScreen.getResultIntent());

        Intent wallpaper = shadowOf(main).getNextStartedActivity();
        assertEquals(BdActivity.class.getName(), wallpaper.getComponent().getClassName());
        File cropped = new File(Uri.parse(wallpaper.getStringExtra("wpaperid")).getPath());
        // The cropped file sits directly in the IMAGE_FOLDER folder.
        assertEquals(Constants.IMAGE_FOLDER, cropped.getParentFile().getName());
        // 9:16 from the centre, scaled down to the screen's height.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        assertEquals(metrics.heightPixels, size.outHeight);
        // For example, a screen 1920 pixels high expects a width of 1080, with one pixel of
        // rounding allowed.
        assertEquals(metrics.heightPixels * 9 / 16f, size.outWidth, 1);
    }

    @Test
    public void missingImageShowsTheToastAndACancelledCropPicksAgain() {
        Imain main = Robolectric.buildActivity(Imain.class).setup().get();
        // Sends a pick result directly, for a file that was never written.
        main.onActivityResult(Constants.PICK_IMAGE_REQUEST, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "gone.jpg"))));
        assertEquals("This image does not exist", ShadowToast.getTextOfLatestToast());
        // No crop starts for the missing file.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // A cancelled result for request code 69 makes Imain start a new pick with
        // PICK_IMAGE_REQUEST.
        main.onActivityResult(69, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constants.PICK_IMAGE_REQUEST, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    }

    @Test
    public void cardSetsTheImageAsWallpaperAtDisplaySize() throws Exception {
        Intent intent = new Intent().putExtra("wpaperid", Uri.fromFile(photo()).toString());
        BdActivity screen = Robolectric.buildActivity(BdActivity.class, intent).setup().get();
        screen.findViewById(R.id.background_cd).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        // Glide decodes on its own threads and answers on the main looper.
        Bitmap wallpaper = null;
        // Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time
        // until the shadow holds a system wallpaper.
        for (int i = 0; i < 200 && wallpaper == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        }
        assertNotNull(wallpaper);
        // The wallpaper matches the screen's metrics, not the photo's 900 by 800.
        assertEquals(screen.metrics.widthPixels, wallpaper.getWidth());
        assertEquals(screen.metrics.heightPixels, wallpaper.getHeight());
        // Another 500 ms of main-looper time runs what follows the set: the success toast and the
        // closing of the progress dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Successful !", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.progressDialog.isShowing());
    }
}
