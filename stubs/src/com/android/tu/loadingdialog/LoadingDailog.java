// Stand-in for com.android.tu.loadingdialog.LoadingDailog (a loading dialog library, not on Maven Central):
// a dialog with a spinner and a message, made by its Builder.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDailog extends Dialog {
    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Builds a plain spinner-and-text layout in code, where the library inflates its own
         * styled dialog layout.
         */
        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setGravity(Gravity.CENTER);
            body.setPadding(40, 40, 40, 40);
            body.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            body.addView(text);
            dialog.setContentView(body);
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
