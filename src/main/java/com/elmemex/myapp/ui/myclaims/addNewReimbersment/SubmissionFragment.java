/*
 * Shows a read-only summary of the reimbursement claim gathered by the earlier wizard steps, and
 * posts that claim when the submit button is tapped. onAttach swaps in the claim returned by
 * wizardClaim. onCreateView binds the views and calls initView, which fills them through
 * setSubmissionData. submitClaim then writes the logged-in member's ids, token and provider id
 * onto that same claim object, shows a progress dialog and enqueues the request. The callbacks
 * hide the dialog and either advance the wizard or show an error.
 */
package com.elmemex.myapp.ui.myclaims.addNewReimbersment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Constants;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.chnronicdrugs.Attachment;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of the reimbursement claim: a summary of the earlier steps and the submission. On
 * success the claim number goes to Constants.CLAIMNO and the wizard moves to its success step.
 */
@SuppressLint("ValidFragment")
public class SubmissionFragment extends BaseFragment {
    public View rootView;
    public TextView tvSummaryPatient;
    public TextView tvSummaryClaimType;
    public TextView tvSummaryCountry;
    public TextView tvSummaryAttachments;
    public TextView tvSummaryAccount;
    public Button btnSubmit;
    public ImageView tvPrev;
    /**
     * The summary reads this object and the submission writes to it; the ids and token written by
     * submitClaim stay on it even when the request fails.
     */
    public ReimburseClaimData reimburseClaimData;

    public SubmissionFragment() {
    }

    /**
     * Hands the listener to BaseFragment; the step changes below go through childListener.
     */
    @SuppressLint("ValidFragment")
    public SubmissionFragment(ChildNavigationListener childNavigationListener, ReimburseClaimData reimburseClaimData) {
        super(childNavigationListener);
        this.reimburseClaimData = reimburseClaimData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the summary shows wizardClaim's result rather than the
        // constructor argument.
        reimburseClaimData = wizardClaim(context, reimburseClaimData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_submission, container, false);
        tvSummaryPatient = rootView.findViewById(R.id.tv_summary_patient);
        tvSummaryClaimType = rootView.findViewById(R.id.tv_summary_claim_type);
        tvSummaryCountry = rootView.findViewById(R.id.tv_summary_country);
        tvSummaryAttachments = rootView.findViewById(R.id.tv_summary_attachments);
        tvSummaryAccount = rootView.findViewById(R.id.tv_summary_account);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        tvPrev = rootView.findViewById(R.id.tv_prev);
        tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step indexes are passed as plain numbers, 3 going back and 5 on success, so
                // reordering the wizard means changing both.
                childListener.onPrevChange(3);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClaim();
            }
        });
        // Called only after every summary view has been found above.
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        setSubmissionData();
    }

    public void setSubmissionData() {
        // Guards calls made before onCreateView, when the TextViews are still null.
        if (rootView == null) {
            return;
        }
        tvSummaryPatient.setText(reimburseClaimData.PATIENTNAME);
        tvSummaryClaimType.setText(reimburseClaimData.CLAIMTYPENAME);
        tvSummaryCountry.setText(reimburseClaimData.COUNTRYNAME);
        tvSummaryAccount.setText(reimburseClaimData.ACCOUNTNAME);

        // A null attachment list gives a count of 0 and an empty name text; two files named a.pdf
        // and b.jpg give 2 and the names on two lines.
        List<String> fileNames = new ArrayList<>();
        if (reimburseClaimData.getAttachmentList() != null) {
            for (Attachment attachment : reimburseClaimData.getAttachmentList()) {
                fileNames.add(attachment.getFileName());
            }
        }
        tvSummaryAttachments.setText(getString(R.string.ri_summary_attachments, fileNames.size(), TextUtils.join("\n", fileNames)));
    }

    private void submitClaim() {
        // Needs a logged-in user; a non-numeric beneficiary or provider id makes Integer.parseInt
        // throw NumberFormatException before any dialog is shown.
        UserRegisterLoginModel userRegisterLoginModel = Utils.getLoggedInUser(getActivity());
        reimburseClaimData.BENEFICIARYID = Integer.parseInt(userRegisterLoginModel.getBeneficiaryId());
        reimburseClaimData.LOGGEDINBENEFID = Integer.parseInt(userRegisterLoginModel.getBeneficiaryId());
        reimburseClaimData.setTOKEN(userRegisterLoginModel.getToken());
        reimburseClaimData.setSPROVIDERID(Integer.parseInt(Utils.getSPROVIDERId(getActivity())));
        showDialog();
        APIClient.getClientV3().getApiService().submitClaim(reimburseClaimData).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Hidden before the isAdded check, so the dialog is dismissed even for a detached
                // fragment.
                hideDialog();
                // getString throws IllegalStateException once the fragment is detached, so a late
                // result is dropped.
                if (!isAdded()) {
                    return;
                }
                BaseResponse body = response.body();
                // Retrofit leaves the body null for non-2xx responses, so those fall to the error
                // branch along with any success value other than 1.
                if (body != null && body.getSuccess() == 1) {
                    Constants.CLAIMNO = String.valueOf(body.getData());
                    childListener.onNextChange(5);
                } else {
                    // The server's message is used when it is present; otherwise the generic
                    // failure text is shown.
                    String message = body != null && !TextUtils.isEmpty(body.getMessage()) ? body.getMessage() : getString(R.string.ri_claim_submit_failed);
                    openErrorDialog(message, getActivity());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                if (isAdded()) {
                    openErrorDialog(getString(R.string.ri_claim_submit_failed), getActivity());
                }
            }
        });
    }
}
