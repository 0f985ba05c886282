/*
 * Drives the password, mobile and e-mail change screens reached from MainActivity's tile list,
 * each after a login through AppHarness. The server reads its data from a per-test copy of
 * stubs/server-data.json named by the myapp.server.data property, which tearDown clears again. tap
 * builds MainActivity and clicks a tile by its label, open adds the login and waits for the
 * country spinner, and type fills a field and returns it. What reached the server is read with
 * server.last and server.password; what the user sees comes from ShadowToast, ShadowAlertDialog
 * and started intents.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.OTPVerificationActivity;
import com.elmemex.myapp.activities.SplashActivity;
import com.elmemex.myapp.models.BaseRefrencesModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * ChangeFragment from the home tiles, logged in: password, mobile (with the code screen) and e-mail.
 * The server's country list has 45 moved last so the fragment's own ordering shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeFragmentTest {
    private StandInServer server;
    private MainActivity main;
    /**
     * Kept so a test can recreate MainActivity; main must be read again after each recreate.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The path is read relative to the working directory, so the tests must run from the
        // module root.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server-data.json"))).getAsJsonObject();
        JsonArray countries = data.getAsJsonArray("countries");
        // remove(0) returns the first country and add appends it, so ids 45,62,77,88 become
        // 62,77,88,45, the order the Others list shows later.
        countries.add(countries.remove(0));
        Path file = Files.createTempFile("countries-45-last", ".json");
        Files.writeString(file, data.toString());
        System.setProperty("myapp.server.data", file.toString());
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("myapp.server.data");
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordLogsIn() {
        View v = open(R.string.label_change_password);
        type(v, R.id.oldpass, AppHarness.PASSWORD);
        type(v, R.id.newpass, "Sunrise#77");
        type(v, R.id.retype, "Sunrise#77");
        // A successful change signs the member out, which the LoginActivity start and the emptied
        // Login preferences confirm.
        v.findViewById(R.id.resetPassBtn).performClick();
        AppHarness.awaitStarted(LoginActivity.class);
        assertEquals(main.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSharedPreferences("Login", Context.MODE_PRIVATE).getAll().isEmpty());
        // Read from the server, so the new password is known to have reached it; the login that
        // follows must then reach SplashActivity.
        assertEquals("Sunrise#77", server.password(AppHarness.USER));
        AppHarness.logIn(AppHarness.USER, "Sunrise#77");
        AppHarness.awaitStarted(SplashActivity.class);
    }

    @Test
    public void passwordRulesStopTheRequest() {
        View v = open(R.string.label_change_password);
        String ok = AppHarness.PASSWORD;
        // Each row holds the current, new and retyped password; field and error give, at the same
        // index, where the error must show and which one. Rows 0 and 1 give a wrong current
        // password, one of them wrong only by letter case. Rows 2 to 4 give a retype that differs
        // from the new password, once only by case. Rows 5 to 7 give matching new passwords that
        // the format check refuses.
        String[][] cases = {
                {"wrong#Old1", "Sunrise#77", "Sunrise#77"},
                {ok.toLowerCase(), "Sunrise#77", "Sunrise#77"},
                {ok, "Sunris#7", "Sunris#"},
                {ok, "Sunrise#77", "Sunrise#78"},
                {ok, "Sunrise#77", "SUNRISE#77"},
                {ok, "Sunris#", "Sunris#"},
                {ok, "Sunrise777", "Sunrise777"},
                {ok, "Sun rise#7", "Sun rise#7"}};
        int[] field = {R.id.oldpass, R.id.oldpass, R.id.retype, R.id.retype, R.id.retype, R.id.newpass,
                R.id.newpass, R.id.newpass};
        int[] error = {R.string.current_password_is_wrong, R.string.current_password_is_wrong,
                R.string.password_dont_match, R.string.password_dont_match, R.string.password_dont_match,
                R.string.password_validation, R.string.password_validation, R.string.password_validation};
        int[] ids = {R.id.oldpass, R.id.newpass, R.id.retype};
        for (int i = 0; i < cases.length; i++) {
            for (int f = 0; f < 3; f++) {
                // Errors left from the previous row are cleared, so the check reads only this
                // click's result.
                type(v, ids[f], cases[i][f]).setError(null);
            }
            v.findViewById(R.id.resetPassBtn).performClick();
            EditText shown = v.findViewById(field[i]);
            assertEquals(cases[i][1], main.getString(error[i]), String.valueOf(shown.getError()));
        }
        // Runs pending work, so any request a click posted would have reached the server before
        // the check.
        idle();
        assertNull(server.last("MemberPasswordUpdate"));
        assertEquals(ok, server.password(AppHarness.USER));

        // After recreation the change-password layout is still visible and the country list loads
        // again.
        controller.recreate();
        main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.changePassLayout).getVisibility());
        Spinner spinner = main.findViewById(R.id.sp_provider_country);
        AppHarness.waitUntil("the countries", () -> spinner.getAdapter() != null);
    }

    @Test
    public void aFailedCountryListClosesTheProgressAndTheMobileChangeStillAsksForACode() {
        // Logged in while the server is up; its port is kept so that a restart answers at the URL
        // myapp.server already holds.
        AppHarness.logIn();
        int port = URI.create(server.url()).getPort();
        server.stop();
        // open would wait for the country adapter, so this test uses tap and waits for the failure
        // toast instead.
        View v = tap(R.string.label_change_mobile);
        AppHarness.waitUntil("the failure", () -> ShadowToast.getLatestToast() != null);
        // The progress dialog must be closed once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server = StandInServer.start(port);
        type(v, R.id.mobile_input, "0501234567");
        v.findViewById(R.id.changeMobilelBtn).performClick();
        // Here the leading 0 is dropped and 971 is put in front: 0501234567 gives 971501234567.
        assertEquals("971501234567", AppHarness.awaitStarted(OTPVerificationActivity.class).getStringExtra("mobile"));
    }

    @Test
    public void mobileChangeAsksForACodeAndTheCodeSavesTheNumber() {
        View v = open(R.string.label_change_mobile);
        Spinner spinner = v.findViewById(R.id.sp_provider_country);
        // The short list puts 45 first, then 62 and 77, then an entry with id 0 named with the
        // Others text.
        assertEquals("45,62,77,0", ids(spinner));
        assertEquals(main.getString(R.string.others), country(spinner, 3).getNewCOUNTRY_NAME());
        // Index 1 is country 62; idle lets the selection listener run before typing.
        spinner.setSelection(1);
        idle();
        type(v, R.id.mobile_input, "05012");
        v.findViewById(R.id.changeMobilelBtn).performClick();
        assertEquals(main.getString(R.string.enter_correct_mobile_number),
                String.valueOf(((EditText) v.findViewById(R.id.mobile_input)).getError()));
        idle();
        assertNull(server.last("GenerateOTP"));
        // Six digits pass: the leading 0 goes and 966 is put in front, giving 96650123.
        type(v, R.id.mobile_input, "050123");
        v.findViewById(R.id.changeMobilelBtn).performClick();
        assertEquals("966" + "50123", AppHarness.awaitStarted(OTPVerificationActivity.class).getStringExtra("mobile"));
        type(v, R.id.mobile_input, "0501234567");
        v.findViewById(R.id.changeMobilelBtn).performClick();
        Intent otp = AppHarness.awaitStarted(OTPVerificationActivity.class);
        // The request carries the number without its leading 0, with the country code in its own
        // field.
        JsonObject sent = JsonParser.parseString(server.last("GenerateOTPV2").body).getAsJsonObject();
        assertEquals("501234567", sent.get("MOBILE").getAsString());
        assertEquals("966", sent.get("COUNTRYCODE").getAsString());
        assertEquals("966501234567", otp.getStringExtra("mobile"));
        assertEquals("966501234567", otp.getStringExtra("source"));
        assertEquals("", otp.getStringExtra("email"));
        assertEquals(501, otp.getIntExtra("benefID", 0));
        assertEquals("tok-700101-a9f3", otp.getStringExtra("token"));

        // The code the server issued for member 501, read straight from the server.
        String code = server.otpFor(501);
        OTPVerificationActivity screen = Robolectric.buildActivity(OTPVerificationActivity.class, otp).setup().get();
        EditText input = screen.findViewById(R.id.codeInput);
        TextView message = screen.findViewById(R.id.messageText);
        input.setText("");
        screen.findViewById(R.id.verifyBtn).performClick();
        assertEquals(screen.getString(R.string.enter_otp_code), String.valueOf(input.getError()));
        // Adds one to the first digit modulo 10, so 4821 becomes 5821 and 9821 becomes 0821: the
        // same length, but never the real code.
        input.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        screen.findViewById(R.id.verifyBtn).performClick();
        AppHarness.waitUntil("the refusal", () -> message.getText().length() > 0);
        assertEquals("Invalid verification code", message.getText().toString());
        input.setText(code);
        screen.findViewById(R.id.verifyBtn).performClick();
        AppHarness.waitUntil("the screen to close", screen::isFinishing);
        assertEquals(screen.getString(R.string.otp_verified), ShadowToast.getTextOfLatestToast());
        // Logs in again so that the stored user comes from the server, which must now return the
        // new number.
        AppHarness.logIn();
        assertEquals("966501234567", Utils.getLoggedInUser(main).MOBILE);
    }

    @Test
    public void othersListsEveryCountryAndAnSmsOffCountrySavesWithoutACode() {
        View v = open(R.string.label_change_mobile);
        Spinner spinner = v.findViewById(R.id.sp_provider_country);
        // Choosing Others at index 3 swaps in every country in the server's order.
        spinner.setSelection(3);
        idle();
        assertEquals("62,77,88,45", ids(spinner));
        // Index 2 is now 88, whose SMS-disabled message appears in a custom toast view.
        spinner.setSelection(2);
        idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(country(spinner, 2).getSMSDISABLEDMSG(), toast.getText().toString());
        assertTrue(toast.getText().toString().startsWith("We cannot send SMS codes to India"));
        type(v, R.id.mobile_input, "0501234567");
        v.findViewById(R.id.changeMobilelBtn).performClick();
        // No code screen appears: the number is saved at once, the request still names country
        // code 91, and no activity starts.
        AppHarness.waitUntil("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mobile number has been updated", shadowOf(dialog).getMessage().toString());
        assertEquals("91", JsonParser.parseString(server.last("GenerateOTPV2").body).getAsJsonObject()
                .get("COUNTRYCODE").getAsString());
        assertNull(AppHarness.nextStartedActivity());
    }

    @Test
    public void emailChangeHandsTheAddressToTheCodeScreen() {
        View v = open(R.string.label_change_email);
        // An address without a top-level domain is refused, and nothing is sent.
        EditText email = type(v, R.id.email_input, "layla.new@example");
        v.findViewById(R.id.changeEmailBtn).performClick();
        assertEquals(main.getString(R.string.enter_your_new_inquiry_email), String.valueOf(email.getError()));
        idle();
        assertNull(server.last("GenerateOTP"));
        type(v, R.id.email_input, "layla.new@example.org");
        v.findViewById(R.id.changeEmailBtn).performClick();
        // The address goes into the request's EMAIL field and into the source and email extras,
        // while the mobile extra is left empty.
        Intent otp = AppHarness.awaitStarted(OTPVerificationActivity.class);
        assertEquals("layla.new@example.org", JsonParser.parseString(server.last("GenerateOTPV2").body)
                .getAsJsonObject().get("EMAIL").getAsString());
        assertEquals("layla.new@example.org", otp.getStringExtra("email"));
        assertEquals("layla.new@example.org", otp.getStringExtra("source"));
        assertEquals("", otp.getStringExtra("mobile"));
    }

    private View open(int tile) {
        AppHarness.logIn();
        View content = tap(tile);
        Spinner spinner = main.findViewById(R.id.sp_provider_country);
        AppHarness.waitUntil("the countries", () -> spinner.getAdapter() != null);
        idle();
        return content;
    }

    /**
     * Builds a fresh MainActivity on each call and clicks every tile whose label matches the given
     * string.
     */
    private View tap(int tile) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView tiles = main.findViewById(R.id.menuList);
        // The RecyclerView creates its item views only during layout, so it is measured and laid
        // out at 1080 by 1920 first.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View t = tiles.getChildAt(i);
            if (((TextView) t.findViewById(R.id.itemName)).getText().toString().equals(main.getString(tile))) {
                t.performClick();
            }
        }
        idle();
        // Returns the window's content root, so the views of whatever fragment the tile showed can
        // be found.
        return main.findViewById(android.R.id.content);
    }

    private static EditText type(View v, int id, String text) {
        EditText field = v.findViewById(id);
        field.setText(text);
        return field;
    }

    private static BaseRefrencesModel country(Spinner spinner, int i) {
        return (BaseRefrencesModel) spinner.getAdapter().getItem(i);
    }

    /**
     * Lists the spinner's country ids in adapter order, comma-separated, for example 45,62,77,0.
     */
    private static String ids(Spinner spinner) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            s.append(i > 0 ? "," : "").append(country(spinner, i).getNewCOUNTRYID());
        }
        return s.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
