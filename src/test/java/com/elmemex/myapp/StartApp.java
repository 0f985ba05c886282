/*
 * Runs the app under Robolectric as a single test and prints each screen it reaches. Robolectric
 * records started activities without launching them, so each next screen is taken from AppHarness
 * as a started intent and built by hand. The order is Splash, then Login, then Splash again after
 * a login is accepted, then whatever that Splash starts. The server stays up for the whole run and
 * is stopped in the finally block, including when login is refused.
 */
package com.elmemex.myapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The start command (tools/start.sh): the host's part only. Starts the stand-in server, launches
 * SplashActivity, logs in through LoginActivity and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        StandInServer server = AppHarness.startServer();
        try {
            // The system properties start.user and start.password override the default credentials
            // from AppHarness.
            String user = System.getProperty("start.user", AppHarness.USER);
            String password = System.getProperty("start.password", AppHarness.PASSWORD);
            Robolectric.buildActivity(SplashActivity.class).setup();
            System.out.println("Screen: Splash");
            AppHarness.awaitStarted(LoginActivity.class);
            System.out.println("Screen: Login (" + user + ")");
            LoginActivity login = AppHarness.logIn(user, password);
            TextView message = login.findViewById(R.id.messageText);
            TextView userInput = login.findViewById(R.id.userNameInput);
            TextView passwordInput = login.findViewById(R.id.passwordInput);
            // Waits for either outcome: the login screen finishing, or a message or a field error
            // appearing.
            AppHarness.waitUntil("the login answer", () -> login.isFinishing() || message.getText().length() > 0
                    || userInput.getError() != null || passwordInput.getError() != null);
            if (!login.isFinishing()) {
                // A field error is reported in preference to the message text.
                CharSequence error = userInput.getError() != null ? userInput.getError() : passwordInput.getError();
                System.out.println("Login refused: " + (error != null ? error : message.getText()));
                return;
            }
            Intent splash = AppHarness.awaitStarted(SplashActivity.class);
            Robolectric.buildActivity(SplashActivity.class, splash).setup();
            System.out.println("Screen: Splash");
            Intent next = AppHarness.awaitStarted(Activity.class);
            String screen = next.getComponent().getShortClassName();
            // Strips the package and the word Activity, so .activities.MainActivity prints as
            // Main.
            System.out.println("Screen: " + screen.substring(screen.lastIndexOf('.') + 1).replace("Activity", ""));
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
                RecyclerView tiles = main.findViewById(R.id.menuList);
                // Measure specs of 0 are UNSPECIFIED; the 1080 by 1920 layout that follows creates
                // the tile views to print.
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
                for (int i = 0; i < tiles.getChildCount(); i++) {
                    System.out.println("  Tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.itemName)).getText());
                }
            }
        } finally {
            server.stop();
        }
    }
}
