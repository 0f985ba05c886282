/*
 * Hosts a WebRTC call room in a WebView and reports how the call ended. The room URL and call
 * identifiers come from the launching intent. Loading a callfail, callend or callcancel page, or
 * confirming the back dialog, sends a fail or end report to the backend and then closes the
 * activity whether the request succeeds or not. Camera and microphone requests from the page are
 * granted only to the room URL's own origin, and lifecycle and touch events are forwarded to
 * LogoutUtils.
 */
package com.elmemex.myapp.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.Utilities.LogoutUtils;
import com.elmemex.myapp.models.BaseResponseTruDoc;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.ui.truedoc.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TruDocNewActivity extends AppCompatActivity {
    private String resourceId;
    private String patientId;
    /**
     * Bundle.getInt returns 0 when call_id is missing, and the id is sent as a string by appending
     * "".
     */
    private Integer callId;
    private String accessToken;
    public CustomProgress customProgress = CustomProgress.getInstance();
    private WebView webView = null;
    private String disconnectReason = "";

    /**
     * Reported as the elapsed seconds in both end and fail reports.
     */
    public Long timeSeconds = 0L;
    public final int AUDIO_PERMISSION_REQUEST = 200;
    public final int CAMERA_PERMISSION_REQUEST = 201;
    private long backgroundTime = 0;
    private boolean hasGoneToBackground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trudoc_new);
        // The inactivity timer is started before the page loads.
        LogoutUtils.initInactivityTimer(this);
        Bundle bundle = getIntent().getExtras();
        resourceId = bundle.getString("resourceId");
        patientId = bundle.getString("patientId");
        callId = bundle.getInt("call_id");
        accessToken = bundle.getString("accessToken");

        webView = (WebView) findViewById(R.id.webview);
        setupWebPage();
    }

    /**
     * Sends the fail report with the access token, patient id, elapsed seconds and call id.
     */
    private void failTruDocCall(String secondsElapsed, String resourceId, String disconnectCode) {
        APIInterface mService = APIClient.getClient("https://telehealth-api.example/api/").getApiService();

        mService.failTruDocCall(accessToken, patientId, secondsElapsed, callId + "").enqueue(new Callback<BaseResponseTruDoc>() {
            @Override
            public void onResponse(Call<BaseResponseTruDoc> call, Response<BaseResponseTruDoc> response) {
                String showResponse = response.body() != null ? "onResponse failTruDocCall : " + response.body().getMessage() : "onResponse failTruDocCall : not success";
                Logger.i(showResponse);
                // The activity closes on any response, including an error body, and also on
                // network failure below.
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponseTruDoc> call, Throwable t) {
                finish();
            }
        });
    }

    /**
     * Sends the end report with the same fields as failTruDocCall and closes the activity in every
     * outcome.
     */
    private void endTruDocCall(String secondsElapsed, String resourceId, String disconnectCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        APIInterface mService = APIClient.getClient("https://telehealth-api.example/api/").getApiService();

        mService.endTruDocCall(accessToken, patientId, secondsElapsed, callId + "").enqueue(new Callback<BaseResponseTruDoc>() {
            @Override
            public void onResponse(Call<BaseResponseTruDoc> call, Response<BaseResponseTruDoc> response) {
                String showResponse = response.body() != null ? "onResponse failTruDocCall : " + response.body().getMessage() : "onResponse failTruDocCall : not success";
                Logger.i(showResponse);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponseTruDoc> call, Throwable t) {
                finish();
            }
        });
    }

    /**
     * Yes sends the end report with the current disconnect reason; No only closes the dialog and
     * the call continues.
     */
    public void confirmClose() {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:

                    endTruDocCall(timeSeconds + "", resourceId, disconnectReason);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Do you Want to close?");
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();
    }

    public void setupWebPage() {
        WebSettings settings = webView.getSettings();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is by substring, so any URL containing "callfail.html", including one
                // with a query string, counts as a failed call.
                if (url.contains("callfail.html")) {
                    failTruDocCall(timeSeconds + "", resourceId, "Connector Construction failed");
                } else if (url.contains("callend.html") || url.contains("callcancel.html")) {
                    endTruDocCall(timeSeconds + "", resourceId, disconnectReason);
                }
                // Returning false lets the WebView load the page itself after the report is sent.
                return false;
            }
        });
        // JavaScript is enabled for the room page, while content and file access from the page are
        // switched off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        // Audio and video can start without a tap, so the call media can play as soon as the page
        // loads.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Pages loaded over https cannot pull in http resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The room URL comes from the intent extras; a missing one leaves roomUri null, which
        // makes every permission request denied.
        String webrtc_room_url = getIntent().getStringExtra("webrtc_room_url");
        final Uri roomUri = webrtc_room_url != null ? Uri.parse(webrtc_room_url) : null;

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grant the requested resources to the room page's own origin
                Uri origin = request.getOrigin();
                // Grants only when scheme, host and port match the room URL, for example a request
                // from a different host is denied.
                if (roomUri != null && origin != null && isSameOrigin(roomUri, origin)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this client owns the chooser request; no
                // chooser is opened here.
                return true;
            }
        });

        webView.loadUrl(webrtc_room_url);
    }

    private static boolean isSameOrigin(Uri a, Uri b) {
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && effectivePort(a) == effectivePort(b);
    }

    /**
     * Fills in the default port when none is given, 443 for https and 80 for http; any other
     * scheme without a port gives -1.
     */
    private static int effectivePort(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and only when there is none does default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens every link in an external activity and returns true, so the WebView itself never loads
     * it.
     */
    public class MyWebViewClient extends WebViewClient {
        private Activity activity;

        public MyWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);

            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported to LogoutUtils as foreground and background changes.
        LogoutUtils.onAppForeground(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogoutUtils.onAppBackground(this);
    }

    @Override
    public void onBackPressed() {
        // The reason is set before the dialog, so a Yes passes it to endTruDocCall.
        disconnectReason = "Call ended by User";
        confirmClose();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key event is forwarded to LogoutUtils.
        LogoutUtils.onUserInteraction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
