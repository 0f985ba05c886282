package com.elmemex.myapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.LogoutUtils;

/**
 * Base of the app's screens: it feeds the inactivity logout, and shows the white header (title and
 * close button) where the layout has one.
 */
public class BaseDrawerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoutUtils.initInactivityTimer(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogoutUtils.onAppBackground(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogoutUtils.onAppForeground(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        LogoutUtils.onUserInteraction();
    }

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
