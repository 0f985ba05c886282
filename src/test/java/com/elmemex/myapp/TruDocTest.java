/*
 * Robolectric tests for the video call screen, which loads the room URL from its intent into a
 * WebView. They check the WebView settings and check that camera and microphone requests are
 * granted only to the room's own origin. They also check that ending or failing the call posts
 * once to the server, with the intent's call id and tokens, before the screen finishes.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmemex.myapp.activities.TruDocNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TruDocTest {
    private static final String ROOM = "https://room.example/r/abc";
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TruDocNewActivity open() {
        return open(ROOM);
    }

    private TruDocNewActivity open(String room) {
        Intent i = new Intent().putExtra("resourceId", "res-1").putExtra("patientId", "emr-7")
                .putExtra("call_id", 42).putExtra("accessToken", "acc-9").putExtra("webrtc_room_url", room);
        return Robolectric.buildActivity(TruDocNewActivity.class, i).setup().get();
    }

    private static WebView web(TruDocNewActivity a) {
        return a.findViewById(R.id.webview);
    }

    private void assertPosted(TruDocNewActivity a, String route) {
        // Waits until the route has been posted and the screen is finishing, since both happen
        // asynchronously.
        AppHarness.waitUntil(route, () -> server.last(route) != null && a.isFinishing());
        StandInServer.Recorded r = server.last(route);
        assertEquals("POST", r.method);
        // The body is expected to be form-encoded, with a duration of 0 and the call id from the
        // intent.
        assertEquals("duration=0&call_id=42", r.body);
        assertEquals("acc-9", r.headers.get("access-token"));
        assertEquals("emr-7", r.headers.get("emr-id"));
    }

    private static boolean granted(TruDocNewActivity a, String origin) {
        // Index 0 records a grant of both requested resources and index 1 a deny; the array lets
        // the anonymous request write them.
        boolean[] grant = {false, false};
        shadowOf(web(a)).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            public String[] getResources() {
                return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            public void grant(String[] resources) {
                grant[0] = resources.length == 2;
            }

            public void deny() {
                grant[1] = true;
            }
        });
        // Exactly one of grant or deny must happen; a grant of fewer than both resources fails
        // here.
        assertTrue(origin, grant[0] != grant[1]);
        return grant[0];
    }

    @Test
    public void loadsTheRoomAndGrantsOnlyItsOrigin() {
        TruDocNewActivity a = open();
        assertEquals(ROOM, shadowOf(web(a)).getLastLoadedUrl());
        assertTrue(web(a).getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(a).getSettings().getMixedContentMode());
        // The origin match ignores case and treats 443 as the https default, but it refuses
        // another scheme, another port or another host, including a host that only begins with the
        // room's host.
        assertTrue(granted(a, "https://room.example"));
        assertTrue(granted(a, "HTTPS://Room.Example:443"));
        assertFalse(granted(a, "http://room.example:443"));
        assertFalse(granted(a, "https://room.example:8443"));
        assertFalse(granted(a, "https://other.example"));
        assertFalse(granted(a, "https://room.example.evil"));
        // An http room on its default port 80 grants only http origins.
        TruDocNewActivity plain = open("http://room.example:80/r/abc");
        assertTrue(granted(plain, "http://room.example"));
        assertFalse(granted(plain, "https://room.example"));
    }

    @Test
    public void endOrFailIsPostedByThePageReached() {
        String[][] cases = {{"callend.html", "end_call"}, {"callcancel.html", "end_call"}, {"callfail.html", "logs/fail"}};
        for (String[] c : cases) {
            int before = server.requests().size();
            TruDocNewActivity a = open();
            WebView w = web(a);
            // Neither page load is overridden; the name of the page reached decides what is
            // posted.
            assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, ROOM + "/lobby.html"));
            assertFalse(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://room.example/" + c[0]));
            assertPosted(a, c[1]);
            // Each case adds exactly one request, so opening the screen and loading pages send
            // nothing else.
            assertEquals(before + 1, server.requests().size());
        }
    }

    @Test
    public void backAsksBeforeEndingTheCall() {
        TruDocNewActivity a = open();
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you Want to close?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the call open and posts nothing.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertPosted(a, "end_call");
        // The end_call post is the only request this test sends to the server.
        assertEquals(1, server.requests().size());
    }
}
