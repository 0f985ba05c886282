/*
 * Lets a user add missing files to an existing reimbursement claim and send them to the server.
 * Files come from the camera, the gallery or a PDF picker, and each result passes through
 * onActivityResult. That method checks size limits and duplicates, encodes the content and appends
 * it to attachmentList, which the RecyclerView adapter shares. Removing a row through the
 * adapter's close callback asks for confirmation and takes its size off the running total. The
 * Next button builds a claim update from the saved login, batchId and claimId and posts it, and a
 * success shows a dialog that returns to the clarification screen.
 */
package com.elmemex.myapp.ui.myclaims.recentRI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.FileUtils;
import com.elmemex.myapp.Utilities.ImagePicker;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.chnronicdrugs.Attachment;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.RINavigationListener;
import com.elmemex.myapp.ui.myclaims.adapters.AttachmentAdapter;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click listener so that a close tap on a row comes back here as onClose
 * with the row index.
 */
public class MissingAttachmentFragment extends BaseFragment implements AttachmentAdapter.AttachmentClickListener {

    private ImageView tvPrev, tvNext;
    public ReimburseClaimData reimburseClaimData;
    public boolean isFromClarification;
    public RelativeLayout tvSelectFile;
    private RecyclerView rvAttachment;
    /**
     * Shared by reference with the adapter made in initView, so every add or remove here must be
     * followed by notifyDataSetChanged for the list on screen to match.
     */
    public List<Attachment> attachmentList = new ArrayList<>();
    private LinearLayout llStepAttachment;
    private int selectedPosition = 0;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Running sum, in kilobytes, of the sizes of the files now in attachmentList; it grows in
     * onActivityResult and shrinks when a row is removed or an add is rolled back.
     */
    private Long totalFileSize = 0L;
    public FileUtils fileUtils;
    private Integer batchId;
    private Integer claimId;

    /**
     * The no-argument constructor lets the framework recreate the fragment. In that case the
     * claim data and ids stay unset, and the listener is taken from the host in onAttach.
     */
    public MissingAttachmentFragment() {

    }

    /**
     * Keeps the claim data passed in, but Next replaces reimburseClaimData with a newly built
     * object, and batchId and claimId stay null unless setSubmissionData is called.
     */
    public MissingAttachmentFragment(RINavigationListener riNavigationListener, ReimburseClaimData reimburseClaimData, boolean isFromClarification) {
        super(riNavigationListener);
        this.reimburseClaimData = reimburseClaimData;
        this.isFromClarification = isFromClarification;
    }

    /**
     * Sets the ids that Next copies into the update request; reimburseClaimData stays null until
     * Next builds it.
     */
    public MissingAttachmentFragment(RINavigationListener riNavigationListener, boolean isFromClarification, Integer batchId, Integer claimId) {
        super(riNavigationListener);
        this.isFromClarification = isFromClarification;
        this.batchId = batchId;
        this.claimId = claimId;
    }

    private void onNextClick() {
    }

