/*
 * Tests the five-step reimbursement claim wizard: beneficiary, location, attachments, payments and
 * submission. It covers the next and previous buttons, the progress circles and lines, the
 * attachment size and duplicate rules, recreation of the attachment step and the success popup's
 * result. Tests reach the wizard either from a home tile after home() passes through login, splash
 * and main, or by building the activity directly. go() clicks a button and assertStep() checks
 * that the pager page and indicator colors match the step reached. Attachments are real files
 * written to the cache dir, delivered through the chooser and picker or straight to
 * onActivityResult, and the server records the submitted claim for comparison.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.Utilities.Constants;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.activities.SplashActivity;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.SubmitNewRIClaimActivity;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.AttachmentFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.BeneficiaryFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.LocationFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.PaymentsFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.SubmissionFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Base64;
import java.util.stream.Collectors;

import server.StandInServer;

/** The reimbursement claim wizard (SubmitNewRIClaimActivity) and its attachment step. */
@RunWith(RobolectricTestRunner.class)
public class ClaimWizardTest {
    /**
     * One circle per step, indexes 0 to 4; step 5 is the state after submission, where assertStep
     * expects every circle unselected.
     */
    private static final int[] CIRCLES = {R.id.iv_benificiary, R.id.iv_location, R.id.iv_attachments,
            R.id.iv_payments, R.id.iv_submission};
    /**
     * Lines join neighbouring circles; line index i counts as selected when i <= step and step <
     * 4.
     */
    private static final int[] LINES = {R.id.line1, R.id.line2, R.id.line3, R.id.line4};

    private StandInServer server;
    private SubmitNewRIClaimActivity activity;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Follows a whole claim from the home tile. It fills each step, tries moving on with required
     * choices missing, steps back and forth and removes one of two files. It then submits and
     * checks both the fields sent and what the caller does with the popup's result.
     */
    @Test
    public void newClaimFromTheHomeTileReachesTheServer() throws Exception {
        MainActivity main = home();
        RecyclerView tiles = main.findViewById(R.id.menuList);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 1920);
        // Child 4 is the fifth tile; the wizard is started for result, so its intent is fetched
        // and built into a real activity.
        tiles.getChildAt(4).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(SubmitNewRIClaimActivity.class, open).setup().get();

        BeneficiaryFragment who = activity.beneficiaryFragment;
        AppHarness.waitUntil("the family", () -> who.familyList.size() == 3);
        who.spBeneficiary.setSelection(1);
        who.spClaimType.setSelection(2);
        go(who.tvNext, 1);
        LocationFragment where = activity.locationFragment;
        AppHarness.waitUntil("the countries", () -> where.countryList.size() == 5);
        // Next with no country chosen stays on step 1 and shows a dialog asking for one.
        go(where.tvNext, 1);
        assertEquals(activity.getString(R.string.ri_select_country), message());
        go(where.tvPrev, 0);
        go(who.tvNext, 1);
        where.spCountry.setSelection(3);
        go(where.tvNext, 2);

