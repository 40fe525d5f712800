package com.google.android.gms.ads;

/** Stand-in for the ads library's banner sizes; a is the standard banner. */
public class d_2 {
    public static final d_2 a = new d_2();
}
