package com.elmemex.myapp.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmemex.myapp.R;

/**
 * Base of screens that show the white header (title and close button) above their content.
 */
public class BaseDrawerActivity extends e.d {

    public void setWhiteHeader(boolean show) {
        View whiteHeader = findViewById(R.id.white_header);
        if (whiteHeader != null) {
            whiteHeader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getCloseButton() {
        return findViewById(R.id.iv_close);
    }

    public TextView getWhiteHeaderTitle() {
        return findViewById(R.id.tv_white_header_title);
    }

    public void hideInformationLayout() {
        View informationLayout = findViewById(R.id.information_layout);
        if (informationLayout != null) {
            informationLayout.setVisibility(View.GONE);
        }
    }
}
