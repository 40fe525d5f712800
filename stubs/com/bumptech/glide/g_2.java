package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.f.b.g;

/**
 * Stand-in for Glide's shrunk entry and request classes: hands each call on to Glide 3.8.0.
 * a(context) is with, a(model) load, h() asBitmap, a() centerCrop, a(view or target) into.
 */
public class g_2 {
    private final RequestManager manager;
    private DrawableTypeRequest<String> request;
    private BitmapRequestBuilder<String, Bitmap> bitmap;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    public static g_2 a(Context context) {
        return new g_2(Glide.with(context));
    }

    public g_2 a(String model) {
        request = manager.load(model);
        return this;
    }

    public g_2 h() {
        bitmap = request.asBitmap();
        return this;
    }

    public g_2 a() {
        if (bitmap != null) {
            bitmap.centerCrop();
        } else {
            request.centerCrop();
        }
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }

    public void a(g<Bitmap> target) {
        bitmap.into(target);
    }
}
