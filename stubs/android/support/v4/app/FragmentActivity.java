package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's FragmentActivity: empty; Glide's classes refer to it. */
public class FragmentActivity extends Activity {
}
