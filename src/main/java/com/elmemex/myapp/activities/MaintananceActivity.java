package com.elmemex.myapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;

/**
 * Shown by the splash screen when the member service does not answer normally.
 */
public class MaintananceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintanance);
    }
}
