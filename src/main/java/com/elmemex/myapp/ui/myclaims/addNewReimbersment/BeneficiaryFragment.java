package com.elmemex.myapp.ui.myclaims.addNewReimbersment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Constants;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.MemberDataModel;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the reimbursement claim: the patient, chosen from the member's family, and the
 * claim type.
 */
@SuppressLint("ValidFragment")
public class BeneficiaryFragment extends BaseFragment {
    public View rootView;
    public Spinner spBeneficiary;
    public Spinner spClaimType;
    public ImageView tvNext;
    public ReimburseClaimData reimburseClaimData;
    public List<MemberDataModel> familyList = new ArrayList<>();
    private final List<String> familyNames = new ArrayList<>();
    private ArrayAdapter<String> familyAdapter;

    public BeneficiaryFragment() {
    }

    @SuppressLint("ValidFragment")
    public BeneficiaryFragment(ChildNavigationListener childNavigationListener, ReimburseClaimData reimburseClaimData) {
        super(childNavigationListener);
        this.reimburseClaimData = reimburseClaimData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        reimburseClaimData = wizardClaim(context, reimburseClaimData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_beneficiary, container, false);
        spBeneficiary = rootView.findViewById(R.id.sp_beneficiary);
        spClaimType = rootView.findViewById(R.id.sp_claim_type);
        tvNext = rootView.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        ArrayAdapter<CharSequence> claimTypeAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.claim_types, android.R.layout.simple_spinner_item);
        claimTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClaimType.setAdapter(claimTypeAdapter);
        if (reimburseClaimData.CLAIMTYPE > 0) {
            spClaimType.setSelection(reimburseClaimData.CLAIMTYPE - 1);
        }

        familyAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, familyNames);
        familyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBeneficiary.setAdapter(familyAdapter);
        getMemberFamily();
    }

    private void getMemberFamily() {
        UserRegisterLoginModel userRegisterLoginModel = Utils.getLoggedInUser(getActivity());
        ControllerBody body = new ControllerBody(Utils.getSPROVIDERId(getActivity()), userRegisterLoginModel.getBeneficiaryId(),
                userRegisterLoginModel.getToken(), null, userRegisterLoginModel.getBeneficiaryId());
        showDialog();
        APIClient.getClientV3().getApiService().getMemberFamily(body)
                .enqueue(new Callback<BaseResponse<ArrayList<MemberDataModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<MemberDataModel>>> call, Response<BaseResponse<ArrayList<MemberDataModel>>> response) {
                hideDialog();
                familyList.clear();
                familyNames.clear();
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    for (MemberDataModel member : response.body().getData()) {
                        familyList.add(member);
                        familyNames.add(member.NAME == null ? "" : member.NAME);
                    }
                }
                familyAdapter.notifyDataSetChanged();
                if (!familyList.isEmpty()) {
                    int selection = 0;
                    for (int i = 0; i < familyList.size(); i++) {
                        if (TextUtils.equals(familyList.get(i).BENEFICIARYID, reimburseClaimData.PATIENTID)) {
                            selection = i;
                        }
                    }
                    spBeneficiary.setSelection(selection);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<MemberDataModel>>> call, Throwable t) {
                hideDialog();
            }
        });
    }

    /**
     * Claim types are numbered from 1 in the order of the claim_types array.
     */
    private void onNextClick() {
        int position = spBeneficiary.getSelectedItemPosition();
        if (familyList.isEmpty() || position < 0 || position >= familyList.size()) {
            openErrorDialog(getString(R.string.ri_select_patient), getActivity());
            return;
        }
        MemberDataModel member = familyList.get(position);
        reimburseClaimData.PATIENTID = member.BENEFICIARYID;
        reimburseClaimData.PATIENTNAME = member.NAME;

        int claimType = spClaimType.getSelectedItemPosition() + 1;
        Constants.CLAIMTYPE = claimType;
        reimburseClaimData.CLAIMTYPE = claimType;
        reimburseClaimData.CLAIMTYPENAME = String.valueOf(spClaimType.getSelectedItem());
        childListener.onNextChange(1);
    }
}
