package android.support.v4.app;

/** Stand-in for the support library's Fragment: empty; Glide's classes refer to it. */
public class Fragment {
}
