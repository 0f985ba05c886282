package com.elmemex.myapp.ui.myclaims;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewColorHelper {
    public static void setTextViewColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
