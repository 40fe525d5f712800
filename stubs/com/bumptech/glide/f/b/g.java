package com.bumptech.glide.f.b;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Stand-in for Glide's shrunk SimpleTarget: a Glide 3.8.0 SimpleTarget whose resource goes to a(resource, animation). */
public abstract class g<Z> extends SimpleTarget<Z> {

    public g(int width, int height) {
        super(width, height);
    }

    public abstract void a(Z resource, c_2<? super Z> animation);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // Glide's animation is not handed on: no caller here uses it.
        a(resource, null);
    }
}
