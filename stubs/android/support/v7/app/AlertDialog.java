package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for the support library's AlertDialog: hands on to the framework's AlertDialog. */
public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private int negativeText, positiveText;
        private OnClickListener negative, positive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (layout != 0) {
                dialog.setView(View.inflate(context, layout, null));
            }
            // Unlike the support library, where a button whose text is set shows and dismisses the
            // dialog even with a null listener, this stub adds no button at all without a
            // listener.
            if (negative != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(negativeText), negative);
            }
            if (positive != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(positiveText), positive);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
