/*
 * Robolectric tests for the screen that follows up a submitted reimbursement claim, opened with
 * invoice, amount, batch and claim ids in its intent. With MISSINGATTACHMENTS false it shows a
 * clarification form that loads the previous reply and posts a comment, uploading any picked files
 * first; with it true it first asks for the missing attachments and then moves on to that form.
 * Tests feed the fragments' onActivityResult with intents pointing at files written to the cache
 * directory. Outcomes are read from AlertDialogs and from the requests and claim data held by the
 * server that AppHarness starts.
 */
package com.elmemex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.AttachmentFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;
import com.elmemex.myapp.ui.myclaims.recentRI.RecentRIClaimActivity;
import com.elmemex.myapp.ui.myclaims.recentRI.RecentRIMoreClarificationFragment;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StandInServer;

/** Follow-up of a submitted claim: replying to a clarification request and adding missing attachments. */
@RunWith(RobolectricTestRunner.class)
public class RecentClaimTest {
    private StandInServer server;
    /**
     * Holds the controller of the most recent open(), which a test uses to pause, stop and destroy
     * that activity while a request is running.
     */
    private ActivityController<RecentRIClaimActivity> controller;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
        AppHarness.logIn();
    }

    @After
    public void tearDown() {
        // CustomProgress is a shared instance, so a progress indicator left showing is hidden
        // before the next test.
        CustomProgress.getInstance().hideProgress();
        server.stop();
    }

    private RecentRIClaimActivity open(boolean missingAttachments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecentRIClaimActivity.class)
                .putExtra("INVOICENO", "INV-2291").putExtra("CLAIMEDAMOUNT", "450.0")
                .putExtra("BATCHID", 300).putExtra("CLAIMID", 5001)
                .putExtra("MISSINGATTACHMENTS", missingAttachments);
        // setup() creates, starts and resumes the activity, so its first fragment is already in
        // the container on return.
        controller = Robolectric.buildActivity(RecentRIClaimActivity.class, intent).setup();
        RecentRIClaimActivity activity = controller.get();
        // Only the clarification form loads a previous reply; the attachment step has nothing to
        // wait for.
        if (!missingAttachments) {
            awaitPreviousReply(activity);
        }
        return activity;
    }

    /** Waits for the clarification screen's previous reply, so that no request outlives the test. */
    private static void awaitPreviousReply(Activity activity) {
        // Runs the work already posted to the main looper before polling for the date text.
        shadowOf(Looper.getMainLooper()).idle();
        TextView date = activity.findViewById(R.id.txt_previous_reply_date);
        AppHarness.waitUntil("the previous reply", () -> date.getText().length() > 0);
    }

    private static Fragment shown(Activity activity) {
        // Returns whichever fragment currently fills R.id.container, so it reflects the step the
        // screen has moved to.
        return ((RecentRIClaimActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Intent picked(String name, String content) throws IOException {
        // Writes the content as UTF-8 to a cache file and returns an intent whose data is that
        // file's URI, like a file picker result. A second call with the same name overwrites the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static AlertDialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and returns the first AlertDialog, so a
        // dialog of another kind shown later does not hide it; it returns null when none is an
        // AlertDialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private int index(List<StandInServer.Recorded> requests, String path) {
        // Returns the position of the first recorded request whose path ends with the suffix, or
        // -1, so that two calls can compare request order.
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).path.endsWith(path)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void clarificationShowsPreviousReplyRefusesEmptyCommentAndSendsComment() {
        RecentRIClaimActivity activity = open(false);

        assertEquals("INV-2291", ((TextView) activity.findViewById(R.id.txt_invoice_number)).getText().toString());
        assertEquals("450.0", ((TextView) activity.findViewById(R.id.txt_claimed_amount)).getText().toString());
        // The date and message are the previous reply that the server returns for this claim.
        assertEquals("2024-03-05", ((TextView) activity.findViewById(R.id.txt_previous_reply_date)).getText().toString());
        assertEquals("The receipt photo is unreadable",
                ((TextView) activity.findViewById(R.id.txt_previous_reply_message)).getText().toString());
        String latest = server.last("MemberLatestClaimStatusMessage").body;
        // The status request must carry the batch and claim ids from the intent extras as JSON
        // numbers.
        assertTrue(latest, latest.contains("\"BATCHID\":300") && latest.contains("\"CLAIMID\":5001"));

        // With the comment empty, the click only shows please_enter_comment and sends no status
        // message.
        activity.findViewById(R.id.btn_submit_with_message).performClick();
        AppHarness.waitUntil("the error dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals(activity.getString(R.string.please_enter_comment), message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(server.last("MemberAddClaimStatusMessage"));

        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Itemised invoice sent by post");
        activity.findViewById(R.id.btn_submit_with_message).performClick();
        AppHarness.waitUntil("the success dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && message(latestDialog()).equals(activity.getString(R.string.attachments_uploaded_new)));
        // Exactly one message is recorded, and because no file is attached, no attachment update
        // is sent.
        assertEquals(1, server.messages().size());
        assertEquals("Itemised invoice sent by post", server.messages().get(0).get("REASON").getAsString());
        assertEquals(5001, server.messages().get(0).get("CLAIMID").getAsInt());
        assertNull(server.last("MemberUpdateReimbClaim"));

        // Confirming the success dialog closes the screen.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitUntil("the screen to close", activity::isFinishing);
        awaitPreviousReply(activity);
    }

    @Test
    public void commentWithAttachmentsUploadsThemBeforeTheMessage() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecentRIClaimActivity activity = open(false);
        Fragment fragment = shown(activity);
        // Each result delivered with request code 101 adds one attachment; the server is later
        // expected to hold the two files in pick order.
        fragment.onActivityResult(101, Activity.RESULT_OK, picked("itemised.pdf", "itemised invoice"));
        fragment.onActivityResult(101, Activity.RESULT_OK, picked("receipt.jpg", "receipt photo"));
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Both documents attached");
        activity.findViewById(R.id.btn_submit_with_message).performClick();

        // Waiting for the message alone is enough, because the attachment update is expected to be
        // recorded before it.
        AppHarness.waitUntil("the message", () -> server.messages().size() == 1);
        List<StandInServer.Recorded> requests = server.requests();
        int update = index(requests, "/myapp.svc/MemberUpdateReimbClaim");
        int message = index(requests, "/myapp.svc//MemberAddClaimStatusMessage");
        // The attachment update must appear in the recorded requests, earlier than the status
        // message.
        assertTrue("update " + update + " before message " + message, update >= 0 && update < message);
        JsonArray attachments = server.claim("5001").getAsJsonArray("ATTACHMENTS");
        assertEquals(2, attachments.size());
        assertEquals("itemised.pdf", attachments.get(0).getAsJsonObject().get("ATTACHMENTFILE_NAME").getAsString());
        assertEquals("receipt.jpg", attachments.get(1).getAsJsonObject().get("ATTACHMENTFILE_NAME").getAsString());
        assertEquals("Both documents attached", server.messages().get(0).get("REASON").getAsString());
    }

    @Test
    public void missingAttachmentsRefusesNoFileThenUploadsAndShowsClarification() throws IOException {
        RecentRIClaimActivity activity = open(true);

        // Pressing next with no file picked shows upload_attachment and uploads nothing.
        activity.findViewById(R.id.tv_next).performClick();
        AppHarness.waitUntil("the error dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals(activity.getString(R.string.upload_attachment), message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(server.last("MemberUpdateReimbClaim"));

        // The picked file is delivered with BaseFragment.PICK_FILE_REQUEST, the code this step is
        // tested with.
        shown(activity).onActivityResult(BaseFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, picked("discharge.pdf", "discharge summary"));
        activity.findViewById(R.id.tv_next).performClick();
        AppHarness.waitUntil("the uploaded dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && message(latestDialog()).equals(activity.getString(R.string.attachments_uploaded_succ)));
        // After the upload, the server's claim 5001 holds exactly the picked file.
        JsonArray attachments = server.claim("5001").getAsJsonArray("ATTACHMENTS");
        assertEquals(1, attachments.size());
        assertEquals("discharge.pdf", attachments.get(0).getAsJsonObject().get("ATTACHMENTFILE_NAME").getAsString());

        // Confirming the dialog swaps in the clarification fragment, which fills the invoice
        // number and then loads the previous reply.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.waitUntil("the clarification screen", () -> shown(activity) instanceof RecentRIMoreClarificationFragment);
        TextView invoice = activity.findViewById(R.id.txt_invoice_number);
        AppHarness.waitUntil("the invoice number", () -> "INV-2291".equals(invoice.getText().toString()));
        awaitPreviousReply(activity);
    }

    @Test
    public void anErrorStatusOrALeftScreenEndsTheUploadWithoutACrash() throws IOException {
        RecentRIClaimActivity activity = open(true);
        shown(activity).onActivityResult(BaseFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, picked("discharge.pdf", "discharge summary"));
        // Stops the server and binds a plain HttpServer on the same port, so the app's requests
        // still reach that address but every path answers 500 with no body (length -1).
        int port = URI.create(server.url()).getPort();
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        activity.findViewById(R.id.tv_next).performClick();
        // The latest dialog right after the click is the one the upload shows; the test requires
        // only that it closes after the error status.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppHarness.waitUntil("the progress to close", () -> !progress.isShowing());
        failing.stop(0);
        // Restarts the server on the same port so that the following opens talk to it again.
        server = StandInServer.start(port);

        activity = open(true);
        shown(activity).onActivityResult(BaseFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, picked("discharge.pdf", "discharge summary"));
        activity.findViewById(R.id.tv_next).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        // Destroying the activity while the upload runs must still let the request finish and the
        // dialog close without a crash; the server then holds one attachment.
        controller.pause().stop().destroy();
        AppHarness.waitUntil("the upload to end", () -> !upload.isShowing());
        assertEquals(1, server.claim("5001").getAsJsonArray("ATTACHMENTS").size());

        activity = open(false);
        shown(activity).onActivityResult(101, Activity.RESULT_OK, picked("itemised.pdf", "itemised invoice"));
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Sent before leaving");
        activity.findViewById(R.id.btn_submit_with_message).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        // The same holds for the clarification reply: the comment is still recorded after the
        // screen is destroyed.
        controller.pause().stop().destroy();
        AppHarness.waitUntil("the reply to end", () -> !reply.isShowing());
        assertEquals("Sent before leaving", server.messages().get(0).get("REASON").getAsString());
    }

    @Test
    public void attachmentStepForAClarificationFillsTheClaimIds() throws IOException {
        RecentRIClaimActivity activity = open(true);
        ReimburseClaimData data = new ReimburseClaimData();
        AttachmentFragment step = new AttachmentFragment(null, data, true);
        step.setSubmissionData("300", "5001");
        // commitNow runs the transaction at once, so the step's views exist before the picked file
        // is delivered and tvNext is clicked.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, step).commitNow();
        step.onActivityResult(BaseFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, picked("discharge.pdf", "discharge summary"));
        step.tvNext.performClick();
        // Pressing next is expected to copy the submission ids and the picked file into the shared
        // ReimburseClaimData; joining them into one string checks all three at once.
        assertEquals("300 5001 discharge.pdf", data.BATCHID + " " + data.CLAIMID + " "
                + data.getAttachmentList().get(0).getFileName());
    }
}
