/*
 * Drives image selection and cropping for a host activity through activity results. The host
 * forwards onActivityResult to handleResult. That method turns a picked content Uri into a file
 * path, starts UCrop to cut a 9:16 copy into the app folder on external storage, and passes the
 * output Uri string to the listener after a successful crop. Cancelling the crop reopens the
 * picker with pickIntent. The listener must be set before any crop result arrives.
 */
package com.valrorel.latestringtonrs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import toolpackage.Constants;
import toolpackage.PathUtils;

public class PhotoPicker {
    Activity activity;
    Intent pickIntent;
    PhotoPickListener listener;
    String logTag = "GetPhotoes---";
    SharedPreferences.Editor editor;

    public PhotoPicker(
            Activity activity, SharedPreferences.Editor editor
    ) {
        this.activity = activity;
        this.editor = editor;
        initPickIntent();
    }

    void initPickIntent() {
        // GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as streams; the
        // intent is built once and reused for every re-pick.
        pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
    }

    void handleResult(int requestCode, int resultCode, Intent data) {
        // All three conditions are needed: an OK result, the pick request code and non-null data;
        // a cancelled pick matches no branch and does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode== Constants.PICK_IMAGE_REQUEST && data != null) {

                Uri selectedImageUri = data.getData();

                File fileWallpaper = new File(
                        android.os.Environment.getExternalStorageDirectory()
                                + "/" + Constants.IMAGE_FOLDER
                                + "/"
                );
                // mkdir creates only the last level of the path, under the external storage root.
                if (!fileWallpaper.exists()) {
                    fileWallpaper.mkdir();
                }
                File f=null;
                try {
                    f = new File(PathUtils.getPath(activity, selectedImageUri));
                } catch (Exception e) {
                    // an unresolvable path is reported below as a missing image
                }
                if (f != null) {
                    if (f.exists()) {
                        // The crop output is named by the current time in milliseconds, so each
                        // crop writes a new file; withMaxResultSize caps it at the screen's pixel
                        // size, for example at most 1080x1920 on a 1080x1920 display.
                        Uri sourceUri = Uri.fromFile(f);
                        DisplayMetrics metrics=activity.getResources().getDisplayMetrics();
                        UCrop.of(
                                sourceUri,
                                Uri.fromFile(
                                        new File(
                                                Environment
                                                        .getExternalStorageDirectory()
                                                        +"/" + Constants.IMAGE_FOLDER
                                                        +"/"
                                                        + System.currentTimeMillis()
                                        )
                                )
                        )
                                .withAspectRatio(9.0F,16.0F)
                                .withMaxResultSize(metrics.widthPixels,metrics.heightPixels)
                                .start(activity);
                    } else {
                        Toast.makeText(activity,"This image does not exist",Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity,"This image does not exist",Toast.LENGTH_LONG).show();
                }
        }
        // 69: result of the crop screen
        else if (resultCode==Activity.RESULT_OK && requestCode==UCrop.REQUEST_CROP){
            Uri uri=UCrop.getOutput(data);
            listener.onPhotoPicked(uri.toString());
        }
        else if (resultCode==Activity.RESULT_CANCELED && requestCode==UCrop.REQUEST_CROP){
            // Backing out of the crop screen returns the user to image selection rather than to
            // the host.
            activity.startActivityForResult(pickIntent, Constants.PICK_IMAGE_REQUEST);
        }
        // 96: the crop screen reported an error
        else if (resultCode==UCrop.RESULT_ERROR){
            UCrop.getError(data);
            Toast.makeText(activity,"This image could not be cropped",Toast.LENGTH_LONG).show();
        }
    }

    public void setListener(PhotoPickListener listener) {
        this.listener = listener;
    }

    public interface PhotoPickListener {
        void onPhotoPicked(String path);
    }

}