    /**
     * position is the adapter row index; the Yes handler removes that entry and subtracts its
     * fileSize, so the total stays equal to the sum of the remaining files. No leaves the list
     * unchanged, and setCancelable(false) keeps the dialog open until a button is pressed.
     */
    private void openConformationDialog(final int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(R.string.remove_attachment_msg);
        dialogBuilder.setTitle(getString(R.string.app_name));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(R.string.action_yes), (dialog, id) -> {
                    dialog.dismiss();
                    // The size is read before the remove, since afterwards the same index points
                    // at the next entry.
                    totalFileSize = totalFileSize - attachmentList.get(position).fileSize;
                    attachmentList.remove(position);
                    attachmentAdapter.notifyDataSetChanged();
                });
        dialogBuilder.setNegativeButton(getString(R.string.str_no), (dialog, id) -> dialog.dismiss());
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    private void openConformationDialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.attachments_uploaded_succ);
        builder.setTitle(getString(R.string.app_name));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.action_ok), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (riNavigationListener != null)
                riNavigationListener.onClickMoreClarification();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the update on a background thread through Retrofit's enqueue, and the progress dialog
     * shown first is hidden on every outcome of the callback. On a network failure the exception
     * message is shown as a toast if the fragment still has an activity.
     */
    private void updateClaim(ReimburseClaimData reimburseClaimData) {
        showDialog();
        Call<BaseResponse> call =
                APIClient.getClientV3().getApiService().updateClaim(reimburseClaimData);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The confirmation only follows when success equals 1. Any other value, or an error
                // status with no body, just closes the progress dialog.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    updateView();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The dialog is posted to the UI thread, and Ok moves back to the clarification screen. A
     * screen the user has left shows none.
     */
    private void updateView() {
        hideDialog();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> openConformationDialogs());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created for this fragment get no default extras, such as the fragment's
        // arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        // Needs rvAttachment, which onCreateView finds; onViewCreated calls this right after the
        // view exists, so the order holds.
        attachmentAdapter = new AttachmentAdapter(attachmentList, this);
        rvAttachment.setHasFixedSize(false);
        rvAttachment.setNestedScrollingEnabled(false);
        rvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAttachment.setAdapter(attachmentAdapter);
        fileUtils = new FileUtils(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A camera capture returns no data URI, so the picture is read from the temporary file
            // given by ImagePicker.getImageTemp instead.
            boolean isCamera = data == null || data.getData() == null;
            Uri selectedImageUri = null;
            File photoFile = null;
            if (isCamera) {
                try {
                    photoFile = ImagePicker.getImageTemp(getActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                selectedImageUri = Uri.fromFile(photoFile);
            } else {
                selectedImageUri = data.getData();
            }
            // Only on API levels above Q is read access persisted so the URI stays readable. A URI
            // that does not support it throws, and that is caught and only logged.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                try {
                    requireActivity().getContentResolver().takePersistableUriPermission(selectedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File file = fileUtils.getFile(selectedImageUri);

            // Sizes are in kilobytes, so 10000 is about 10 MB; once the running total reaches it,
            // no further file is accepted.
            if (totalFileSize >= 10000) {
                Toast.makeText(getActivity(),R.string.total_size_10_mb_allowed,Toast.LENGTH_SHORT).show();
                return;
            }
            if (file == null) return;
            long fileSizeInKB = file.length() / 1024;
            // Checked per file: a 12,000,000-byte file gives 11718 KB and is refused with the
            // per-file message.
            if (fileSizeInKB > 10000) {
                Toast.makeText(getActivity(),R.string.max_10_mb_allowed,Toast.LENGTH_SHORT).show();
                return;
            }
            totalFileSize += fileSizeInKB;
            // The new file is added first and taken off again if the sum reaches the limit: with
            // 8000 KB listed, a 3000 KB file makes 11000, so it is subtracted again and the file
            // is refused.
            if (totalFileSize >= 10000) {
                totalFileSize -= file.length() / 1024;
                Toast.makeText(getActivity(),R.string.max_10_mb_allowed,Toast.LENGTH_SHORT).show();
                return;
            }
            Attachment attachment = new Attachment(file.getName(), file.getAbsolutePath(), null);
            boolean isDuplicate = false;
            // code to check duplicate file
            for (Attachment checkDuplicate : attachmentList) {
                if (checkDuplicate.getFileName().equals(file.getName())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (isDuplicate) {
                totalFileSize -= fileSizeInKB;
                return;
            }
            try {
                // The encoded content and the size are stored only when encoding succeeds; on
                // IOException the size is rolled back and nothing is listed.
                attachment.setATTACHMENTFILE_CONTENT(encodeImage1(selectedImageUri));
                attachment.fileSize = fileSizeInKB;
                attachmentList.add(attachment);
                attachmentAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                totalFileSize -= fileSizeInKB;
                e.printStackTrace();
            }
        } else if (requestCode == 76 && resultCode == Activity.RESULT_OK) {
            Utils.setStoragePermision(requireContext(), true);
            Intent intent = null;
            try {
                intent = ImagePicker.getPickPDFFilesIntent(getContext());
                startActivityForResult(intent, PICK_FILE_REQUEST);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // All other request codes, and any cancelled result, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClose(int position) {
        openConformationDialog(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attachments, container, false);
        rvAttachment = rootView.findViewById(R.id.rv_attachment);
        tvPrev = rootView.findViewById(R.id.tv_prev);
        tvNext = rootView.findViewById(R.id.tv_next);
        llStepAttachment = rootView.findViewById(R.id.ll_step_attachment);
        tvSelectFile = rootView.findViewById(R.id.tv_select_file);
        tvSelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser dialog only opens when checkForStoragePermission returns true.
                if (checkForStoragePermission()) {
                    final CharSequence[] options = {getString(R.string.take_photo),
                            getString(R.string.choose_gallery),
                            getString(R.string.select_from_files)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.add_file);
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            Intent intent = null;
                            try {
                                // Choices are matched by their label text, so the options array
                                // and these comparisons must use the same string resources; any
                                // label other than the first two opens the PDF picker.
                                if (options[item].equals(getString(R.string.take_photo))) {
                                    intent = ImagePicker.getCameraIntent(getContext());
                                } else if (options[item].equals(getString(R.string.choose_gallery))) {
                                    intent = ImagePicker.getPickImageGaleryIntent(getContext());
                                } else {
                                    if (Utils.isStoragePermision(requireContext())) {
                                        intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                    } else {
                                        try {
                                            try {
                                                intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                        }
                                    }

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The intent stays null when building it throws, and then nothing is
                            // started.
                            if (intent != null) {
                                startActivityForResult(intent, PICK_FILE_REQUEST);
                            }
                        }
                    });
                    builder.show();
                }
            }
        });
        tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous returns to the clarification screen without sending the picked
                // attachments.
                riNavigationListener.onClickMoreClarification();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list blocks sending and shows an error dialog instead.
                if (attachmentList.size() == 0) {
                    openErrorDialog(getString(R.string.upload_attachment), getActivity());
                    return;
                }

                // on next click send update claim details

                UserRegisterLoginModel savedLogInData = new SavePrefs<>(getActivity(),
                        UserRegisterLoginModel.class).load();
                // A new object replaces any claim data from the constructor, and it is filled only
                // with the ids, beneficiary, token, service provider and attachment list set
                // below.
                reimburseClaimData = new ReimburseClaimData();
                reimburseClaimData.BATCHID = batchId;
                // The saved beneficiary id and the service provider id are strings;
                // Integer.parseInt throws NumberFormatException if either is not numeric.
                reimburseClaimData.BENEFICIARYID = Integer.parseInt(savedLogInData.getBeneficiaryId());
                reimburseClaimData.LOGGEDINBENEFID = Integer.parseInt(savedLogInData.getBeneficiaryId());
                reimburseClaimData.CLAIMID = claimId;
                // The list is passed as it is, so each Attachment carries the encoded content set
                // when it was picked.
                reimburseClaimData.setAttachmentList(attachmentList);
                reimburseClaimData.setTOKEN(savedLogInData.getToken());
                reimburseClaimData.setSPROVIDERID(Integer.parseInt(Utils.getSPROVIDERId(getActivity())));
                // update claim details
                updateClaim(reimburseClaimData);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the grant results are, a matching request code opens the file chooser.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            openFileChooser();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Lets the caller supply the batch and claim ids after construction, for example when the
     * fragment was built without them; they are read only when Next is pressed.
     */
    public void setSubmissionData(Integer batchId, Integer claimId) {
        this.batchId = batchId;
        this.claimId = claimId;
    }
}
