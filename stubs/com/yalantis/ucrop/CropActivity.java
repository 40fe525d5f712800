package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the crop library's screen (not served): crops at once, with no editing. It takes
 * the largest centre part of the source at the ratio, scales it down to fit the largest size,
 * writes it as JPEG to the destination and answers RESULT_OK with it, or RESULT_ERROR with the
 * error.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.OUTPUT);
        try {
            InputStream in = getContentResolver().openInputStream((Uri) request.getParcelableExtra(UCrop.SOURCE));
            Bitmap source = BitmapFactory.decodeStream(in);
            in.close();
            float ratio = request.getFloatExtra(UCrop.RATIO_X, 1) / request.getFloatExtra(UCrop.RATIO_Y, 1);
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            float scale = Math.min(1, Math.min(request.getIntExtra(UCrop.MAX_WIDTH, width) / (float) width,
                    request.getIntExtra(UCrop.MAX_HEIGHT, height) / (float) height));
            Bitmap crop = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            crop = Bitmap.createScaledBitmap(crop, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            OutputStream out = getContentResolver().openOutputStream(output);
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.OUTPUT, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.ERROR, e));
        }
        finish();
    }
}
