/*
 * Drives the eligibility check screen under Robolectric, with a fresh local server and a logged-in
 * user for each test. Each test opens the activity through open(), which passes the entity,
 * facility and provider type as extras, waits for the family list and lays it out so its rows
 * exist. It then picks a member and a benefit radio and calls check(), which clicks the button and
 * waits for a new request and a visible verdict. Finally it inspects the recorded CHECKELIGIBILITY
 * path and the verdict views. The server's request log is shared state, and check() reads it both
 * before and after the click.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.activities.CheckEligbilityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CheckEligibilityTest {
    private StandInServer server;
    private CheckEligbilityActivity activity;

    @Before
    public void setUp() {
        // The server is started before logging in and is stopped after every test, so no test sees
        // another test's server.
        server = AppHarness.startServer();
        AppHarness.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new activity on every call, so a test can open several screens in turn and the
     * field points at the newest one; ENTITYID 77 later appears in the request as DOCTORID=77.
     */
    private void open(int providerType, int facility) {
        Intent i = new Intent().putExtra("ENTITYID", 77).putExtra("PRIMARYFACID", facility)
                .putExtra("PROVIDERTYPE", providerType);
        activity = Robolectric.buildActivity(CheckEligbilityActivity.class, i).setup().get();
        RecyclerView list = activity.findViewById(R.id.familyList);
        AppHarness.waitUntil("the family", () -> list.getAdapter() != null);
        // Measuring and laying out the list is what makes the RecyclerView create its row
        // children; without it, row() gets null from getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int i) {
        return ((RecyclerView) activity.findViewById(R.id.familyList)).getChildAt(i);
    }

    private RadioButton radio(int id) {
        return activity.findViewById(id);
    }

    /**
     * The request count is taken before the click, so the wait needs a new request and not just a
     * verdict still showing from an earlier check; the result is the latest CHECKELIGIBILITY path,
     * query string included.
     */
    private String check() {
        int before = server.requests().size();
        activity.findViewById(R.id.checkEligibilityButton).performClick();
        AppHarness.waitUntil("the verdict", () -> server.requests().size() > before
                && activity.findViewById(R.id.eligibilityLayout).getVisibility() == View.VISIBLE);
        return server.last("CHECKELIGIBILITY").path;
    }

    /**
     * Checks the text, its color, the border background, the icon and the description together;
     * drawables are compared by the resource id they were created from.
     */
    private void assertVerdict(boolean ok, String description) {
        TextView text = activity.findViewById(R.id.eligbleText);
        assertEquals(activity.getString(ok ? R.string.eligible : R.string.ineligible), text.getText().toString());
        assertEquals(ContextCompat.getColor(activity, ok ? R.color.green_dark : R.color.red_dark), text.getCurrentTextColor());
        assertEquals(ok ? R.drawable.eligible_border_bg : R.drawable.ineligible_border_bg,
                resId(activity.findViewById(R.id.eligbleViewLayout).getBackground()));
        assertEquals(ok ? R.drawable.ic_green_dark : R.drawable.ic_ineligible_dark,
                resId(((ImageView) activity.findViewById(R.id.eligbleIcon)).getDrawable()));
        assertEquals(description, ((TextView) activity.findViewById(R.id.descriptionText)).getText().toString());
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Expects three family rows, then picks the first member with the dental radio. The request
     * must carry member 9101, facility 5, user 9001 and FOBID 7, so dental maps to benefit 7.
     */
    @Test
    public void checksThePickedMemberAndShowsTheVerdict() {
        open(2, 5);
        assertEquals("Layla Haddad", ((TextView) row(0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.familyList)).getChildCount());
        row(0).performClick();
        radio(R.id.dentalRadio).performClick();
        String path = check();
        assertTrue(path, path.contains("DOCTORID=77") && path.contains("MEMBERID=9101")
                && path.contains("FACILITYID=5") && path.contains("USERID=9001") && path.contains("FOBID=7"));
        assertVerdict(true, "Covered at facility 5 for benefit 7");

        row(2).performClick();
        // Picking another member hides the old verdict until the next check runs.
        assertEquals(View.GONE, activity.findViewById(R.id.eligibilityLayout).getVisibility());
        assertTrue(check().contains("MEMBERID=9103"));
        assertVerdict(false, "Not covered at facility 5 for benefit 7");
    }

    /**
     * Maps each radio to the FOBID it sends: hospitalization 1, general 2, maternity 17. Provider
     * types 3 and 8 hide hospitalization and send 2. Types 9 and 10 relabel and preselect the
     * first radio, hide the rest and send no FOBID at all.
     */
    @Test
    public void sendsTheFobOfEachRadioAndProviderType() {
        open(2, 5);
        row(0).performClick();
        int[][] fobs = {{R.id.hospitalizationRadio, 1}, {R.id.generalRadio, 2}, {R.id.meternityRadio, 17}};
        for (int[] f : fobs) {
            radio(f[0]).performClick();
            // endsWith holds only while FOBID is the last parameter of the path.
            assertTrue(check().endsWith("FOBID=" + f[1]));
        }
        for (int type : new int[] {3, 8}) {
            open(type, 5);
            assertEquals(View.GONE, radio(R.id.hospitalizationRadio).getVisibility());
            assertEquals(View.VISIBLE, radio(R.id.generalRadio).getVisibility());
            assertTrue(check().endsWith("FOBID=2"));
        }
        String[] labels = {"Optical", "Outpatient / Lab"};
        for (int type = 9; type <= 10; type++) {
            open(type, 8);
            RadioButton first = radio(R.id.hospitalizationRadio);
            assertEquals(labels[type - 9], first.getText().toString());
            assertTrue(first.isChecked());
            for (int id : new int[] {R.id.generalRadio, R.id.dentalRadio, R.id.meternityRadio}) {
                assertEquals(View.GONE, radio(id).getVisibility());
            }
            // Under types 9 and 10, maternity stays hidden even for the third member, who shows it
            // under type 2.
            row(2).performClick();
            assertEquals(View.GONE, radio(R.id.meternityRadio).getVisibility());
            row(0).performClick();
            first.performClick();
            String path = check();
            assertFalse(path, path.contains("FOBID"));
            assertVerdict(true, "Covered at facility 8");
        }
    }

    /**
     * Maternity depends on the picked member. The second member hides it and moves the selection
     * to general, so the check sends FOBID=2, while the third member shows it again. After logging
     * in with another account, the first member hides it as well.
     */
    @Test
    public void maternityFollowsTheMembersGender() {
        open(2, 5);
        radio(R.id.meternityRadio).performClick();
        row(1).performClick();
        assertEquals(View.GONE, radio(R.id.meternityRadio).getVisibility());
        assertTrue(radio(R.id.generalRadio).isChecked());
        String path = check();
        assertTrue(path, path.contains("MEMBERID=9102") && path.endsWith("FOBID=2"));
        assertVerdict(true, "Covered at facility 5 for benefit 2");
        row(2).performClick();
        assertEquals(View.VISIBLE, radio(R.id.meternityRadio).getVisibility());

        AppHarness.logIn("karim.nasser@example.com", "Karim#2024");
        // Logging in again goes through the splash screen, so the test waits for it before
        // reopening the check screen.
        AppHarness.awaitStarted(com.elmemex.myapp.activities.SplashActivity.class);
        open(2, 5);
        assertEquals(View.GONE, radio(R.id.meternityRadio).getVisibility());
    }

    /**
     * The benefits button must start an ACTION_VIEW intent for a PDF under the server's /files
     * path.
     */
    @Test
    public void tableOfBenefitsOpensThePdf() {
        open(2, 5);
        activity.findViewById(R.id.btn_table_of_benefits).performClick();
        Intent[] view = new Intent[1];
        // The lambda keeps the first started intent in the array, so later polls don't take
        // another one from the queue.
        AppHarness.waitUntil("the TOB", 
                () -> view[0] != null || (view[0] = AppHarness.nextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals(server.url() + "/files/TOB_700101.pdf", view[0].getDataString());
    }
}
