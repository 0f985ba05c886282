package com.elmemex.myapp.Utilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.models.UserRegisterLoginModel;

import java.lang.ref.WeakReference;

/**
 * Logs the user out after INACTIVITY_TIMEOUT_MS without interaction; time spent in the background
 * counts too.
 */
public class LogoutUtils {
    public static final long INACTIVITY_TIMEOUT_MS = 5 * 60 * 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable logoutRunnable = LogoutUtils::logout;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static long backgroundSince = 0;

    public static void initInactivityTimer(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        restartTimer(INACTIVITY_TIMEOUT_MS);
    }

    public static void onUserInteraction() {
        restartTimer(INACTIVITY_TIMEOUT_MS);
    }

    public static void onAppBackground(Activity activity) {
        backgroundSince = SystemClock.elapsedRealtime();
        handler.removeCallbacks(logoutRunnable);
    }

    public static void onAppForeground(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        long away = backgroundSince == 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
        backgroundSince = 0;
        if (away >= INACTIVITY_TIMEOUT_MS) {
            logout();
        } else {
            restartTimer(INACTIVITY_TIMEOUT_MS - away);
        }
    }

    private static void restartTimer(long delay) {
        handler.removeCallbacks(logoutRunnable);
        handler.postDelayed(logoutRunnable, delay);
    }

    private static void logout() {
        handler.removeCallbacks(logoutRunnable);
        Activity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new SavePrefs<>(activity, UserRegisterLoginModel.class).save(null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
