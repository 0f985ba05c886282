/*
 * Launch screen that decides where the user goes next. onCreate copies selected notification
 * extras onto a prepared MainActivity intent, applies the saved language, shows the loader and
 * after 1.5 s calls checkControllerGotoHome. That check needs a network connection and a saved
 * login. With a saved login it posts a controller request whose response sends the user to
 * MainActivity, back to login, or to MaintananceActivity. getUrls runs first in onCreate and
 * registers a value listener on the "myUrls" node, and CheckUpdateApp can show an update prompt
 * that cannot be cancelled. Navigation runs through Handler delays, so mainActivityIntent must be
 * built before gotoMainActivity's delayed task runs.
 */
package com.elmemex.myapp.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CommonVariables;
import com.elmemex.myapp.Utilities.Contract;
import com.elmemex.myapp.Utilities.LocaleManager;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.ControllerModel;
import com.elmemex.myapp.models.URLS_MODEL;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.saada.SaadaLanguageSelectionActivity;

import g4.m;

import h5.a4_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import p8.k_2;
import p8.q0_2;
import p8.t0_2;
import p8.u_2;
import p8.w;

import s8.i_2;

public class SplashActivity extends AppCompatActivity {
    private ImageView cignalogoImg, neuronLogoImg;
    private RelativeLayout loaderLayout;
    private LinearLayout cignaLayout;
    public Context context;
    private Boolean language;
    public Intent mainActivityIntent = null;
    public View view1, view2, view3, view4, view5, view6;
    public ProgressBar progressBarLine;

