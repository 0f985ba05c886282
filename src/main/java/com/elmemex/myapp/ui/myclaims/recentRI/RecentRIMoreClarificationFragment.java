/*
 * Lets a member answer a clarification request on a reimbursement claim by typing a comment and
 * optionally attaching photos, gallery images or files. Once the host supplies the batch and claim
 * ids through setSubmissionData, the screen fetches and shows the latest status message for the
 * claim. Picked files go through onActivityResult, which enforces a running size budget in
 * kilobytes and stores each file's encoded content in attachmentList, the list the adapter
 * displays. Submitting with no attachments posts the comment alone. Otherwise updateClaim uploads
 * the attachments first, and only on success posts the same comment, after which a confirmation
 * dialog leaves the screen.
 */
package com.elmemex.myapp.ui.myclaims.recentRI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.FileUtils;
import com.elmemex.myapp.Utilities.ImagePicker;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.chnronicdrugs.Attachment;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.RINavigationListener;
import com.elmemex.myapp.ui.myclaims.adapters.AttachmentAdapterNew;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives remove clicks from the attachment adapter through onClose; the host is reached through
 * the navigation listener passed to BaseFragment.
 */
public class RecentRIMoreClarificationFragment extends BaseFragment implements AttachmentAdapterNew.AttachmentClickListener {

    /**
     * Matched in onRequestPermissionsResult; a grant with this code opens the file chooser
     * directly.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 200;

    private static final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Shared by reference with the adapter and, on submit, with ReimburseClaimData, so every add
     * or remove must be followed by notifyDataSetChanged.
     */
    public List<Attachment> attachmentList = new ArrayList<>();
    public FileUtils fileUtils;
    public RelativeLayout btnSubmitWithAttachment;
    public AppCompatTextView btnSubmitWithMessage;
    public TextView tvAttchmentName;
    public RecyclerView recycler_view_att_name;
    public AppCompatEditText edtComment;
    public ReimburseClaimData reimburseClaimData;
    public AppCompatTextView txt_previous_reply_date, txt_previous_reply_message, txtInvoiceNumber, txtClaimedAmount;
    public Integer batchId;
    /**
     * Set to 0 by the comment-only path and to 1 by the upload path just before the message is
     * posted, then handed to updateView.
     */
    public int attach = 0;
    public Integer claimId;
    public String claimedAmount;
    public String invoiceNumber;

    /**
     * Request code used for every picker launch (camera, gallery and files), so onActivityResult
     * cannot tell which source produced a result except by whether data is present.
     */
    private static final int PICK_IMAGE_ID = 101;
    private AttachmentAdapterNew attachmentAdapter;
    /**
     * Sum of fileSize for the current attachments, in kilobytes (bytes / 1024); kept in step with
     * attachmentList by adding on pick and subtracting on removal.
     */
    private Long totalFileSize = 0L;
    private int selectedPosition = 0;

    /**
     * Used when the framework recreates the fragment; with it the navigation listener and the ids
     * stay null until setSubmissionData runs.
     */
    public RecentRIMoreClarificationFragment() {
        // Required empty public constructor

    }

    /**
     * Stores the ids used later by handleNextAction and the upload callback, and passes the
     * listener to BaseFragment, which exposes it as riNavigationListener.
     */
    public RecentRIMoreClarificationFragment(RINavigationListener riNavigationListener, String invoiceNumber, String claimedAmount, Integer batchId, Integer claimId) {
        super(riNavigationListener);
        this.batchId = batchId;
        this.claimId = claimId;
        this.claimedAmount = claimedAmount;
        this.invoiceNumber = invoiceNumber;
    }


    /**
     * Returns empty extras instead of the fragment's defaults, so view models made through the
     * default factory get no application, saved-state or argument entries from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Binds the adapter to the same attachmentList instance and gives the recycler a plain
     * vertical layout with nested scrolling off, so it moves with the surrounding scroll view
     * instead of scrolling by itself.
     */
    @Override
    public void initView() {
        attachmentAdapter = new AttachmentAdapterNew(attachmentList, this);
        fileUtils = new FileUtils(getActivity());

        recycler_view_att_name.setHasFixedSize(false);
        recycler_view_att_name.setNestedScrollingEnabled(false);
        recycler_view_att_name.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_att_name.setAdapter(attachmentAdapter);
        fileUtils = new FileUtils(getActivity());
    }

