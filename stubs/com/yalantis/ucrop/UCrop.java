package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the crop library's UCrop: start(activity) opens CropActivity for REQUEST_CROP. */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String SOURCE = "source", OUTPUT = "output", ERROR = "error";
    static final String RATIO_X = "ratioX", RATIO_Y = "ratioY", MAX_WIDTH = "maxWidth", MAX_HEIGHT = "maxHeight";
    private final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop request = new UCrop();
        request.intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
        return request;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(RATIO_X, x).putExtra(RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int maxWidth, int maxHeight) {
        intent.putExtra(MAX_WIDTH, maxWidth).putExtra(MAX_HEIGHT, maxHeight);
        return this;
    }

    public void start(Activity activity) {
        // The library opens its own editing screen here; this stub opens CropActivity, which crops
        // the centre at once with no user input and then finishes.
        intent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(ERROR);
    }
}
