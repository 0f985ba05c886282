package com.elmemex.myapp.Utilities;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RuntimePermissionHelper {
    public static final int PERMISSION_REQUEST_CODE = 100;
    private final Activity activity;

    private RuntimePermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static RuntimePermissionHelper getInstance(Activity activity) {
        return new RuntimePermissionHelper(activity);
    }

    public void requestPermissionsIfDenied(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }
}