        AttachmentFragment files = activity.attachmentFragment;
        files.rootView.findViewById(R.id.tvInstruction).performClick();
        assertEquals(activity.getString(R.string.paragraph_dental_treatment), message());
        // Next with no attachment stays on step 2 and shows a dialog asking for an upload.
        go(files.tvNext, 2);
        assertEquals(activity.getString(R.string.upload_attachment), message());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA); // Android 13+ grants no storage
        choose(1, "photo.jpg", 300);
        File pdf = choose(2, "report.pdf", 500);
        assertEquals("photo.jpg|report.pdf", names(files));
        // Removing position 0 drops the photo, so only the PDF reaches the summary and the
        // request.
        remove(files, 0);
        // Going back a step and forward again must keep the remaining attachment.
        go(files.tvPrev, 1);
        go(where.tvNext, 2);
        go(files.tvNext, 3);

        PaymentsFragment pay = activity.paymentsFragment;
        AppHarness.waitUntil("the accounts", () -> pay.accountList.size() == 1);
        // Leaving the payments step and coming back must not lose the loaded account.
        go(pay.tvPrev, 2);
        go(files.tvNext, 3);
        go(pay.tvNext, 4);
        SubmissionFragment sum = activity.submissionFragment;
        // The summary shows patient, claim type, country, the attachment count with file names,
        // and the account label.
        assertEquals("Omar Haddad|Dental Treatment|United Kingdom|1 file(s)\nreport.pdf|Layla Haddad - HSBC UK",
                sum.tvSummaryPatient.getText() + "|" + sum.tvSummaryClaimType.getText() + "|"
                        + sum.tvSummaryCountry.getText() + "|" + sum.tvSummaryAttachments.getText() + "|"
                        + sum.tvSummaryAccount.getText());
        go(sum.tvPrev, 3);
        go(pay.tvNext, 4);

        sum.btnSubmit.performClick();
        // Waits until the success popup's message view exists; after submission the indicator sits
        // at step 5, with no circle selected and the pager on its last page.
        AppHarness.waitUntil("the popup", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvsucessmessage) != null);
        assertStep(5);
        JsonObject claim = server.claim("100001");
        // CLAIMTYPE, BENEFICIARYID and ALWWT are read in their JSON form, so they must be sent as
        // numbers; a string would keep its quotes and break the match.
        assertEquals("700102 3 77 32 700101 12 1", claim.get("PATIENTID").getAsString() + " " + claim.get("CLAIMTYPE")
                + " " + claim.get("COUNTRYID").getAsString() + " " + claim.get("ACCOUNTID").getAsString() + " "
                + claim.get("BENEFICIARYID") + " " + claim.get("SPROVIDERID") + " " + claim.get("ALWWT"));
        assertEquals(1, claim.getAsJsonArray("ATTACHMENTS").size());
        JsonObject kept = claim.getAsJsonArray("ATTACHMENTS").get(0).getAsJsonObject();
        assertEquals("report.pdf", kept.get("ATTACHMENTFILE_NAME").getAsString());
        // The content must be the Base64 of the whole file, so the file's bytes reach the server
        // unchanged, padding included.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(pdf.toPath())),
                kept.get("ATTACHMENTFILE_CONTENT").getAsString());

        // The submit-new-claim action returns selectionType 1; once main receives that result, it
        // starts the wizard again for result.
        Intent result = popupAction(R.id.bt_submit_new_claim, "100001");
        assertEquals(1, result.getIntExtra("selectionType", -1));
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals(SubmitNewRIClaimActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Traces the 10000 KB limit. 10001 is refused, 7000 is accepted and 3000 more (total 10000) is
     * refused, so the total must stay strictly below 10000 KB. A repeated name is refused without
     * a toast. 2999 then brings the total to 9999 and a further 1 KB is refused. After removing
     * the 7000 KB file, a new 7000 KB file fits at 9999.
     */
    @Test
    public void attachmentsStayUnderTenMegabytes() throws Exception {
        home();
        activity = Robolectric.buildActivity(SubmitNewRIClaimActivity.class).setup().get();
        AttachmentFragment f = activity.attachmentFragment;
        String tooBig = activity.getString(R.string.max_10_mb_allowed);
        assertFalse(pick(f, "scan.pdf", 10001));
        assertEquals(tooBig, ShadowToast.getTextOfLatestToast());
        assertTrue(pick(f, "a.pdf", 7000));
        assertFalse(pick(f, "b.pdf", 3000)); // the total would be exactly 10000 KB
        assertEquals(tooBig, ShadowToast.getTextOfLatestToast());
        // The subdirectory lets a second file share the name a.pdf under a different path.
        new File(activity.getCacheDir(), "other").mkdirs();
        assertFalse(pick(f, "other/a.pdf", 1000)); // same name
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(pick(f, "c.jpg", 2999)); // 9999 KB only if both refusals gave their size back
        assertFalse(pick(f, "e.pdf", 1));
        remove(f, 0);
        // Passes only if removal gave back the first file's 7000 KB: 2999 + 7000 = 9999.
        assertTrue(pick(f, "d.pdf", 7000));
        assertEquals("c.jpg|d.pdf", names(f));
    }

    /**
     * The system recreates the attachment step, and a pick there followed by next must still land
     * in the activity's claim data.
     */
    @Test
    public void attachmentStepReCreatedByTheSystemStillMovesOn() throws Exception {
        home();
        ActivityController<SubmitNewRIClaimActivity> wizard = Robolectric.buildActivity(SubmitNewRIClaimActivity.class).setup();
        // Moves to the attachment step before the recreation, so that step is the one restored.
        wizard.get().onNextChange(2);
        wizard.recreate();
        activity = wizard.get();
        // The fragment is looked up in the fragment manager rather than read from the activity
        // field, so the test works on the instance that was restored.
        AttachmentFragment f = (AttachmentFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof AttachmentFragment).findFirst().get();
        assertTrue(pick(f, "bill.pdf", 10));
        go(f.tvNext, 3);
        assertEquals("bill.pdf", activity.reimburseClaimData.getAttachmentList().get(0).getFileName());
    }

    /**
     * Each popup action gets a fresh wizard pushed straight to step 5, which shows the popup for
     * Constants.CLAIMNO. Claim history returns selectionType 2 and close returns 0. The header
     * close button instead finishes with RESULT_CANCELED.
     */
    @Test
    public void popupActionsAndHeaderCloseTellTheCallerWhatToOpen() {
        home();
        Constants.CLAIMNO = "100042";
        int[][] actions = {{R.id.bt_claim_history, 2}, {R.id.close, 0}};
        for (int[] action : actions) {
            activity = Robolectric.buildActivity(SubmitNewRIClaimActivity.class).setup().get();
            activity.onNextChange(5);
            assertEquals(action[1], popupAction(action[0], "100042").getIntExtra("selectionType", -1));
        }
        activity = Robolectric.buildActivity(SubmitNewRIClaimActivity.class).setup().get();
        activity.getCloseButton().performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Logs in, then Splash stores the controller model and opens MainActivity, as the app does. */
    private MainActivity home() {
        AppHarness.logIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitStarted returns the intent Splash started, which is then built into a real
        // MainActivity.
        return Robolectric.buildActivity(MainActivity.class, AppHarness.awaitStarted(MainActivity.class)).setup().get();
    }

    /** Clicks a wizard button and checks the pager, circles and lines for the step reached. */
    private void go(View button, int step) {
        button.performClick();
        assertStep(step);
    }

    private void assertStep(int step) {
        for (int i = 0; i < CIRCLES.length; i++) {
            // At step 2, circles 0 to 2 are selected and 3 and 4 are not; at step 5, none is.
            assertEquals("circle " + i + " at step " + step, i <= step && step < 5 ? R.drawable.circle_selected
                    : R.drawable.circle_unselected, shadowOf(activity.findViewById(CIRCLES[i]).getBackground()).getCreatedFromResId());
        }
        for (int i = 0; i < LINES.length; i++) {
            // At step 3, all four lines are selected; at steps 4 and 5, none is, because of the
            // step < 4 bound.
            assertEquals("line " + (i + 1) + " at step " + step, ContextCompat.getColor(activity, i <= step && step < 4
                    ? R.color.circleSelectedColor : R.color.linecolorNormal),
                    ((ColorDrawable) activity.findViewById(LINES[i]).getBackground()).getColor());
        }
        // Step 5 has no page of its own, so the pager stays on page 4.
        assertEquals(Math.min(step, 4), activity.viewPagerReimbursement.getCurrentItem());
    }

    private String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private File file(String name, int kb) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The file length is exactly kb times 1024 bytes, so the wizard sees precisely kb
            // kilobytes; the name written at the start makes each file's content differ.
            out.setLength(kb * 1024L);
            out.writeBytes(name);
        }
        return file;
    }

    /** Opens the chooser, picks an option (1 gallery, 2 files) and returns a file from the picker. */
    private File choose(int option, String name, int kb) throws IOException {
        activity.attachmentFragment.tvSelectFile.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(activity.getString(R.string.take_photo) + activity.getString(R.string.choose_gallery) + activity.getString(R.string.select_from_files),
                "" + options.getItemAtPosition(0) + options.getItemAtPosition(1) + options.getItemAtPosition(2));
        // Clicking through the list runs the dialog's own item listener, as a tap would.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(option == 1 ? "image/*" : "application/pdf", picker.getType());
        File file = file(name, kb);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** Delivers a picked file straight to the step; true when it was added. */
    private boolean pick(AttachmentFragment f, String name, int kb) throws IOException {
        int before = f.attachmentList.size();
        // The toast is reset first, so a refusal that shows no toast reads as null.
        ShadowToast.reset();
        // Calls onActivityResult directly with the file's URI, skipping the chooser and the
        // picker.
        f.onActivityResult(BaseFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name, kb))));
        // The file counts as added only if the list grew; a refusal leaves it unchanged.
        return f.attachmentList.size() > before;
    }

    private void remove(AttachmentFragment f, int position) {
        // Lays out the attachment list so its rows exist before a remove icon is clicked.
        f.rvAttachment.measure(0, 0);
        f.rvAttachment.layout(0, 0, 1080, 1920);
        f.rvAttachment.getChildAt(position).findViewById(R.id.iv_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirms removal in the dialog, then idles the main looper so any posted work runs
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String names(AttachmentFragment f) {
        return f.attachmentList.stream().map(x -> x.getFileName()).collect(Collectors.joining("|"));
    }

    /** Checks the success popup names the claim, taps an action and returns the wizard's result. */
    private Intent popupAction(int view, String claimNo) {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.congratulations_your_claim_submitted_successfullynew) + " " + claimNo,
                ((TextView) popup.findViewById(R.id.tvsucessmessage)).getText().toString());
        popup.findViewById(view).performClick();
        // A popup action must close the popup and finish the wizard with RESULT_OK, so the caller
        // gets the intent that names what to open next.
        assertFalse(popup.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }
}
