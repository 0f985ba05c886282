/*
 * Collects the supporting files for a reimbursement claim, either as one step of the claim wizard
 * or as the reply to a clarification request. A tap on the select area opens a chooser for camera,
 * gallery or file picker. The result comes back in onActivityResult, which resolves the Uri to a
 * File through FileUtils, enforces size limits in kilobytes, drops repeated file names, encodes
 * the content and appends it to attachmentList, which AttachmentAdapter displays. Removing a row
 * goes through the adapter's onClose and a confirmation dialog. Next copies the list into the
 * shared ReimburseClaimData; in clarification mode it also fills ids and the token from stored
 * preferences.
 */
package com.elmemex.myapp.ui.myclaims.addNewReimbersment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Constants;
import com.elmemex.myapp.Utilities.FileUtils;
import com.elmemex.myapp.Utilities.ImagePicker;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.Neuron;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.chnronicdrugs.Attachment;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.adapters.AttachmentAdapter;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click listener so that taps on a row's close control reach onClose with
 * that row's position.
 */
@SuppressLint("ValidFragment")
public class AttachmentFragment extends BaseFragment implements AttachmentAdapter.AttachmentClickListener {
    public View rootView;
    public RecyclerView rvAttachment;
    public ImageView tvPrev;
    public ImageView tvNext;
    public LinearLayout llStepAttachment;
    public RelativeLayout tvSelectFile;
    /**
     * Shared by reference with every AttachmentAdapter built in initView and copied into
     * reimburseClaimData on Next. Each row holds the file name, absolute path, encoded content and
     * size in KB.
     */
    public List<Attachment> attachmentList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * Running sum, in kilobytes, of fileSize over the accepted attachments. onActivityResult adds
     * to it and the remove dialog subtracts from it, so it must change together with
     * attachmentList.
     */
    private Long totalFileSize = 0L;
    /**
     * claimId and batchId are set only through setSubmissionData and are read only on the
     * clarification path of Next.
     */
    private String claimId;
    private String batchId;
    private TextView nextTv;
    public ReimburseClaimData reimburseClaimData;
    /**
     * True when answering a clarification. initView then shows llStepAttachment and relabels Next
     * as submit, Prev does nothing, and Next fills claim ids instead of moving to the next wizard
     * step.
     */
    public boolean isFromClarification;

    /**
     * The framework re-creates fragments through this empty constructor; the listener and the
     * wizard's claim data are then taken from the host in onAttach.
     */
    public AttachmentFragment() {
    }

    @SuppressLint("ValidFragment")
    public AttachmentFragment(ChildNavigationListener childNavigationListener, ReimburseClaimData reimburseClaimData, boolean isFromClarification) {
        super(childNavigationListener);
        this.reimburseClaimData = reimburseClaimData;
        this.isFromClarification = isFromClarification;
    }
    private TextView tvInstruction;

    public FileUtils fileUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the Next handlers write into whichever object wizardClaim
        // returns here.
        reimburseClaimData = wizardClaim(context, reimburseClaimData);
    }

    /**
     * The batch and claim of the clarification request that the attachments answer.
     */
    public void setSubmissionData(String batchId, String claimId) {
        this.batchId = batchId;
        this.claimId = claimId;
    }

    /**
     * Maps Constants.CLAIMTYPE 1 to 8 onto a localized checklist paragraph; for example, 3 yields
     * R.string.paragraph_dental_treatment. Any other value, including 0 or a negative number,
     * returns the fixed English fallback text without a resource lookup.
     */
    private String getInstructionMessage() {
        int stringResId;
        String message;

        switch (Constants.CLAIMTYPE) {
            case 1: // General Checkup
                stringResId = R.string.paragraph_general_checkup;
                break;
            case 2: // Optical Frames / Lenses
                stringResId = R.string.paragraph_optical_frames_lenses;
                break;
            case 3: // Dental Treatment
                stringResId = R.string.paragraph_dental_treatment;
                break;
            case 4: // Vaccination / Sickness
                stringResId = R.string.paragraph_vaccination_sickness;
                break;
            case 5: // Traditional Medicine
                stringResId = R.string.paragraph_traditional_medicine;
                break;
            case 6: // Pregnancy & Childbirth
                stringResId = R.string.paragraph_pregnancy_childbirth;
                break;
            case 7: // Psychology & Psychiatrist
                stringResId = R.string.paragraph_psychology_psychiatrist;
                break;
            case 8: // Hospital Admission
                stringResId = R.string.paragraph_hospital_admission;
                break;
            default:
                return "No specific instructions available.";
        }

        // Get the localized string
        message = getString(stringResId);
        return message;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attachments, container, false);
        rvAttachment = rootView.findViewById(R.id.rv_attachment);
        tvPrev = rootView.findViewById(R.id.tv_prev);
        tvNext = rootView.findViewById(R.id.tv_next);
        llStepAttachment = rootView.findViewById(R.id.ll_step_attachment);
        tvSelectFile = rootView.findViewById(R.id.tv_select_file);
        nextTv = rootView.findViewById(R.id.nextTv);
        tvInstruction = rootView.findViewById(R.id.tvInstruction);
        tvInstruction.setTypeface(Neuron.getFontsSemiBold());
        // The checklist label gets a blue color span and an underline over its whole length so it
        // reads as a link. Tapping it opens the instructions dialog for the current claim type.
        String text = getString(R.string.ri_claims_reimbursement_checklist);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

