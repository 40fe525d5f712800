package com.bumptech.glide.f.a;

/** Stand-in for Glide's shrunk GlideAnimation type, named in the target's callback. */
public interface c_2<R> {
}
