package com.elmemex.myapp.ui.myclaims.addNewReimbersment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.bankdetails.BankAccountModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Fourth step of the reimbursement claim: the bank account, from the member's accounts for the
 * chosen country. Without any account the user is offered to add one.
 */
@SuppressLint("ValidFragment")
public class PaymentsFragment extends BaseFragment {
    public View rootView;
    public Spinner spAccount;
    public Button btnAddBank;
    public ImageView tvPrev;
    public ImageView tvNext;
    public ReimburseClaimData reimburseClaimData;
    public List<BankAccountModel> accountList = new ArrayList<>();
    private final List<String> accountNames = new ArrayList<>();
    private ArrayAdapter<String> accountAdapter;
    private String loadedCountryId;

    public PaymentsFragment() {
    }

    @SuppressLint("ValidFragment")
    public PaymentsFragment(ChildNavigationListener childNavigationListener, ReimburseClaimData reimburseClaimData) {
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
        rootView = inflater.inflate(R.layout.fragment_payments, container, false);
        spAccount = rootView.findViewById(R.id.sp_account);
        btnAddBank = rootView.findViewById(R.id.btn_add_bank);
        tvPrev = rootView.findViewById(R.id.tv_prev);
        tvNext = rootView.findViewById(R.id.tv_next);
        btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childListener.onBankClick();
            }
        });
        tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childListener.onPrevChange(2);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        accountList.clear();
        accountNames.clear();
        loadedCountryId = null;
        accountAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, accountNames);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAccount.setAdapter(accountAdapter);
        initView();
        return rootView;
    }

    /**
     * Runs whenever the Payments page is selected; loads the accounts unless those of the chosen
     * country are already loaded or loading.
     */
    @Override
    public void initView() {
        if (accountAdapter == null || reimburseClaimData.COUNTRYID == null) {
            return;
        }
        if (!TextUtils.equals(loadedCountryId, reimburseClaimData.COUNTRYID)) {
            getMemberBankAccounts();
        }
    }

    public void getMemberBankAccounts() {
        if (accountAdapter == null) {
            return;
        }
        final String countryId = reimburseClaimData.COUNTRYID;
        loadedCountryId = countryId;
        reimburseClaimData.setCountrySelectionChange(false);
        accountList.clear();
        accountNames.clear();
        accountAdapter.notifyDataSetChanged();
        btnAddBank.setVisibility(View.GONE);

        UserRegisterLoginModel userRegisterLoginModel = Utils.getLoggedInUser(getActivity());
        ControllerBody body = new ControllerBody(Utils.getSPROVIDERId(getActivity()), userRegisterLoginModel.getBeneficiaryId(),
                userRegisterLoginModel.getToken(), null, userRegisterLoginModel.getBeneficiaryId());
        body.COUNTRYID = countryId;
        showDialog();
        APIClient.getClientV3().getApiService().getMemberAccounts(body)
                .enqueue(new Callback<BaseResponse<ArrayList<BankAccountModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<BankAccountModel>>> call, Response<BaseResponse<ArrayList<BankAccountModel>>> response) {
                hideDialog();
                if (!TextUtils.equals(countryId, loadedCountryId)) {
                    return;
                }
                accountList.clear();
                accountNames.clear();
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    for (BankAccountModel account : response.body().getData()) {
                        accountList.add(account);
                        accountNames.add(account.ACCOUNTNAME + " - " + account.IBAN);
                    }
                }
                accountAdapter.notifyDataSetChanged();
                if (accountList.isEmpty()) {
                    btnAddBank.setVisibility(View.VISIBLE);
                } else {
                    int selection = 0;
                    for (int i = 0; i < accountList.size(); i++) {
                        if (TextUtils.equals(accountList.get(i).ACCOUNTID, reimburseClaimData.ACCOUNTID)) {
                            selection = i;
                        }
                    }
                    spAccount.setSelection(selection);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<BankAccountModel>>> call, Throwable t) {
                hideDialog();
                if (TextUtils.equals(countryId, loadedCountryId)) {
                    loadedCountryId = null;
                }
            }
        });
    }

    private void onNextClick() {
        int position = spAccount.getSelectedItemPosition();
        if (accountList.isEmpty() || position < 0 || position >= accountList.size()) {
            openErrorDialog(getString(R.string.ri_select_bank_account), getActivity());
            return;
        }
        BankAccountModel account = accountList.get(position);
        reimburseClaimData.ACCOUNTID = account.ACCOUNTID;
        reimburseClaimData.ACCOUNTNAME = account.ACCOUNTNAME;
        childListener.onNextChange(4);
    }
}
