package com.google.android.gms.ads;

/** Stand-in for the ads library's request, made by its builder a_2. */
public class c_2 {
    /** The code every load fails with here: there is no ad network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
