package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the crop library's request (not served): a(source, destination) makes it, a(x, y)
 * sets the ratio, a(width, height) the largest size, a(activity) starts CropActivity for
 * REQUEST_CROP. a(result) reads the cropped image's URI, b(result) the error.
 */
public class b_2 {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String SOURCE = "source", OUTPUT = "output", ERROR = "error";
    static final String RATIO_X = "ratioX", RATIO_Y = "ratioY", MAX_WIDTH = "maxWidth", MAX_HEIGHT = "maxHeight";
    private final Intent intent = new Intent();

    public static b_2 a(Uri source, Uri destination) {
        b_2 request = new b_2();
        request.intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
        return request;
    }

    public b_2 a(float x, float y) {
        intent.putExtra(RATIO_X, x).putExtra(RATIO_Y, y);
        return this;
    }

    public b_2 a(int maxWidth, int maxHeight) {
        intent.putExtra(MAX_WIDTH, maxWidth).putExtra(MAX_HEIGHT, maxHeight);
        return this;
    }

    public void a(Activity activity) {
        intent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri a(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    public static Throwable b(Intent result) {
        return (Throwable) result.getSerializableExtra(ERROR);
    }
}
