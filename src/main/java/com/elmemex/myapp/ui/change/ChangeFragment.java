/*
 * Lets a signed-in user change their password, email or mobile number, showing only the one of
 * three layouts picked by the selection argument. onCreateView binds the views, loads the
 * logged-in user, picks the layout, wires the button and spinner listeners through initView, and
 * then fetches the country list for the dialling-code spinner. The mobile and email changes
 * request an OTP from the server and then open OTPVerificationActivity; for mobile, a country
 * without SMS gets a success dialog instead. A password change is checked against a locally stored
 * digest and, once the server accepts it, clears the login preferences and restarts at
 * LoginActivity. The country lists, the chosen code and SMS flag, and the user model are shared
 * fields: one callback writes them and later ones read them.
 */
package com.elmemex.myapp.ui.change;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.elmemex.myapp.MFAProject.IntlCodeAdapter;
import com.elmemex.myapp.MFAProject.models.GenerateOTPRequest;
import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Contract;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.LoginActivity;
import com.elmemex.myapp.activities.MainActivity;
import com.elmemex.myapp.activities.OTPVerificationActivity;
import com.elmemex.myapp.models.BaseRefrencesModel;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;
import com.elmemex.myapp.retrofit.APIClient2;
import com.elmemex.myapp.retrofit.APIInterface;
import com.elmemex.myapp.ui.base.BaseFragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeFragment extends BaseFragment {
    /**
     * Accepts any string of at least 8 characters with no whitespace that contains at least one of
     * @#$%^&+=; for example "abcdefg@" passes, "abc@" fails on length and "abc defg@" fails on the
     * space.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*[@#$%^&+=])(?=\\S+$).{8,}$");
    private MainActivity activity;
    /**
     * Captured when the user acts and read later inside the asynchronous OTP callbacks;
     * isSMSENABLED and countryCode stay null until a real country is selected in the spinner.
     */
    public String fullmobileNumber, emailString, isSMSENABLED, countryCode;
    public UserRegisterLoginModel user;
    /**
     * Compared with MainActivity item constants in onCreateView, where any value other than the
     * password or email item, including this default 0, shows the mobile layout.
     */
    private int selection = 0;
    private Context context;
    private LinearLayout changePassLayout, changeMobileLayout, changeEmailLayout, codeLayout;
    public Spinner spProviderCountry;
    public TextView countrcodeText;
    public IntlCodeAdapter countryCodeAdapter;
    /**
     * Id handed to the host activity's showDialog when the code row is tapped.
     */
    public static final int CUSTOM_DIALOG_ID=0;
    /**
     * Spinner contents: at first the SMS-enabled countries plus a trailing "others" entry, later
     * refilled in place from CountriesListDataAll with every country the server returned.
     */
    private ArrayList<BaseRefrencesModel> CountriesListData;
    private ArrayList<BaseRefrencesModel> CountriesListDataAll;


    private void changeMobileNo() {

    }

    public ChangeFragment() {
        // Required empty public constructor
    }

    public ChangeFragment(int selection) {
        this.selection = selection;
        // Kept in the arguments, which the framework hands back when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putInt("selection", selection);
        setArguments(args);
    }

    public static ChangeFragment newInstance() {
        ChangeFragment fragment = new ChangeFragment();
        return fragment;
    }



    /**
     * Returns the empty extras object instead of the fragment's default extras, so any view-model
     * factory that reads extras finds no entries.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {

    }

    /**
     * Attaches every listener, so it must run after onCreateView has bound codeLayout, the spinner
     * and the three buttons; otherwise the first setOnClickListener call throws a
     * NullPointerException.
     */
    public void initView(View rootView) {
        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().showDialog(CUSTOM_DIALOG_ID);

            }
        });
        spProviderCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check stops the listener from indexing into an empty list; a selection
                // before the country list has loaded would otherwise throw.
                if (CountriesListData.size() > 0) {
                    // Id "0" marks the synthetic "others" entry appended by getCountryNameList,
                    // and selecting it means expand the list. The same list object that was handed
                    // to the adapter is cleared and refilled with all countries, then the adapter
                    // is notified.
                    if (CountriesListData.get(position).getNewCOUNTRYID().equals("0")) {

                        CountriesListData.clear();
                        CountriesListData.addAll(CountriesListDataAll);
                        countryCodeAdapter.notifyDataSetChanged();
                        // Posting the click defers reopening the dropdown until the spinner has
                        // handled the data change, so the user sees the full list straight away.
                        spProviderCountry.post(new Runnable() {
                            @Override
                            public void run() {
                                spProviderCountry.performClick();
                            }
                        });

                    } else {
                        isSMSENABLED = CountriesListData.get(position).getNewISSMSENABLED();
                        countryCode = CountriesListData.get(position).getNewINTLTELCODE();
                        // Only entries from the expanded list can reach this, because the first
                        // list holds only SMS-enabled countries. The custom toast shows that
                        // country's own SMS-disabled message, but the code and flag are still
                        // stored.
                        if (!isSMSENABLED.equals("1")) {
                            LayoutInflater inflater = getLayoutInflater();
                            View toastLayout = inflater.inflate(R.layout.toast_layout, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
                            TextView toastText = toastLayout.findViewById(R.id.toast_text);
                            toastText.setText(CountriesListData.get(position).getSMSDISABLEDMSG());
                            Toast toast = new Toast(getContext());
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(toastLayout);
                            toast.show();
                        }

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        changeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumber = (EditText) rootView.findViewById(R.id.mobile_input);

                // Length is checked on the raw text before any leading zero is stripped, so 6 to
                // 14 characters inclusive pass.
                if ((!mobileNumber.getText().toString().isEmpty()) && mobileNumber.getText().toString().length() >= 6 && mobileNumber.getText().toString().length() <= 14) {
                    SavePrefs<UserRegisterLoginModel> prefs = new SavePrefs<>(getActivity(), UserRegisterLoginModel.class);
                    user = prefs.load();
                    ControllerBody controllerBody = new ControllerBody();
                    // Falls back to "971" when no country has been chosen yet or the chosen code
                    // is empty.
                    if (countryCode == null || countryCode.equals("")) {
                        countryCode = "971";
                    }

                    int userID = user.getUserId();
                    mobilenumber = mobileNumber.getText().toString();
                    // Only one leading zero is removed. For example, code "44" with input
                    // "07123456" gives mobilenumber "7123456" and fullmobileNumber "447123456".
                    if (mobilenumber.startsWith("0")) {
                        mobilenumber = mobilenumber.substring(1);
                    }
                    fullmobileNumber = countryCode + mobilenumber;
                    // The request sends the number without its code and the code separately;
                    // fullmobileNumber stays in a field because the OTP callback passes it to the
                    // verification screen.
                    GenerateOTPRequest generateOTPRequest = new GenerateOTPRequest(userID, mobilenumber, user.getToken(), "", countryCode);
                    generateOTP(generateOTPRequest);
                } else {
                    mobileNumber.setError(getString(R.string.enter_correct_mobile_number));
                    mobileNumber.requestFocus();
                }
            }

        });
        resetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences preferences = context.getSharedPreferences("Save", Context.MODE_PRIVATE);
                EditText oldpass = (EditText) rootView.findViewById(R.id.oldpass);
                EditText newpass = (EditText) rootView.findViewById(R.id.newpass);
                EditText retype = (EditText) rootView.findViewById(R.id.retype);
                String password = newpass.getText().toString().trim();

                // The checks run in order and stop at the first failure: old password present,
                // trimmed new password matching PASSWORD_PATTERN, confirmation present,
                // confirmation equal to the untrimmed new text, then the old password's digest
                // equal to the stored one.
                if (!oldpass.getText().toString().isEmpty()) {
                    if (!PASSWORD_PATTERN.matcher(password).matches()) {
                        newpass.setError(getString(R.string.password_validation));
                        return;
                    }
                    else if (retype.getText().toString().isEmpty()) {
                        retype.setError(getString(R.string.enter_confirmation_password));
                        retype.requestFocus();
                        return;
                    } else if (!retype.getText().toString().equals(newpass.getText().toString())) {

                        retype.setError(getString(R.string.password_dont_match));
                        retype.requestFocus();
                        return;
                    } else if (Utils.passwordDigest(user.getUserId(), oldpass.getText().toString()).equals(preferences.getString("pass", ""))) {

                        UserRegisterLoginModel userLogin = Utils.getLoggedInUser(getActivity());
                        ControllerBody controllerBody = new ControllerBody();
                        // The update takes its ids and token from a fresh Utils.getLoggedInUser
                        // read and sends the trimmed new password, while the digest check above
                        // used the user field loaded in onCreateView.
                        controllerBody.initUpdatePssword(userLogin.getUserId(), userLogin.getBeneficiaryId(), password, userLogin.getToken());
                        memberPasswordUpdate(controllerBody);

                    } else {
                        oldpass.setError(getString(R.string.current_password_is_wrong));
                        oldpass.requestFocus();
                        return;
                    }
                } else {
                    oldpass.setError(getString(R.string.enter_current_password));
                    oldpass.requestFocus();
                    return;
                }
            }
        });
        changeEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences preferences = context.getSharedPreferences("Save", Context.MODE_PRIVATE);
                EditText email = (EditText) rootView.findViewById(R.id.email_input);


                // An empty or malformed address gets the same error text and focus, and no request
                // is made.
                if (!email.getText().toString().isEmpty() && isValidEmail(email.getText().toString())) {

                    UserRegisterLoginModel userLogin = Utils.getLoggedInUser(getActivity());
                    ControllerBody controllerBody = new ControllerBody();
                    controllerBody.initUpdateEmail(userLogin.getUserId(), userLogin.getBeneficiaryId(), email.getText().toString(), userLogin.getToken());
                    int userID = user.getUserId();
                    emailString = email.getText().toString();
                    // The OTP request carries only the email, with empty mobile and country-code
                    // values, and takes its id and token from the user field loaded in
                    // onCreateView.
                    GenerateOTPRequest generateOTPRequest = new GenerateOTPRequest(userID, "", user.getToken(), emailString, "");
                    generateOTPForEmail(generateOTPRequest);

                } else {
                    email.setError(getString(R.string.enter_your_new_inquiry_email));
                    email.requestFocus();
                }


            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    /**
     * Sends the OTP request on a background call; showDialog here is matched by hideDialog at the
     * end of onResponse and in onFailure.
     */
    private void generateOTP(GenerateOTPRequest generateOTPRequest) {
        showDialog();
        APIInterface anInterface = APIClient.getClientV3().getApiService();
        anInterface.generateOTPNew(generateOTPRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body().getSuccess() == 1) {
                    // A null flag, meaning no country was picked, falls through to the OTP screen;
                    // only an explicit non-"1" flag shows the success dialog instead of
                    // verification.
                    if (isSMSENABLED != null && !isSMSENABLED.equals("1")){
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle("Success!");
                        alertDialog.setMessage("Mobile number has been updated");
                        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    }else{
                        // For the mobile case, both "mobile" and "source" carry the full number
                        // with its country code, "email" is empty and "from" is 1.
                        Intent intent = new Intent(getActivity(), OTPVerificationActivity.class);
                        intent.putExtra("benefID",user.getUserId());
                        intent.putExtra("token",user.getToken());
                        intent.putExtra("mobile",fullmobileNumber);
                        intent.putExtra("from", 1);
                        intent.putExtra("email","");
                        intent.putExtra("source",fullmobileNumber);
                        startActivity(intent);
                    }


                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                Utils.showToast(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Uses the same endpoint as generateOTP, but on success always opens the OTP screen, with the
     * email as both "email" and "source" and an empty "mobile".
     */
    private void generateOTPForEmail(GenerateOTPRequest generateOTPRequest) {
        showDialog();
        APIInterface anInterface = APIClient.getClientV3().getApiService();
        anInterface.generateOTPNew(generateOTPRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body().getSuccess() == 1) {
                    Intent intent = new Intent(getActivity(), OTPVerificationActivity.class);
                    intent.putExtra("benefID",user.getUserId());
                    intent.putExtra("token",user.getToken());
                    intent.putExtra("mobile","");
                    intent.putExtra("from", 1);
                    intent.putExtra("email",emailString);
                    intent.putExtra("source",emailString);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                Utils.showToast(getActivity(), t.getMessage());
            }
        });
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_change, container, false);
        // Kept in a field because the preference lookups, adapter and dialogs in later callbacks
        // all use it.
        context = getActivity();
        changePassLayout = (LinearLayout) rootView.findViewById(R.id.changePassLayout);
        changeEmailLayout = (LinearLayout) rootView.findViewById(R.id.changeEmailLayout);
        changeMobileLayout = (LinearLayout) rootView.findViewById(R.id.changeMobileLayout);
        codeLayout = (LinearLayout) rootView.findViewById(R.id.codeLayout);
        spProviderCountry = (Spinner) rootView.findViewById(R.id.sp_provider_country);
        resetPasswordButton = (Button) rootView.findViewById(R.id.resetPassBtn);
        changeEmailButton = (Button) rootView.findViewById(R.id.changeEmailBtn);
        changeMobile = (Button) rootView.findViewById(R.id.changeMobilelBtn);
        // Loaded before initView wires the handlers, which read user when the buttons are tapped.
        user = Utils.getLoggedInUser(getActivity());
        // The arguments override the field set by the constructor, so the selection survives when
        // the framework re-creates the fragment through the empty constructor.
        if (getArguments() != null) {
            selection = getArguments().getInt("selection");
        }

        if (selection == MainActivity.ITEM_CHANGE_PASSWORD) {
            changePassLayout.setVisibility(View.VISIBLE);
            changeMobileLayout.setVisibility(View.GONE);
            changeEmailLayout.setVisibility(View.GONE);

        } else if (selection == MainActivity.ITEM_CHANGE_EMAIL) {
            changeEmailLayout.setVisibility(View.VISIBLE);
            changePassLayout.setVisibility(View.GONE);
            changeMobileLayout.setVisibility(View.GONE);
        } else {
            changeMobileLayout.setVisibility(View.VISIBLE);
            changePassLayout.setVisibility(View.GONE);
            changeEmailLayout.setVisibility(View.GONE);
        }


        // Listeners are attached only after every view is bound, and the country request starts
        // last so the spinner exists when its adapter arrives.
        initView(rootView);
        getCountryNameList();
        return rootView;
    }

    /**
     * mobileNumber is the input field looked up on tap; mobilenumber is its text with one leading
     * zero removed.
     */
    public EditText mobileNumber;
    public String mobilenumber;
    private Button changeMobile;
    private Button resetPasswordButton, changeEmailButton;

    /**
     * Needs a local part of letters, digits, _, - or +, optional dotted segments, an @, a dotted
     * domain, and a final dot followed by at least two letters, so a domain with no dot fails.
     */
    private boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidPassword(String password) {
        String regex = "^(?=.[0-9])(?=.[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * On success it empties the "Login" preferences and starts LoginActivity in a new task that
     * replaces the back stack; otherwise it shows the server's message in an error dialog.
     */
    private void memberEmailUpdate(ControllerBody controllerBody) {
        showDialog();
        APIInterface anInterface = APIClient.getClientV3().getApiService();
        anInterface.memberEmailUpdate(controllerBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {


                if (response.body().getSuccess() == 1) {

                    Toast.makeText(context, R.string.email_changed_succc, Toast.LENGTH_LONG).show();
                    SharedPreferences pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(pref.getString("BeneficiaryID", "0"));
                    // An editor applies clear before its other edits, whatever the call order, so
                    // the "Login" file ends empty; apply writes to disk in the background.
                    editor.clear();
                    editor.apply();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(in);

                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(R.string.error);
                    alertDialog.setMessage(response.body().getMessage());
                    alertDialog.setPositiveButton(R.string.ok, null);
                    alertDialog.show();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
            }
        });

    }

    /**
     * Only reports the result: a long toast on success or the server's message in an error dialog;
     * the failure path just hides the progress dialog.
     */
    private void memberMobileUpdate(ControllerBody controllerBody) {
        showDialog();
        APIInterface anInterface = APIClient.getClientV3().getApiService();
        anInterface.memberMobileUpdate(controllerBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body().getSuccess() == 1) {
                    Toast.makeText(getActivity(), R.string.mobile_changes_succ, Toast.LENGTH_LONG).show();

                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle(R.string.error);
                    alertDialog.setMessage(response.body().getMessage());
                    alertDialog.setPositiveButton(R.string.ok, null);
                    alertDialog.show();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();

            }
        });

    }

    /**
     * On success the session is dropped the same way as in memberEmailUpdate and the host activity
     * is finished too; the user must sign in again with the new password.
     */
    private void memberPasswordUpdate(ControllerBody controllerBody) {
        showDialog();
        APIInterface anInterface = APIClient.getClientV3().getApiService();
        anInterface.memberPasswordUpdate(controllerBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response.body().getSuccess() == 1) {
                    Toast.makeText(context, R.string.password_changed, Toast.LENGTH_LONG).show();
                    SharedPreferences pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(pref.getString("BeneficiaryID", "0"));
                    editor.clear();
                    editor.apply();
                    Intent in = new Intent(context, LoginActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(in);
                    getActivity().finish();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(R.string.error);
                    alertDialog.setMessage(response.body().getMessage());
                    alertDialog.setPositiveButton(R.string.ok, null);
                    alertDialog.show();
                }
                hideDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideDialog();
                Utils.showToast(getActivity(), t.getMessage());
            }
        });


    }

    /**
     * Loads the dialling-code list from the second API client for reference 37 in the current
     * language, then builds the filtered spinner list.
     */
    private void getCountryNameList() {
        showDialog();
        APIInterface anInterface = APIClient2.getClientV3().getApiService();
        // "en", in any case, maps to language id 1 and every other language to 2.
        int languageId=Contract.language.equalsIgnoreCase("en")?1:2;
        anInterface.getRefrenceByValueNew(37, languageId).enqueue(new Callback<BaseResponse<ArrayList<BaseRefrencesModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<BaseRefrencesModel>>> call, Response<BaseResponse<ArrayList<BaseRefrencesModel>>> response) {
                // A response with no body only hides the progress dialog, and the spinner keeps no
                // adapter.
                if (response.body() == null) {
                    hideDialog();
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    ArrayList<BaseRefrencesModel> data = response.body().getData();
                    // Same list object as data, kept unfiltered so that choosing "others" can show
                    // every country.
                    CountriesListDataAll = response.body().getData();
                    // SMS-enabled countries only; country 45 goes first
                    ArrayList<BaseRefrencesModel> list = new ArrayList<>();
                    // Each id "45" entry goes to index 0 and the others keep server order. For
                    // example, [A(sms "1"), B(sms "0"), C(sms "1", id "45")] becomes [C, A] before
                    // "others" is appended.
                    for (BaseRefrencesModel model : data) {
                        if (model.getNewISSMSENABLED().equals("1")) {
                            if (model.getNewCOUNTRYID().equals("45")) {
                                list.add(0,model);
                            }else {
                                list.add(model);
                            }
                        }
                    }
                    // The synthetic last entry has id "0" and code "0"; the spinner listener
                    // checks that id to expand the list.
                    BaseRefrencesModel refrencesModel = new BaseRefrencesModel();
                    refrencesModel.setNewCOUNTRY_NAME(getString(R.string.others));
                    refrencesModel.setNewINTLTELCODE("0");
                    refrencesModel.setNewCOUNTRYID("0");
                    list.add(refrencesModel);
                    CountriesListData = list;

                    // The adapter is built over CountriesListData itself, which is why the
                    // "others" branch later refills that same list rather than reassigning it.
                    countryCodeAdapter = new IntlCodeAdapter(context, CountriesListData);
                    spProviderCountry.setAdapter(countryCodeAdapter);
                    hideDialog();

                } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                    hideDialog();
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    hideDialog();
                }

            }

            // Network or parse failures show the throwable's message and leave the spinner without
            // an adapter.
            @Override
            public void onFailure(Call<BaseResponse<ArrayList<BaseRefrencesModel>>> call, Throwable t) {
                hideDialog();
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
