/*
 * Lets a signed-in user pick a family member and a benefit category, then asks a remote service
 * whether that member is eligible at a given provider, and can also open the member's
 * table-of-benefits file. onCreate binds the views, reads the token and intent extras, adapts the
 * category radios to the provider type and starts loading the family list. Clicks on members and
 * radios update two pieces of shared state, selectedMemberID and selectedFOBID. The check button
 * sends both, with the entity and primary facility ids, to the eligibility call. Each category or
 * member change hides the previous result so it is never shown for a different choice.
 */
package com.elmemex.myapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.Utilities.LogoutUtils;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.adapters.doctorprofile.FamilyAppointmentAdapter;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.FormAndFilesResponse;
import com.elmemex.myapp.models.HealthHubMember;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.doctorprofile.CheckEligbilityModel;
import com.elmemex.myapp.retrofit.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class CheckEligbilityActivity extends AppCompatActivity implements FamilyAppointmentAdapter.onClickFamilyAppointment {

    /**
     * Obtained through getInstance; shown before each network call and hidden in both the success
     * and failure callbacks so the spinner does not stay up.
     */
    public CustomProgress customProgress = CustomProgress.getInstance();
    private LinearLayout ineligbleViewLayout;
    private LinearLayout eligbleViewLayout;
    private LinearLayout eligibilityLayout;
    private TextView descriptionText;
    private TextView eligbleText;
    private ImageView eligbleIcon;
    private RadioButton hospitalizationRadio;
    private RadioButton generalRadio;
    private RadioButton dentalRadio;
    private RadioButton meternityRadio;
    private TextView tvDisclaimar;
    /**
     * ENTITYID, PRIMARYFACID and providerType are filled from intent extras in onCreate and
     * default to 0, 0 and 2 when absent.
     */
    public Integer ENTITYID;
    public int PRIMARYFACID;
    private int providerType;

    private RecyclerView familyList;
    public String hHtoken;
    /**
     * Category id sent to the eligibility call; starts at "2" (general), becomes "1", "7" or "17"
     * from the radios, and is null for provider types 9 and 10.
     */
    private String selectedFOBID;
    /**
     * Starts at 0 and is replaced by the MEMBERID of whichever family entry is clicked.
     */
    private int selectedMemberID;
    private FamilyAppointmentAdapter familyAppointmentAdapter;


    private void dismissProgressDialog() {
        customProgress.hideProgress();
    }

    /**
     * Fetches the family list with the stored token, puts the logged-in user in front, shows it as
     * a horizontal list and selects the first entry.
     */
    private void getBeneficiary(final String memberID, String langauge) {
        APIClient.getClient("https://services.example/HealthHubWCFEnhanced/").getApiService()
                .LOADALLFAMILYMEMBERS(hHtoken, memberID, langauge).enqueue(new Callback<ArrayList<HealthHubMember>>() {

            @Override
            public void onResponse(Call<ArrayList<HealthHubMember>> call, Response<ArrayList<HealthHubMember>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<HealthHubMember> healthHubMemberArrayList = response.body();
                        // The logged-in user is shown first, before the family members
                        HealthHubMember adult = Utils.getHealthHubUser(CheckEligbilityActivity.this);
                        // Inserting at index 0 keeps the user first, so setSelection(0) below
                        // highlights the user rather than a relative.
                        healthHubMemberArrayList.add(0, adult);
                        familyAppointmentAdapter = new FamilyAppointmentAdapter(CheckEligbilityActivity.this, response.body(), CheckEligbilityActivity.this);

                        familyList.setLayoutManager(new LinearLayoutManager(CheckEligbilityActivity.this, RecyclerView.HORIZONTAL, false));
                        familyList.setAdapter(familyAppointmentAdapter);
                        // When the logged-in user's GENDER is 1 the maternity option is hidden
                        // from the start; onClickFamilyAppointment re-evaluates this per member.
                        if (adult != null && adult.GENDER == 1) {
                            meternityRadio.setVisibility(View.GONE);
                        }
                        familyAppointmentAdapter.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HealthHubMember>> call, Throwable t) {

            }
        });
    }

    /**
     * All ids arrive as strings; the caller turns ints into text with the + "" idiom, so a null
     * Integer ENTITYID would be sent as "null".
     */
    private void getEligbility(String memberId, String entityId, String language, String primaryId, String fobId) {
        showProgressDialog();
        // The login HealthHub id is passed as an extra argument alongside the selected member, so
        // the request carries both the user and the member being checked.
        APIClient.getClient("https://services.example/HealthHubWCFEnhanced/").getApiService()
                .CHECKELIGIBILITY(hHtoken, entityId, language, memberId, primaryId, Utils.getLoginHealthHubId(this) + "", fobId)
                .enqueue(new Callback<CheckEligbilityModel>() {

            @Override
            public void onResponse(Call<CheckEligbilityModel> call, Response<CheckEligbilityModel> response) {

                if (response.isSuccessful()) {
                    CheckEligbilityModel checkEligbilityModel = response.body();
                    if (checkEligbilityModel != null) {
                        descriptionText.setText(checkEligbilityModel.DESCRIPTION);
                        // Only STATUS 1 counts as eligible; any other value, including 0 or an
                        // unexpected code, takes the ineligible styling.
                        if (checkEligbilityModel.STATUS == 1) {
                            eligbleViewLayout.setBackgroundResource(R.drawable.eligible_border_bg);
                            eligbleIcon.setImageResource(R.drawable.ic_green_dark);
                            eligbleText.setText(getString(R.string.eligible));
                            eligbleText.setTextColor(getResources().getColor(R.color.green_dark));
                        } else {
                            eligbleViewLayout.setBackgroundResource(R.drawable.ineligible_border_bg);
                            eligbleIcon.setImageResource(R.drawable.ic_ineligible_dark);
                            eligbleText.setTextColor(getResources().getColor(R.color.red_dark));
                            eligbleText.setText(getString(R.string.ineligible));
                        }

                        // The result panel becomes visible only after a non-null body; on an HTTP
                        // error or failure it stays hidden and only the progress dialog is
                        // dismissed.
                        eligibilityLayout.setVisibility(View.VISIBLE);
                    }
                }
                dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<CheckEligbilityModel> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_eligbility);

        // Starts the inactivity logout timer; onPause, onResume and onUserInteraction below keep
        // it informed.
        LogoutUtils.initInactivityTimer(this);

        ineligbleViewLayout = (LinearLayout) findViewById(R.id.ineligbleViewLayout);
        eligbleViewLayout = (LinearLayout) findViewById(R.id.eligbleViewLayout);
        eligibilityLayout = (LinearLayout) findViewById(R.id.eligibilityLayout);
        eligbleText = (TextView) findViewById(R.id.eligbleText);
        eligbleText.setTypeface(Neuron.getFontsBold());
        descriptionText = (TextView) findViewById(R.id.descriptionText);
        tvDisclaimar = (TextView) findViewById(R.id.tvDisclaimar);

        eligbleIcon = (ImageView) findViewById(R.id.eligbleIcon);
        // Default selection: category "2" and member 0 until the family list is clicked.
        selectedFOBID = "2";
        selectedMemberID = 0;
        hospitalizationRadio = (RadioButton) findViewById(R.id.hospitalizationRadio);
        generalRadio = (RadioButton) findViewById(R.id.generalRadio);
        dentalRadio = (RadioButton) findViewById(R.id.dentalRadio);
        meternityRadio = (RadioButton) findViewById(R.id.meternityRadio);
        Typeface typeface = Neuron.getFontsBold();
        tvDisclaimar.setTypeface(typeface);

        // Token read from private preferences; an empty string is used when none is stored.
        hHtoken = getSharedPreferences("Save", Context.MODE_PRIVATE).getString("HHTOKEN", "");

        findViewById(R.id.btn_table_of_benefits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTOBFile();
            }
        });

        hospitalizationRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the radio is not in its selected state records its category and
                // hides the old result; for provider types 9 and 10 the category is left as it is,
                // which onCreate sets to null.
                if (!hospitalizationRadio.isSelected()) {
                    if (providerType != 9 && providerType != 10){
                        selectedFOBID = "1";
                    }

                    eligibilityLayout.setVisibility(View.GONE);
                }
            }
        });

        generalRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!generalRadio.isSelected()) {
                    selectedFOBID = "2";
                    eligibilityLayout.setVisibility(View.GONE);
                }

            }
        });

        dentalRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dentalRadio.isSelected()) {
                    selectedFOBID = "7";
                    eligibilityLayout.setVisibility(View.GONE);
                }

            }
        });

        meternityRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!meternityRadio.isSelected()) {
                    selectedFOBID = "17";
                    eligibilityLayout.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.checkEligibilityButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current member, entity, language, facility and category at click time,
                // so later changes to these fields are reflected.
                getEligbility("" + selectedMemberID, ENTITYID + "", Utils.getSelectedLanguage() + "", PRIMARYFACID + "", selectedFOBID);
            }
        });

        // Extras are read after the listeners are registered; this is harmless because the
        // listeners only read the fields when clicked.
        ENTITYID = getIntent().getIntExtra("ENTITYID", 0);
        PRIMARYFACID = getIntent().getIntExtra("PRIMARYFACID", 0);
        providerType = getIntent().getIntExtra("PROVIDERTYPE", 2);

        familyList = findViewById(R.id.familyList);
        // Provider types 3 and 8 hide the hospitalization choice; types 9 and 10 reuse it as a
        // relabelled, pre-checked single option and hide the other three.
        if (providerType == 3 || providerType == 8) {
            hospitalizationRadio.setVisibility(View.GONE);
        } else if (providerType == 9 || providerType == 10) {
            if (providerType == 9) {
                hospitalizationRadio.setText(R.string.optical);
                hospitalizationRadio.setChecked(true);
            } else {
                hospitalizationRadio.setChecked(true);
                hospitalizationRadio.setText(R.string.op_lab);
            }

            generalRadio.setVisibility(View.GONE);
            dentalRadio.setVisibility(View.GONE);
            meternityRadio.setVisibility(View.GONE);
            // With only the relabelled option left, no category id is sent for these provider
            // types.
            selectedFOBID = null;
        }

        // Loads the family list last, after views and provider-type adjustments are in place, so
        // the gender check in the callback can hide maternity.
        getBeneficiary(Utils.getLoginHealthHubId(this) + "", Utils.getSelectedLanguage() + "");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private long backgroundTime = 0;

    private boolean hasGoneToBackground = false;

    @Override
    public void onPause() {
        super.onPause();
        // Tells the logout helper the screen left the foreground so it can track time away.
        LogoutUtils.onAppBackground(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();
        // Paired with onPause so the logout helper can compare time in the background.
        LogoutUtils.onAppForeground(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch resets the inactivity timer.
        LogoutUtils.onUserInteraction();
    }

    private void showProgressDialog(){
        // Empty message and false flag are passed to the shared progress helper.
        customProgress.showProgress(this,"",false);
    }

    /**
     * Called by the adapter for both short and long presses; both are handled the same way here.
     */
    @Override
    public void onClickFamilyAppointment(HealthHubMember healthHubMember, int index, boolean isLongPress) {
        // Moves the highlight to the clicked entry before state is updated.
        familyAppointmentAdapter.setSelection(index);
        if (healthHubMember != null) {
            selectedMemberID = healthHubMember.MEMBERID;
            if (providerType != 9 && providerType != 10) {
                // GENDER 2 shows maternity; any other value hides it.
                if (healthHubMember.GENDER == 2) {
                    meternityRadio.setVisibility(View.VISIBLE);
                } else {
                    meternityRadio.setVisibility(View.GONE);
                    // If maternity was the chosen category when it is hidden, selection falls back
                    // to general ("2") so a hidden category is never sent.
                    if(meternityRadio.isChecked()) {
                        selectedFOBID = "2";
                        generalRadio.setChecked(true);
                    }
                }
            }

        }
        // Hides the result even for a null member so a stale answer does not remain on screen.
        eligibilityLayout.setVisibility(View.GONE);

    }

    /**
     * Requests the member's table-of-benefits file and, if a non-empty path comes back, hands it
     * to any app that can view it.
     */
    private void getTOBFile() {
        showProgressDialog();
        UserRegisterLoginModel userRegisterLoginModel = Utils.getLoggedInUser(this);
        // Uses the beneficiary id both as the second and fifth argument, with the stored provider
        // id and login token.
        ControllerBody body = new ControllerBody(Utils.getSPROVIDERId(this), userRegisterLoginModel.getBeneficiaryId(), userRegisterLoginModel.getToken(),
                null, userRegisterLoginModel.getBeneficiaryId());
        body.LANGUAGEID = Utils.getSelectedLanguage();

        APIClient.getClientV3().getApiService().getMemberTOB(body)
                .enqueue(new Callback<BaseResponse<FormAndFilesResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<FormAndFilesResponse>> call, Response<BaseResponse<FormAndFilesResponse>> response) {
                // Requires a body, success code 1 and data; otherwise nothing is opened but the
                // dialog is still dismissed.
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    if (response.body().getData().FILEPATH != null && !response.body().getData().FILEPATH.equals("")) {
                        // replace changes every "PDF" in the path to "pdf", e.g. "/files/TOB.PDF"
                        // becomes "/files/TOB.pdf", before the path is parsed into a Uri.
                        String filePath = response.body().getData().FILEPATH.replace("PDF", "pdf");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                        startActivity(intent);
                    }
                }

                // Runs after the viewer intent is started, on both the opened and the skipped
                // paths.
                dismissProgressDialog();

            }

            @Override
            public void onFailure(Call<BaseResponse<FormAndFilesResponse>> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

}
