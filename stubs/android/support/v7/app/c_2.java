package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's compat activity: a plain Activity whose f() gives the action
 * bar, and b() on that hides it.
 */
public class c_2 extends Activity {

    public Bar f() {
        return new Bar();
    }

    public class Bar {
        public void b() {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