    /**
     * Runs after onCreateView, so recycler_view_att_name is already bound when initView uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Handles two flows: the document-tree grant (code 76), which only records the permission and
     * reopens the file picker, and PICK_IMAGE_ID, which turns the picked item into an Attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 76 is the ACTION_OPEN_DOCUMENT_TREE request from the attach dialog; after a grant
        // the flag is saved so later picks skip the tree step.
        if (requestCode == 76 && resultCode == Activity.RESULT_OK) {
            Utils.setStoragePermision(requireContext(), true);
            try {
                startActivityForResult(ImagePicker.getPickPDFFilesIntent(getContext()), PICK_IMAGE_ID);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        } else if (requestCode != PICK_IMAGE_ID || resultCode != Activity.RESULT_OK) {
            // Anything that is not a successful pick is left to the default handling.
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }

        // The camera intent returns no data Uri, so a missing intent or Uri is treated as a camera
        // capture written to ImagePicker's temp image file.
        boolean isCamera = intent == null || intent.getData() == null;
        Uri selectedImageUri;
        if (isCamera) {
            File file = null;
            try {
                file = ImagePicker.getImageTemp(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            selectedImageUri = Uri.fromFile(file);
        } else {
            selectedImageUri = intent.getData();
        }

        // On API levels above 29 the read grant is made persistable so the Uri stays readable
        // later; Uris that offer no persistable grant throw, which is caught and ignored.
        if (Build.VERSION.SDK_INT > 29) {
            try {
                requireActivity().getContentResolver().takePersistableUriPermission(selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Resolves the Uri to a File; a null result stops the flow below before anything is added.
        File file = fileUtils.getFile(selectedImageUri);


        // Rejects any new pick once the running total has already reached 10000 KB.
        if (totalFileSize >= 10000) {
            Toast.makeText(getActivity(), R.string.total_size_10_mb_allowed, Toast.LENGTH_SHORT).show();
            return;
        }

        if (file == null) return;
        // Sizes are whole kilobytes by integer division, so a 1500-byte file counts as 1 KB.
        long fileInKb = file.length() / 1024;
        if (fileInKb > 10000) {
            Toast.makeText(getActivity(), R.string.max_10_mb_allowed, Toast.LENGTH_SHORT).show();
            return;
        }

        // Adds first and rolls back on overflow: with 6000 KB held and a 4500 KB pick, the total
        // becomes 10500, meets the 10000 limit, is reduced back to 6000, and the file is refused.
        totalFileSize = (totalFileSize + fileInKb);
        if (totalFileSize >= 10000) {
            totalFileSize = (totalFileSize - (file.length() / 1024));
            Toast.makeText(getActivity(), R.string.max_10_mb_allowed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The content is set right after creation, so a failed read leaves nothing in the list.
        Attachment attachment = new Attachment(file.getName(), file.getAbsolutePath(), null);
        try {
            attachment.setATTACHMENTFILE_CONTENT(encodeImage1(selectedImageUri));
            attachment.fileSize = fileInKb;
            attachmentList.add(attachment);
            attachmentAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            // Undoes the size added above so the budget matches the attachments actually kept.
            totalFileSize = (totalFileSize - fileInKb);
            e.printStackTrace();
        }

    }

    /**
     * Removes at once, without confirmation, keeping totalFileSize in step with the list before
     * the adapter refreshes.
     */
    @Override
    public void onClose(int position) {
        totalFileSize = totalFileSize - attachmentList.get(position).fileSize;
        attachmentList.remove(position);
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout and wires both buttons; setSubmissionData writes into views bound here,
     * so it must not run before this method.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_more_clarification, container, false);

