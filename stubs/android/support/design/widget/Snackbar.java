package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/** Stand-in for the design library's Snackbar: shows its text as a Toast. */
public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int length) {
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}
