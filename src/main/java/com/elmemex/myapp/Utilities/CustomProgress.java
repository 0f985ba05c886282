package com.elmemex.myapp.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CustomProgress {
    private static CustomProgress instance;
    private Dialog dialog;

    public static CustomProgress getInstance() {
        if (instance == null) {
            instance = new CustomProgress();
        }
        return instance;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        hideProgress();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setTitle(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