    public URLS_MODEL mUser;
    /**
     * Entry point of the routing decision, called from the delayed task in onCreate and from
     * handler message 20.
     */
    private void checkControllerGotoHome() {
        if (Utils.hasConnection(this)) {
            SavePrefs<UserRegisterLoginModel> mPref = new SavePrefs<>(this, UserRegisterLoginModel.class);
            UserRegisterLoginModel mUser = mPref.load();
            if (mUser != null) {
                // The beneficiary id is passed twice, once in the second and once in the fifth
                // position, with the literal "0" between the token and the second copy.
                getControllerData(new ControllerBody(Utils.getSPROVIDERId(this), mUser.getBeneficiaryId(), mUser.getToken(), "0", mUser.getBeneficiaryId()));
            } else {
                // With no saved login the user sees the splash for another 1.5 s before the login
                // screen, so the total wait is about 3 s including onCreate's delay.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    gotoLoginScreen();
                }, 1500);
            }
        } else {
            // Offline, only a toast is shown and nothing navigates, so the splash stays on screen
            // until the activity is restarted.
            Toast.makeText(SplashActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void getControllerData(ControllerBody body) {
        APIInterface mInterface = APIClient.getClientV3().getApiService();
        mInterface.memberController(body).enqueue(new Callback<BaseResponse<ControllerModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<ControllerModel>> call, Response<BaseResponse<ControllerModel>> response) {
                // Only HTTP 200 reaches the routing logic; any other status, for example 401 or
                // 500, goes to the maintenance screen.
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        // The controller model is stored before any branch, so it is saved even
                        // when the checks below log the user out.
                        Utils.setControllerModel(SplashActivity.this, response.body().getData());
                        // A null Gulf flag skips the write entirely; any non-null value other than
                        // 1 stores 0.
                        if (response.body().getData().getIsQICGulfcare() != null) {
                            if (response.body().getData().getIsQICGulfcare() == 1) {
                                Utils.setIsGulfUser(SplashActivity.this, 1);
                            } else {
                                Utils.setIsGulfUser(SplashActivity.this, 0);
                            }
                        }
                        // NNT null opens MainActivity whatever MyNas is; NNT 1 or 2 with MyNas 2
                        // also opens it; for example NNT 1 with MyNas 0, or NNT 3 with MyNas 2,
                        // logs out.
                        if ((response.body().getData().getIsNNTStatus() == null) || ((response.body().getData().getIsNNTStatus() == 2 || response.body().getData().getIsNNTStatus() == 1) && response.body().getData().getMyNasStatus() == 2)) {
                            gotoMainActivity();
                        } else {
                            logoutAndGotoLogin();
                        }
                    } else {
                        // A 200 response without data is treated like a rejected account and
                        // clears the saved login.
                        logoutAndGotoLogin();
                    }

                } else {
                    // After 500 ms the maintenance screen replaces the whole task, so back does
                    // not return to the splash.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        Intent iMaint = new Intent(SplashActivity.this, MaintananceActivity.class);
                        iMaint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(iMaint);
                        finish();
                    }, 500);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ControllerModel>> call, Throwable t) {
                // On a network failure the error text is toasted and the splash closes without
                // opening another screen.
                Toast.makeText(SplashActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    // Resolves the default Firebase Realtime Database and subscribes to its "myUrls" node.
    private void getUrls() {
        l7.d defaultApp = l7.d.d();
        defaultApp.b();
        // A configured database URL is used as is; only a null one is derived below.
        String databaseUrl = defaultApp.c.c;
        if (databaseUrl == null) {
            defaultApp.b();
            // Without defaultApp.c.g no URL can be derived, and the unchecked exception propagates
            // out of onCreate.
            if (defaultApp.c.g == null) {
                throw new k8.c_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            defaultApp.b();
            // The derived URL is the https form built from defaultApp.c.g followed by the default
            // database host suffix.
            databaseUrl = "https://" + defaultApp.c.g + "-default-rtdb.firebaseio.com";
        }
        k8.e_2 instance;
        // The class lock makes the URL check and the instance lookup one step for concurrent
        // callers.
        synchronized (k8.e_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new k8.c_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            k8.f_2 component = defaultApp.c(k8.f_2.class);
            m.i(component, "Firebase Database component is not present.");
            s8.e_2 parsedUrl = i_2.d(databaseUrl);
            // A URL that carries a path, for example one ending in "/data", is refused because the
            // reference must start at the database root.
            if (!parsedUrl.b.isEmpty()) {
                throw new k8.c_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            instance = component.a(parsedUrl.a);
        }

        // instance.c is created lazily under the instance's own lock, so it is built once and
        // reused by later calls.
        synchronized (instance) {
            if (instance.c == null) {
                instance.a.getClass();
                instance.c = w.a(instance.b, instance.a);
            }
        }
        u_2 repo = instance.c;
        k_2 rootPath = k_2.s;
        t8.j_2 defaultIndex = t8.j_2.f;
        // Both branches make the same call with the child name before the child path is appended.
        if (rootPath.isEmpty()) {
            s8.j_2.a("myUrls");
        } else {
            s8.j_2.a("myUrls");
        }
        // The listened-to path is the root path with "myUrls" appended.
        k_2 myUrlsPath = rootPath.k(new k_2("myUrls"));

        k8.d dataRef = new k8.d(repo, myUrlsPath);

        k8.k_2 valueListener = new k8.k_2() {
            @Override
            public void onDataChange(k8.a_2 snapshot) {
                HashMap myUrls = (HashMap) snapshot.a.p.getValue();
            }

            @Override
            public void onCancelled(k8.b_2 databaseError) {
                new ArrayList<>();
            }
        };

        // The registration pairs the data reference and the value listener with a query spec for
        // the same path.
        q0_2 listener = new q0_2(repo, new k8.g_2(dataRef, valueListener),
        new t8.k_2(myUrlsPath, dataRef.c));
        t0_2 eventManager = t0_2.b;
        synchronized (eventManager.a) {
            // Each registration is stored in eventManager.a under itself as key, with the list
            // created on first use.
            List<p8.i_2> list = eventManager.a.get(listener);
            if (list == null) {
                list = new ArrayList<>();
                eventManager.a.put(listener, list);
            }
            list.add(listener);
            // When listener.f.b() is false the listener is also filed under the derived view key,
            // so it can be found from either key.
            if (!listener.f.b()) {
                q0_2 view = listener.a(t8.k_2.a(listener.f.a));
                List<p8.i_2> viewListeners = eventManager.a.get(view);
                if (viewListeners == null) {
                    viewListeners = new ArrayList<>();
                    eventManager.a.put(view, viewListeners);
                }
                viewListeners.add(listener);
            }
            // These fields are set while the eventManager lock is still held; the two i_2.c checks
            // run on listener.a and listener.b before b is assigned.
            listener.c = true;
            i_2.c(!listener.a.get());
            i_2.c(listener.b == null);
            listener.b = eventManager;
        }
        // The registration is handed to the repo only after the bookkeeping above is complete.
        repo.h(new k8.i_2(dataRef, listener));
    }
    /**
     * Waits 1 s, then opens the intent built in onCreate, which carries any notification extras
     * copied there.
     */
    private void gotoMainActivity() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // NEW_TASK with CLEAR_TASK empties the existing task, so back from MainActivity cannot
            // reach the splash.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainActivityIntent);
            finish();
        }, 1000);
    }

    private void showUpdateDialog(r6.a_2 updateResult) {

        // The prompt is shown only when field a equals 2; any other value returns without a
        // dialog.
        if (updateResult.a == 2) {
            AlertDialog.Builder alertDialogBuilder;
            ContextThemeWrapper ctw = new ContextThemeWrapper(SplashActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
            alertDialogBuilder = new AlertDialog.Builder(ctw);
            alertDialogBuilder.setTitle("Update 2131755090");
            // The dialog cannot be cancelled and has only an Update button, so the user cannot
            // dismiss it without choosing Update.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setIcon(R.mipmap.header_logo);
            alertDialogBuilder.setMessage("2131755090 recommends that you update to the latest version for a seamless & enhanced performance of the app.");
            alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The market scheme opens the store app; if no activity handles it, the
                        // catch opens the Play Store web page instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            alertDialogBuilder.show();
        }
    }

    private void gotoLoginScreen() {
        // The task is cleared as in gotoMainActivity, so the login screen becomes the only
        // activity.
        Intent mainIntent = new Intent(getBaseContext(), LoginActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    private void launchLanguageSelection() {
        Intent intent = new Intent(getBaseContext(), SaadaLanguageSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the saved login by saving null and blanking the stored user id before opening the
     * login screen.
     */
    private void logoutAndGotoLogin() {
        SavePrefs<UserRegisterLoginModel> mPref = new SavePrefs<>(SplashActivity.this, UserRegisterLoginModel.class);
        mPref.save(null);
        Utils.setLoginUserId(SplashActivity.this, "");
        // Unlike the other routes no task flags are set; finish removes the splash from the back
        // stack.
        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
        i.putExtra("isHomeLogin", false);
        i.putExtra("isLogin", false);
        startActivity(i);
        finish();
    }

    /**
     * Message codes 1 to 6 each reveal one of view1 to view6 and code 20 starts the routing check.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    view1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    view2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    view3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    view4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    view5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    view6.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    checkControllerGotoHome();
                    break;
            }

            // Returning true consumes every message, so unknown codes are ignored silently.
            return true;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Replaces the default locale and the resources' configuration with the given language code,
     * for example "ar".
     */
    @SuppressWarnings("deprecation")
    private static void updateLanguage(Context ctx, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = ctx.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which Android enforces by
        // throwing if content already exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // getUrls runs before the layout is set, so an exception from it aborts onCreate.
        getUrls();
        mainActivityIntent = new Intent(getBaseContext(), MainActivity.class);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            Set<String> keys = data.keySet();
            String value = "";
            // Every extra is logged, but only the four known keys are copied onto the MainActivity
            // intent.
            for (String key : keys) {
                Log.d("notifiPayload", "KeyOuter: " + key + " ValueOuter: " + (data.get(key)).toString());
                if (key.equals("notification_type")) {
                    value = data.get(key).toString();
                    // A notification_type extra also marks the launch as coming from a
                    // notification.
                    mainActivityIntent.putExtra("notification_type", value);
                    mainActivityIntent.putExtra("isFromNotification", true);
                }
                if (key.equals("key_1")) {
                    value = data.get(key).toString();
                    mainActivityIntent.putExtra("key_1", value);
                }
                if (key.equals("key_2")) {
                    value = data.get(key).toString();
                    mainActivityIntent.putExtra("key_2", value);
                }
                if (key.equals("key_3")) {
                    value = data.get(key).toString();
                    mainActivityIntent.putExtra("key_3", value);
                }
            }

        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        loaderLayout = (RelativeLayout) findViewById(R.id.loaderLayout);
        cignaLayout = (LinearLayout) findViewById(R.id.cignaLayout);
        this.context = SplashActivity.this;
        // A stored true selects Arabic and false or a missing value selects English, and the
        // choice is shared through CommonVariables.
        language = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(Contract.changeLanguage, false);
        CommonVariables.currentLanguage = language;
        cignalogoImg = (ImageView) findViewById(R.id.cignalogoImg);
        neuronLogoImg = (ImageView) findViewById(R.id.neuronLogoImg);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        // setting default language settings
        if (language) {
            Contract.language = "AR";

            LocaleManager.updateResources(context, "ar");
        } else {
            LocaleManager.updateResources(context, "en");
            Contract.language = "EN";
        }

        try {

            // Fonts are set on every device except those whose manufacturer is motorola, and any
            // exception there is printed rather than ending startup.
            if (!Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
                Neuron.setAppFonts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loader is shown while the routing delay runs.
        cignaLayout.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.VISIBLE);
        Handler delay = new Handler();

        // The 1.5 s delay is the minimum time the splash stays before routing starts.
        delay.postDelayed(() -> {
            checkControllerGotoHome();
        }, 1500);

    }

    /**
     * Builds the update component once and then requests update information, which is passed to
     * showUpdateDialog.
     */
    public void CheckUpdateApp() {
        r6.k_2 updateComponent;
        // The component is created lazily under a class lock and cached in r6.c_2.p for later
        // calls.
        synchronized (r6.c_2.class) {
            if (r6.c_2.p == null) {
                Context applicationContext = getApplicationContext();
                // The application context is preferred and the activity is used only when it is
                // null.
                a4_2 contextModule = new a4_2(applicationContext == null ? this : applicationContext);
                r6.c_2.p = new r6.k_2(contextModule);
            }
            updateComponent = r6.c_2.p;
        }
        // Requests the app update info; the dialog is shown when an update is available.
        ((r6.b_2) ((s6.c_2) updateComponent.v).a()).a()
                .f(updateInfo -> showUpdateDialog((r6.a_2) updateInfo));
    }

}
