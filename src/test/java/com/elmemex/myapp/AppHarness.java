package com.elmemex.myapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elmemex.myapp.activities.LoginActivity;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * What the host does for the tests and the start program: the stand-in server, the main looper,
 * Picasso, and a login through LoginActivity.
 */
public final class AppHarness {
    public static final String USER = "layla.haddad@example.com";
    public static final String PASSWORD = "Layla#2024";

    private AppHarness() {
    }

    public static StandInServer startServer() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("myapp.server", server.url());
        if (!picassoReady) {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
            picassoReady = true;
        }
        return server;
    }

    private static boolean picassoReady;

    /** Runs the main looper (and the time it waits for) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that type (Activity: any) and returns its intent. */
    public static Intent awaitStarted(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent = nextStartedActivity();
            if (intent != null && intent.getComponent() != null && (type == Activity.class
                    || intent.getComponent().getClassName().equals(type.getName()))) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Types the credentials into LoginActivity and taps login; returns the activity. */
    public static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameInput)).setText(user);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** Logs the data file's first member in through LoginActivity and waits for the hand-over. */
    public static void logIn() {
        logIn(USER, PASSWORD);
        awaitStarted(com.elmemex.myapp.activities.SplashActivity.class);
    }
}
