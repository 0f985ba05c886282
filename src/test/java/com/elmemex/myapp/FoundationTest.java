/*
 * Checks app-wide plumbing: the member API client posting a JSON login body and handing back its
 * parsed reply on the main looper, the generated view bindings for several layouts, and the logout
 * after inactivity or time in the background in MainActivity. Every test gets a fresh server. The
 * logout test moves time by idling Robolectric's main looper and reads the saved user through
 * SavePrefs.
 */
package com.elmemex.myapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elmemex.myapp.Utilities.LogoutUtils;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.databinding.*;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.LoginBodyNew;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.time.Duration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private Context context;
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void memberClientPostsJsonBodyAndParsesReplyOnMainThread() {
        // Slot 0 receives the body or the failure, and slot 1 the looper the callback ran on; the
        // wait polls only slot 0.
        Object[] got = new Object[2];
        APIClient.getClientV3().getApiService()
                .loginMember(new LoginBodyNew(AppHarness.USER, AppHarness.PASSWORD, 2))
                .enqueue(new Callback<BaseResponse<UserRegisterLoginModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserRegisterLoginModel>> c, Response<BaseResponse<UserRegisterLoginModel>> r) {
                        got[0] = r.body();
                        got[1] = Looper.myLooper();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UserRegisterLoginModel>> c, Throwable t) {
                        got[0] = t;
                    }
                });
        AppHarness.waitUntil("the login reply", () -> got[0] != null);
        StandInServer.Recorded req = server.last("Login");
        // The request must be a POST with a JSON content type, and the body must list its keys in
        // this order with LANGUAGEID as a number.
        assertEquals("POST /users.svc/Login", req.method + " " + req.path);
        assertTrue(req.headers.get("content-type").startsWith("application/json"));
        assertEquals("{\"USERNAME\":\"" + AppHarness.USER + "\",\"PASSWORD\":\"" + AppHarness.PASSWORD
                + "\",\"LANGUAGEID\":2}", req.body);
        // Retrofit delivers callbacks on the Android main thread, so slot 1 must hold the main
        // looper.
        assertSame(Looper.getMainLooper(), got[1]);
        BaseResponse<?> reply = (BaseResponse<?>) got[0];
        UserRegisterLoginModel user = (UserRegisterLoginModel) reply.getData();
        assertEquals(1, reply.getSuccess());
        assertEquals("Welcome Layla Haddad", reply.getMessage());
        assertEquals(501, user.USERID);
        assertEquals("700101", user.BENEFICIARYID);
        assertEquals("tok-700101-a9f3", user.TOKEN);
        assertEquals("hh-501-7c2e", user.HHTOKEN);
        assertEquals("12", user.SPROVIDERID);
    }

    @Test
    public void bindingsInflateEveryViewAndNameAMissingId() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        Class<?>[] bindings = {ActivityEnterMobileNumberBinding.class, ActivityFilterBinding.class,
                ActivityForgotPasswordBinding.class, ActivityHeplineContactBinding.class,
                ActivityInquiryDetailBinding.class};
        for (Class<?> type : bindings) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertEquals(type.getMethod("getRoot").getReturnType(), binding.getRoot().getClass());
            for (Field f : type.getFields()) {
                assertNotNull(type.getSimpleName() + "." + f.getName(), f.get(binding));
                ViewBinding fresh = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                Object part = f.get(fresh);
                // A field can be a nested binding, in which case its root view is the one whose id
                // gets cleared.
                View view = part instanceof ViewBinding ? ((ViewBinding) part).getRoot() : (View) part;
                // The id name is read before it is cleared, because the exception message has to
                // name it.
                String id = context.getResources().getResourceEntryName(view.getId());
                view.setId(View.NO_ID);
                try {
                    type.getMethod("bind", View.class).invoke(null, fresh.getRoot());
                    fail(type.getSimpleName() + " bound without " + id);
                } catch (InvocationTargetException e) {
                    assertTrue(e.getCause() instanceof NullPointerException);
                    assertTrue(e.getCause().getMessage(), e.getCause().getMessage().endsWith("id/" + id));
                }
            }
        }
        // The contact layout has two close fields; closeLayout1 must carry its own id and be a
        // different view from closeLayout.
        ActivityHeplineContactBinding contact = ActivityHeplineContactBinding.inflate(inflater);
        assertEquals(R.id.closeLayout1, contact.closeLayout1.getId());
        assertNotSame(contact.closeLayout, contact.closeLayout1);
    }

    @Test
    public void inactivityAndBackgroundTimeLogOut() {
        SavePrefs<UserRegisterLoginModel> prefs = new SavePrefs<>(context, UserRegisterLoginModel.class);
        prefs.save(new UserRegisterLoginModel());
        Duration almost = Duration.ofMillis(LogoutUtils.INACTIVITY_TIMEOUT_MS - 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(almost);
        main.onUserInteraction();
        idle(almost);
        assertNotNull(prefs.load());
        assertNull(AppHarness.nextStartedActivity());
        idle(Duration.ofMillis(2000));
        assertNull(prefs.load());
        assertLoginStarted();
        assertTrue(main.isFinishing());

        prefs.save(new UserRegisterLoginModel());
        ActivityController<MainActivity> away = Robolectric.buildActivity(MainActivity.class).setup();
        // While paused, no logout happens even after the full timeout; it is checked when the
        // activity resumes.
        away.pause();
        idle(Duration.ofMillis(LogoutUtils.INACTIVITY_TIMEOUT_MS));
        assertNotNull(prefs.load());
        away.resume();
        // Idling for zero runs the work posted on resume, without moving the clock.
        idle(Duration.ZERO);
        assertNull(prefs.load());
        assertLoginStarted();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static void assertLoginStarted() {
        Intent next = AppHarness.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