// Apply underline style
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvInstruction.setText(spannableString);
        tvInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showInstructionsDialog();
            }
        });
        tvSelectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkForStoragePermission returns false, no chooser opens here.
                // onRequestPermissionsResult shows its own chooser once STORAGE_PERMISSION_REQUEST
                // answers.
                if (checkForStoragePermission()) {
                    final CharSequence[] options = {getString(R.string.take_photo), getString(R.string.choose_gallery), getString(R.string.select_from_files)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.add_file);
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            Intent intent = null;
                            // The chosen item is matched by comparing its label with getString
                            // again. The options keep this order: camera first, gallery second,
                            // and anything else falls through to the file picker.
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
                                // The stored flag is the one onActivityResult sets to true after
                                // request 76. Each branch here builds the same file-picker intent
                                // from ImagePicker.
                                if (!Utils.isStoragePermision(requireContext())) {
                                    try {
                                        intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (ActivityNotFoundException e) {
                                        try {
                                            intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    try {
                                        intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A failed intent build leaves intent null, and the tap then does
                            // nothing. Each successful choice returns through onActivityResult
                            // with PICK_FILE_REQUEST.
                            if (intent != null)
                                startActivityForResult(intent, PICK_FILE_REQUEST);
                        }
                    });
                    builder.show();
                }
            }
        });
        tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev is a no-op in clarification mode; in the wizard it asks the host for step
                // 1.
                if (!isFromClarification) {
                    childListener.onPrevChange(1);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFromClarification) {
                    onNextClick();
                } else {
                    // Clarification mode applies the same empty-list check as onNextClick before
                    // any field is written.
                    if (attachmentList.size() == 0) {
                        openErrorDialog(getString(R.string.upload_attachment), getActivity());
                        return;
                    }
                    UserRegisterLoginModel userRegisterLoginModel =
                            new SavePrefs<>(getActivity(), UserRegisterLoginModel.class).load();
                    // Integer.parseInt throws NumberFormatException on null or non-numeric text,
                    // so batchId, claimId (from setSubmissionData), the stored beneficiary id and
                    // the provider id must all be numeric strings.
                    reimburseClaimData.BATCHID = Integer.parseInt(batchId);
                    // Both the beneficiary id and the logged-in beneficiary id come from the same
                    // stored value.
                    reimburseClaimData.BENEFICIARYID = Integer.parseInt(userRegisterLoginModel.getBeneficiaryId());
                    reimburseClaimData.LOGGEDINBENEFID = Integer.parseInt(userRegisterLoginModel.getBeneficiaryId());
                    reimburseClaimData.CLAIMID = Integer.parseInt(claimId);
                    reimburseClaimData.setAttachmentList(attachmentList);
                    reimburseClaimData.setTOKEN(userRegisterLoginModel.getToken());
                    reimburseClaimData.setSPROVIDERID(Integer.parseInt(Utils.getSPROVIDERId(getActivity())));
                }
            }
        });
        initView();
        return rootView;
    }

    /**
     * Shows the claim-type paragraph under the checklist title, with a single OK button that only
     * closes the dialog.
     */
    private void showInstructionsDialog() {
        String instruction = getInstructionMessage();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.ri_claims_reimbursement_checklist));
        builder.setMessage(instruction); // Set the instruction message here
        builder.setPositiveButton(getString(R.string.ok), null); // Set OK button

        // Show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView also runs at the end of onCreateView, so it executes twice per view. Each call
        // builds a fresh adapter and FileUtils over the same attachmentList, so attachments
        // already added stay visible.
        initView();
    }

    /**
     * Wizard path: an empty list shows the upload_attachment error and stays on this step.
     * Otherwise the list is stored on reimburseClaimData and the host is asked for step 3.
     */
    private void onNextClick() {
        if (attachmentList.size() == 0) {
            openErrorDialog(getString(R.string.upload_attachment), getActivity());
        } else {
            reimburseClaimData.setAttachmentList(attachmentList);
            childListener.onNextChange(3);
        }
    }

    @Override
    public void initView() {
        AttachmentFragment fragment = this;

        attachmentAdapter = new AttachmentAdapter(attachmentList, fragment);
        rvAttachment.setHasFixedSize(false);
        rvAttachment.setNestedScrollingEnabled(false);
        rvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAttachment.setAdapter(attachmentAdapter);
        fileUtils = new FileUtils(getActivity());

        if (isFromClarification) {
            llStepAttachment.setVisibility(View.VISIBLE);
            nextTv.setText(getString(R.string.submit_cap));
        }
    }

    /**
     * position is captured when the dialog is built. On Yes, the row's fileSize is taken out of
     * totalFileSize before the row is removed, because the size is read from the row itself. The
     * dialog is not cancelable, so only Yes or No closes it.
     */
    private void openConformationDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.remove_attachment_msg);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.action_yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        totalFileSize -= attachmentList.get(position).fileSize;
                        attachmentList.remove(position);
                        attachmentAdapter.notifyDataSetChanged();
                    }
                });
        alertDialogBuilder.setNegativeButton(getString(R.string.str_no), (dialog, id) -> dialog.dismiss());
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // A missing result Intent or data Uri means the camera was used. The photo is then read
        // from the temp file ImagePicker supplies; otherwise the picked content Uri is used
        // directly.
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK) {
            File file = null;
            Uri imageUri;
            boolean isCamera = (data == null || data.getData() == null);

            if (isCamera) {
                File imageTemp;
                try {
                    imageTemp = ImagePicker.getImageTemp(getActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                    imageTemp = null;
                }
                imageUri = Uri.fromFile(imageTemp);
            } else
                imageUri = data.getData();

            // On API 30 and above, the read grant on the picked Uri is made persistent. If the Uri
            // cannot hold such a grant, the call throws and the exception is only printed.
            if (Build.VERSION.SDK_INT > 29) {
                try {
                    requireActivity().getContentResolver().takePersistableUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            file = fileUtils.getFile(imageUri);

            // Sizes are in kilobytes (length / 1024), and 10000 KB is the limit both per file and
            // for the running total. A total already at or above the limit refuses any further
            // file.
            if (totalFileSize >= 10000/*10MB*/){
                Toast.makeText(getActivity(), R.string.total_size_10_mb_allowed, Toast.LENGTH_SHORT).show();
                return;
            }

            if (file!=null) {
                long fileSize = file.length() / 1024;
                if (fileSize > 10000/*10MB*/) {
                    Toast.makeText(getActivity(), R.string.max_10_mb_allowed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The size is added to the total first and rolled back if the total reaches the
                // limit. For example, 6000 KB held plus a 3500 KB file gives 9500 and is kept,
                // while 6000 plus 4000 KB gives 10000 and is undone with the toast.
                totalFileSize += fileSize;
                if (totalFileSize >= 10000/*10MB*/) {
                    totalFileSize -= file.length() / 1024;
                    Toast.makeText(getActivity(), R.string.max_10_mb_allowed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Duplicates are detected by file name only. A repeat is dropped without a
                // message, and its size is taken back out of the total.
                boolean fileExists = false;
                Attachment attachment = new Attachment(file.getName(), file.getAbsolutePath(), null);
                for (Attachment fileModel : attachmentList) {
                    if (fileModel.getFileName().equals(file.getName())) {
                        fileExists = true;
                        break;
                    }
                }
                if (fileExists) {
                    totalFileSize -= fileSize;
                    return;
                }
                // encodeImage1 reads the content from the Uri, not the File. If it throws, the
                // size added above is taken back and nothing is appended.
                try {
                    attachment.setATTACHMENTFILE_CONTENT(encodeImage1(imageUri));
                    attachment.fileSize = fileSize;
                    attachmentList.add(attachment);
                    attachmentAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    totalFileSize -= fileSize;
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 76 && resultCode == Activity.RESULT_OK) {
            // Request 76 marks the stored storage flag as granted and then opens the file picker
            // straight away.
            Utils.setStoragePermision(requireContext(), true);
            try {
                Intent intent = ImagePicker.getPickPDFFilesIntent(getContext());
                startActivityForResult(intent, PICK_FILE_REQUEST);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClose(int position) {
        // Called by AttachmentAdapter when a row's close control is tapped; removal waits for the
        // user to confirm.
        openConformationDialog(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser opens whatever grantResults holds. Its labels are fixed English text and
        // items are matched against the same literals, so a label change must be made in both
        // places.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Select from files"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add File!");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    Intent intent = null;
                    if (options[item].equals("Take Photo")) {
                        try {
                            intent = ImagePicker.getCameraIntent(getContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (options[item].equals("Choose from Gallery")) {
                        try {
                            intent = ImagePicker.getPickImageGaleryIntent(getContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any exception while building the file-picker intent is printed and
                        // leaves intent null, so the tap then does nothing.
                        try {
                            intent = ImagePicker.getPickPDFFilesIntent(getContext());
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException ex1) {
                                try {
                                    intent = ImagePicker.getPickPDFFilesIntent(getContext());
                                } catch (IOException ex2) {
                                    ex2.printStackTrace();
                                }
                            }
                        }
                    }
                    if (intent != null)
                        startActivityForResult(intent, PICK_FILE_REQUEST);
                }
            });
            builder.show();
        }
    }

    /**
     * Nothing is cleared here. attachmentList and totalFileSize live on the fragment, so a
     * recreated view shows the same attachments through initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