        txtInvoiceNumber = rootView.findViewById(R.id.txt_invoice_number);
        txtClaimedAmount = rootView.findViewById(R.id.txt_claimed_amount);
        edtComment = rootView.findViewById(R.id.edt_comment);
        btnSubmitWithAttachment = rootView.findViewById(R.id.tv_select_file);
        btnSubmitWithMessage = rootView.findViewById(R.id.btn_submit_with_message);
        recycler_view_att_name = rootView.findViewById(R.id.recycler_view_att_name);
        txt_previous_reply_date = rootView.findViewById(R.id.txt_previous_reply_date);
        txt_previous_reply_message = rootView.findViewById(R.id.txt_previous_reply_message);


        // The attach button does nothing until checkForStoragePermission reports the permission as
        // available.
        btnSubmitWithAttachment.setOnClickListener(v -> {
            if (!checkForStoragePermission()) {
                return;
            }
            // The chosen row is later identified by comparing its text with the same string
            // resources, so each label must stay distinct.
            final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_gallery), getString(R.string.select_from_files)};


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_file);
            builder.setItems(options, (dialog, item) -> {
                Intent intent = null;
                if (options[item].equals(getString(R.string.take_photo))) {
                    try {
                        intent = ImagePicker.getCameraIntent(getContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (options[item].equals(getString(R.string.choose_gallery))) {
                    try {
                        intent = ImagePicker.getPickImageGaleryIntent(getContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The file choice opens the file picker directly only after the document-tree
                    // grant has been recorded; otherwise it asks for that grant first.
                    if (Utils.isStoragePermision(requireContext())) {
                        try {
                            intent = ImagePicker.getPickPDFFilesIntent(getContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Ask for a document tree first; fall back to the plain file picker
                        try {
                            // Result arrives with code 76, and onActivityResult then opens the
                            // file picker; intent stays null, so nothing further launches here.
                            Intent intent1 = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            startActivityForResult(intent1, 76);
                        } catch (ActivityNotFoundException e) {
                            try {
                                intent = ImagePicker.getPickPDFFilesIntent(getContext());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                        }
                    }
                }


                // Intent stays null when an ImagePicker call throws or the tree request was
                // started, so no second activity is launched.
                if (intent != null)
                    startActivityForResult(intent, PICK_IMAGE_ID);
            });

            builder.show();

        });

        // An empty comment blocks submission in both flows, because the same comment is posted
        // after an attachment upload too.
        btnSubmitWithMessage.setOnClickListener(v -> {
            if (TextUtils.isEmpty(edtComment.getText().toString())) {
                openErrorDialog(getString(R.string.please_enter_comment), getActivity());
            } else {
                handleNextAction();
            }
        });


        return rootView;
    }


    /**
     * Shows a non-cancelable success message whose OK button only dismisses it and leaves the
     * screen in place.
     */
    private void openConformationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.message_submitted_success);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Confirm-before-remove version of onClose: on Yes it subtracts the item's size, removes it
     * and refreshes; on No nothing changes.
     */
    private void openConformationDialog(int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.remove_attachment_msg);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.action_yes), (dialog, which) -> {
            dialog.dismiss();
            totalFileSize = totalFileSize - attachmentList.get(position).fileSize;
            attachmentList.remove(position);
            attachmentAdapter.notifyDataSetChanged();
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.str_no), (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Chooses the path by attachment count: none means one message call; any means an upload call
     * that posts the message only after the upload succeeds.
     */
    private void handleNextAction() {

        if (attachmentList.size() == 0) {
            UserRegisterLoginModel userModel = new SavePrefs<>(getActivity(), UserRegisterLoginModel.class).load();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Save", Context.MODE_PRIVATE);
            // The logged-in beneficiary id is passed both as the beneficiary and in the last slot;
            // the provider id comes from Utils.
            ControllerBody controllerBody = new ControllerBody(Utils.getSPROVIDERId(getActivity()), userModel.getBeneficiaryId(), userModel.getToken(), null, userModel.getBeneficiaryId());
            attach = 0;
            // The email comes from the "Save" preferences and defaults to an empty string; the
            // same arguments, including the 5, are used in the upload callback.
            controllerBody.initClaimRIMessage(batchId, claimId, edtComment.getText().toString(), sharedPreferences.getString("email", ""), 5);
            submitClaimMessage(controllerBody);
            // Submit with message
        } else {
            UserRegisterLoginModel userModel = new SavePrefs<>(getActivity(), UserRegisterLoginModel.class).load();

            // Beneficiary and provider ids are parsed with Integer.parseInt, which throws
            // NumberFormatException for a null or non-numeric value.
            reimburseClaimData = new ReimburseClaimData();
            reimburseClaimData.BATCHID = batchId;
            reimburseClaimData.BENEFICIARYID = Integer.parseInt(userModel.getBeneficiaryId());
            reimburseClaimData.LOGGEDINBENEFID = Integer.parseInt(userModel.getBeneficiaryId());
            reimburseClaimData.CLAIMID = claimId;
            reimburseClaimData.setAttachmentList(attachmentList);
            reimburseClaimData.setTOKEN(userModel.getToken());
            reimburseClaimData.setSPROVIDERID(Integer.parseInt(Utils.getSPROVIDERId(getActivity())));
            updateClaim(this.reimburseClaimData);// Add Attachment
            // Submit with attachment

        }

    }

    /**
     * Only REQUEST_STORAGE_PERMISSION is handled, and only the first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with selecting a file
                selectFile();
            } else {
                Toast.makeText(getActivity(), "Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Must run after onCreateView, since it writes to the invoice and amount views; it also
     * replaces the stored ids that getPreMessage and the submit paths read.
     */
    public void setSubmissionData(String invoiceNumber, String claimedAmount, Integer batchId, Integer claimId) {
        this.txtInvoiceNumber.setText(invoiceNumber);
        this.txtClaimedAmount.setText(claimedAmount);
        this.batchId = batchId;
        this.claimId = claimId;
        UserRegisterLoginModel userModel = new SavePrefs<>(getActivity(), UserRegisterLoginModel.class).load();
        ControllerBody baseRequest = new ControllerBody();
        baseRequest.ApiRequest(userModel.getBeneficiaryId(), batchId, claimId, userModel.getBeneficiaryId(), userModel.getToken());
        getPreMessage(baseRequest);


    }

    /**
     * Same chooser as the attach button, except that the gallery option uses ACTION_PICK on
     * MediaStore images and the file option always opens the file picker with no document-tree
     * step.
     */
    private void selectFile() {
        final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_gallery), getString(R.string.select_from_files)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_file);
        builder.setItems(options, (dialog, item) -> {
            Intent intent = null;
            if (options[item].equals(getString(R.string.take_photo))) {
                try {
                    intent = ImagePicker.getCameraIntent(getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (options[item].equals(getString(R.string.choose_gallery))) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                try {
                    intent = ImagePicker.getPickPDFFilesIntent(getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            if (intent != null)
                startActivityForResult(intent, PICK_IMAGE_ID);
        });

        builder.show();
    }


    /**
     * Posts a JSON request through Volley and fills the previous-reply date and message views from
     * the claim's latest status message.
     */
    private void getPreMessage(ControllerBody controllerBody) {
        UserRegisterLoginModel userModel = new SavePrefs<>(getActivity(), UserRegisterLoginModel.class).load();
        JSONObject jsonObject = new JSONObject();
        try {
            // BENEFICIARYID and LOGGEDINBENEFID both come from the passed body, while BATCHID and
            // CLAIMID come from the fragment fields set in setSubmissionData.
            jsonObject.put("BENEFICIARYID", controllerBody.BENEFICIARYID);
            jsonObject.put("BATCHID", batchId);
            jsonObject.put("CLAIMID", claimId);
            jsonObject.put("LOGGEDINBENEFID", controllerBody.BENEFICIARYID);
            jsonObject.put("TOKEN", userModel.getToken());

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // The listener runs on the main thread, so it can update views directly.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, APIClient.memberUrl("myapp.svc/MemberLatestClaimStatusMessage"),
                jsonObject, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                try {
                    // Any missing key or non-integer value inside this block raises JSONException,
                    // which is caught below and leaves the views unchanged.
                    if (response.getInt("Success") == 1) {
                        JSONObject data = response.getJSONObject("Data");
                        int action = data.getInt("ACTION");
                        String modificationDate = data.getString("MODIFICATION_DATE");
                        String reason = data.getString("REASON");

                        // The timestamp is parsed without a zone in the device locale and shown as
                        // date only, dropping the time part.
                        SimpleDateFormat inputFormat;
                        inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Parse the input date
                        Date date = null;
                        try {
                            date = inputFormat.parse(modificationDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Format the date in the desired format
                        String formattedDate = "";
                        // An unparseable date leaves formattedDate empty, so the date view is
                        // cleared rather than left unchanged.
                        if (date != null) {
                            formattedDate = outputFormat.format(date);
                        }

                        txt_previous_reply_date.setText(formattedDate);

                        // Skips both empty text and the literal text "null", which org.json can
                        // return for a JSON null, so the message view keeps its previous text.
                        if (!reason.equals(null) && !reason.equals("") && !reason.equals("null")) {
                            txt_previous_reply_message.setText(reason);
                        }

                    } else {
                        // A non-success response shows the server's Message, or an empty toast
                        // when the key is absent.
                        Toast.makeText(getActivity(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            // Shows the Volley error's message.
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        // Each call creates its own request queue from the current context.
        Volley.newRequestQueue(getContext()).add(req);

    }


    /**
     * Non-cancelable; on OK it notifies the host, then pops one back-stack entry, or finishes the
     * activity when the stack is empty.
     */
    private void openConformationDialogs(int attach) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.attachments_uploaded_new);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.action_ok), (dialog, which) -> {
            dialog.dismiss();

            // The listener is null when the no-argument constructor was used, so the host
            // notification is skipped in that case.
            if (riNavigationListener != null) {
                riNavigationListener.onClickMoreClarification();
            }
            // getActivity() must be attached here, because this is reached only through
            // updateView's non-null check.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Go back one screen, or close the activity when nothing is on the back stack
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                getActivity().finish();
            }

        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    //Submit with Message

    private void submitClaimMessage(ControllerBody controllerBody) {

        // Posts the comment body; success leads to the confirmation dialog, and every outcome ends
        // by hiding the progress dialog.
        APIInterface apiService = APIClient.getClientV3().getApiService();
        Call<BaseResponse> call = apiService.AddClaimStatusMessage(controllerBody);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                // Both a null body and a non-1 success code end without any message to the user.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    updateView(attach);
                    hideDialog();

                }


                // Runs on every response, so hideDialog may be called twice after a success.
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
            }
        });


    }

    /**
     * Shows progress, then uploads the claim data with its attachments; only a success code of 1
     * leads on to posting the comment.
     */
    private void updateClaim(ReimburseClaimData reimburseClaimData) {
        showDialog();
        // The message still goes out if the user leaves the screen while the upload runs.
        final Activity activity = getActivity();
        APIInterface apiService = APIClient.getClientV3().getApiService();
        Call<BaseResponse> call = apiService.updateClaim(reimburseClaimData);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body (for example an HTTP error) just hides the progress dialog.
                BaseResponse updateClaimResponse = response.body();
                if (updateClaimResponse == null) {
                    hideDialog();
                } else if (updateClaimResponse.getSuccess() == 1) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("Save", Context.MODE_PRIVATE);
                    UserRegisterLoginModel userModel = new SavePrefs<>(activity, UserRegisterLoginModel.class).load();
                    ControllerBody controllerBody = new ControllerBody(Utils.getSPROVIDERId(activity), userModel.getBeneficiaryId(), userModel.getToken(), null, userModel.getBeneficiaryId());
                    // The comment is read from edtComment when the response arrives, not when the
                    // upload started, so edits made meanwhile are what gets posted.
                    attach = 1;
                    controllerBody.initClaimRIMessage(batchId, claimId, edtComment.getText().toString(), sharedPreferences.getString("email", ""), 5);
                    submitClaimMessage(controllerBody);
                } else {
                    hideDialog();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();

            }
        });
    }

    /**
     * Hides progress and shows the confirmation dialog on the UI thread through runOnUiThread,
     * unless the user has left the screen.
     */
    private void updateView(final int attach) {
        // Progress is hidden even when the fragment has lost its activity, so it never stays on
        // screen after a successful submit.
        hideDialog();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> openConformationDialogs(attach));


    }


}
