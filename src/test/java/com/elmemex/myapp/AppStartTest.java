/*
 * Robolectric tests of the start-up path: SplashActivity routing, LoginActivity checks and the
 * update prompt, each run against its own server from AppHarness.startServer. The main test logs
 * in and reads back what login stored, from the token and saved preferences to the member's cards,
 * and then has a notification launch go straight to MainActivity. Further tests route two other
 * accounts to LoginActivity and MaintananceActivity, run the splash offline and send invalid login
 * input. They use the server's request count to show that nothing was sent where nothing should
 * be.
 */
package com.elmemex.myapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.activities.MaintananceActivity;
import com.elmemex.myapp.activities.SplashActivity;
import com.elmemex.myapp.models.MemberDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Context context;
    private StandInServer server;

    @Before
    public void setUp() {
        // startServer binds a port the system picks, publishes its URL in the myapp.server
        // property, and sets Picasso's singleton only on its first call in the JVM.
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stopped after each test; the next setUp starts another server.
        server.stop();
    }

    @Test
    public void splashLoginSplashMainStoresWhatLaterScreensRead() {
        // awaitStarted pops started intents until one matches, so any activity started before
        // LoginActivity is thrown away.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHarness.awaitStarted(LoginActivity.class);
        AppHarness.logIn();

        assertEquals("tok-700101-a9f3", Utils.getLoggedInUser(context).TOKEN);
        SharedPreferences save = context.getSharedPreferences("Save", Context.MODE_PRIVATE);
        assertNotNull(save.getString("pass", null));
        // The stored password must exist but must not contain the typed one as plain text.
        assertFalse(save.getString("pass", "").contains(AppHarness.PASSWORD));
        assertEquals(AppHarness.USER, save.getString("email", null));
        assertEquals("hh-501-7c2e", save.getString("HHTOKEN", null));
        assertEquals(9101, Utils.getHealthHubUser(context).MEMBERID);
        // Ids are joined in list order with a trailing space, so the expected text fixes both the
        // members and their order.
        StringBuilder cards = new StringBuilder();
        for (MemberDataModel m : Utils.getCardsList(context).BENEFICIARIES) {
            cards.append(m.BENEFICIARYID).append(' ');
        }
        assertEquals("700101 700102 700103 ", cards.toString());

        // Now logged in, a launch with notification extras skips login; the extras are copied to
        // MainActivity and isFromNotification is added.
        Intent launch = new Intent(context, SplashActivity.class)
                .putExtra("notification_type", "4").putExtra("key_1", "11");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent main = AppHarness.awaitStarted(MainActivity.class);
        assertEquals("4", main.getStringExtra("notification_type"));
        assertTrue(main.getBooleanExtra("isFromNotification", false));
        assertEquals("11", main.getStringExtra("key_1"));
        assertEquals(Integer.valueOf(1), Utils.getControllerModel(context).ALWWT);
        assertNull(Utils.getControllerModel(context).IsNNTStatus);
    }

    @Test
    public void splashSendsBlockedMemberToLoginAndServerDownToMaintenance() {
        splashAfterLogin("karim.nasser@example.com", "Karim#2024");
        AppHarness.awaitStarted(LoginActivity.class);
        assertNull(Utils.getLoggedInUser(context));
        assertEquals(Integer.valueOf(3), Utils.getControllerModel(context).IsNNTStatus);

        splashAfterLogin("mona.saleh@example.com", "Mona#2024");
        AppHarness.awaitStarted(MaintananceActivity.class);

        // Counted before the offline launch, so the equality at the end proves that the launch
        // sent no request.
        int sent = server.requests().size();
        // A null active network makes the device look offline to the splash.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs three seconds of main-looper time, so any delayed start in the splash has had its
        // chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(context.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStartedActivity());
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = AppHarness.logIn(AppHarness.USER, "wrong");
        TextView message = login.findViewById(R.id.messageText);
        AppHarness.waitUntil("the refusal", () -> message.getText().length() > 0);
        assertEquals("Invalid user name or password", message.getText().toString());
        assertFalse(login.isFinishing());
        assertNull(Utils.getLoggedInUser(context));

        // With empty fields the errors are set on the click itself, and two seconds later the
        // server still has no new request.
        int sent = server.requests().size();
        EditText user = AppHarness.logIn("", AppHarness.PASSWORD).findViewById(R.id.userNameInput);
        assertEquals(context.getString(R.string.enter_user_name), user.getError().toString());
        EditText password = AppHarness.logIn(AppHarness.USER, "").findViewById(R.id.passwordInput);
        assertEquals(context.getString(R.string.enter_password), password.getError().toString());
        long t0 = SystemClock.uptimeMillis();
        // idleFor inside waitUntil advances Robolectric's clock 100 ms per round, so this ends
        // after about 20 rounds.
        AppHarness.waitUntil("2 s", () -> SystemClock.uptimeMillis() - t0 >= 2000);
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void updateDialogOnlyWhenAnUpdateIsAvailable() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.CheckUpdateApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        r6.b_2.setAvailabilityForTest(2);
        // finally restores the availability to 1 even if CheckUpdateApp throws, so later tests see
        // the default.
        try {
            splash.CheckUpdateApp();
        } finally {
            r6.b_2.setAvailabilityForTest(1);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("recommends that you update"));
    }

    private void splashAfterLogin(String user, String password) {
        // logIn(user, password) waits for nothing, so the SplashActivity intent that login starts
        // is awaited here and then built.
        AppHarness.logIn(user, password);
        Robolectric.buildActivity(SplashActivity.class, AppHarness.awaitStarted(SplashActivity.class)).setup();
    }
}
