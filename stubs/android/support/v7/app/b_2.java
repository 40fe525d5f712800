package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the support library's alert dialog: hands on to the framework's AlertDialog.
 * a(View) sets its view, a(int) gives one of its buttons.
 */
public class b_2 extends AlertDialog {

    b_2(Context context) {
        super(context);
    }

    public void a(View view) {
        setView(view);
    }

    public Button a(int which) {
        return getButton(which);
    }

    /** The builder: a(layout) the view, a(text, listener) the negative button, b(text, listener) the positive one. */
    public static class a_2 {
        private final Context context;
        private int layout;
        private int negativeText, positiveText;
        private OnClickListener negative, positive;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(int layout) {
            this.layout = layout;
            return this;
        }

        public a_2 a(int text, OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public a_2 b(int text, OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        /** Creates the dialog. */
        public b_2 b() {
            b_2 dialog = new b_2(context);
            if (layout != 0) {
                dialog.setView(View.inflate(context, layout, null));
            }
            if (negative != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(negativeText), negative);
            }
            if (positive != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(positiveText), positive);
            }
            return dialog;
        }

        /** Creates the dialog and shows it. */
        public b_2 c() {
            b_2 dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
