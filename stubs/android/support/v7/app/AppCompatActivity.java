package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/** Stand-in for the support library's AppCompatActivity: a plain Activity whose support action bar can be hidden. */
public class AppCompatActivity extends Activity {

    public Bar getSupportActionBar() {
        return new Bar();
    }

    public class Bar {
        public void hide() {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
