package com.elmemex.myapp.ui.myclaims.addNewReimbersment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.adapters.ReimburseSelectionAdapter;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.models.BaseRefrencesModel;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.ui.base.BaseFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Second step of the reimbursement claim: the country of treatment. The server's first entry is
 * the "Select country" placeholder, which cannot be chosen.
 */
@SuppressLint("ValidFragment")
public class LocationFragment extends BaseFragment {
    private static final int TREATMENT_COUNTRY_CLASS_ID = 12;

    public View rootView;
    public Spinner spCountry;
    public ImageView tvPrev;
    public ImageView tvNext;
    public ReimburseClaimData reimburseClaimData;
    public ArrayList<BaseRefrencesModel> countryList = new ArrayList<>();
    private ReimburseSelectionAdapter countryAdapter;

    public LocationFragment() {
    }

    @SuppressLint("ValidFragment")
    public LocationFragment(ChildNavigationListener childNavigationListener, ReimburseClaimData reimburseClaimData) {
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
        rootView = inflater.inflate(R.layout.fragment_location, container, false);
        spCountry = rootView.findViewById(R.id.sp_country);
        tvPrev = rootView.findViewById(R.id.tv_prev);
        tvNext = rootView.findViewById(R.id.tv_next);
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectCountry(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childListener.onPrevChange(0);
            }
        });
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
        countryAdapter = new ReimburseSelectionAdapter(countryList);
        spCountry.setAdapter(countryAdapter);
        getCountries();
    }

    private void getCountries() {
        showDialog();
        APIClient.getClientV3().getApiService().getRefrenceByValue(TREATMENT_COUNTRY_CLASS_ID, Utils.getSelectedLanguage())
                .enqueue(new Callback<BaseResponse<ArrayList<BaseRefrencesModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<BaseRefrencesModel>>> call, Response<BaseResponse<ArrayList<BaseRefrencesModel>>> response) {
                hideDialog();
                countryList.clear();
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    countryList.addAll(response.body().getData());
                }
                countryAdapter.notifyDataSetChanged();
                if (!countryList.isEmpty()) {
                    int selection = 0;
                    for (int i = 1; i < countryList.size(); i++) {
                        if (TextUtils.equals(countryList.get(i).getID(), reimburseClaimData.COUNTRYID)) {
                            selection = i;
                        }
                    }
                    spCountry.setSelection(selection);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<BaseRefrencesModel>>> call, Throwable t) {
                hideDialog();
            }
        });
    }

    /**
     * A different country marks the selection as changed, so the Payments step reloads the bank
     * accounts for it.
     */
    private void selectCountry(int position) {
        if (position <= 0 || position >= countryList.size()) {
            return;
        }
        BaseRefrencesModel country = countryList.get(position);
        if (!TextUtils.equals(country.getID(), reimburseClaimData.COUNTRYID)) {
            reimburseClaimData.COUNTRYID = country.getID();
            reimburseClaimData.COUNTRYNAME = country.getName();
            reimburseClaimData.setCountrySelectionChange(true);
        }
    }

    private void onNextClick() {
        int position = spCountry.getSelectedItemPosition();
        selectCountry(position);
        if (position <= 0 || reimburseClaimData.COUNTRYID == null) {
            openErrorDialog(getString(R.string.ri_select_country), getActivity());
        } else {
            childListener.onNextChange(2);
        }
    }
}
