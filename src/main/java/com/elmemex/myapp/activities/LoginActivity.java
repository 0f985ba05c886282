package com.elmemex.myapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.Utilities.SavePrefs;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.HealthHubMember;
import com.elmemex.myapp.models.LoginBodyNew;
import com.elmemex.myapp.models.MemberDataModel;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Signs the member in, stores the user, the HealthHub member and the family cards, then returns
 * to the splash screen.
 */
public class LoginActivity extends AppCompatActivity {
    public CustomProgress customProgress = CustomProgress.getInstance();
    private EditText userNameInput;
    private EditText passwordInput;
    private TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        userNameInput = (EditText) findViewById(R.id.userNameInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        messageText = (TextView) findViewById(R.id.messageText);
        Button loginBtn = (Button) findViewById(R.id.loginBtn);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = userNameInput.getText().toString().trim();
                String password = passwordInput.getText().toString();
                if (userName.isEmpty()) {
                    userNameInput.setError(getString(R.string.enter_user_name));
                    userNameInput.requestFocus();
                } else if (password.isEmpty()) {
                    passwordInput.setError(getString(R.string.enter_password));
                    passwordInput.requestFocus();
                } else {
                    login(userName, password);
                }
            }
        });
    }

    private void login(String userName, final String password) {
        messageText.setText("");
        showProgressDialog();
        APIClient.getClientV3().getApiService()
                .loginMember(new LoginBodyNew(userName, password, Utils.getSelectedLanguage()))
                .enqueue(new Callback<BaseResponse<UserRegisterLoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserRegisterLoginModel>> call, Response<BaseResponse<UserRegisterLoginModel>> response) {
                BaseResponse<UserRegisterLoginModel> body = response.body();
                if (body != null && body.getSuccess() == 1 && body.getData() != null) {
                    saveUser(body.getData(), password);
                    loadHealthHubUser(body.getData());
                } else {
                    dismissProgressDialog();
                    messageText.setText(body != null ? body.getMessage() : getString(R.string.error));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserRegisterLoginModel>> call, Throwable t) {
                dismissProgressDialog();
                messageText.setText(t.getMessage());
            }
        });
    }

    private void saveUser(UserRegisterLoginModel user, String password) {
        new SavePrefs<>(this, UserRegisterLoginModel.class).save(user);
        getSharedPreferences("Save", Context.MODE_PRIVATE).edit()
                .putString("pass", Utils.passwordDigest(user.USERID, password))
                .putString("email", user.EMAIL)
                .putString("HHTOKEN", user.HHTOKEN)
                .apply();
        Utils.setSPROVIDERId(this, user.SPROVIDERID);
        Utils.setLoginUserId(this, String.valueOf(user.USERID));
    }

    private void loadHealthHubUser(final UserRegisterLoginModel user) {
        APIClient.getClient("https://services.example/HealthHubWCFEnhanced/").getApiService()
                .LoadbyUserEmail(user.HHTOKEN, user.EMAIL).enqueue(new Callback<HealthHubMember>() {
            @Override
            public void onResponse(Call<HealthHubMember> call, Response<HealthHubMember> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Utils.setHealthHubUser(LoginActivity.this, response.body());
                }
                loadFamily(user);
            }

            @Override
            public void onFailure(Call<HealthHubMember> call, Throwable t) {
                loadFamily(user);
            }
        });
    }

    private void loadFamily(UserRegisterLoginModel user) {
        ControllerBody body = new ControllerBody(user.SPROVIDERID, user.BENEFICIARYID, user.TOKEN, null, user.BENEFICIARYID);
        APIClient.getClientV3().getApiService().getMemberFamily(body)
                .enqueue(new Callback<BaseResponse<ArrayList<MemberDataModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<MemberDataModel>>> call, Response<BaseResponse<ArrayList<MemberDataModel>>> response) {
                if (response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
                    MemberDataModel cards = new MemberDataModel();
                    cards.BENEFICIARIES = response.body().getData();
                    Utils.setCardsList(LoginActivity.this, cards);
                }
                gotoSplash();
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<MemberDataModel>>> call, Throwable t) {
                gotoSplash();
            }
        });
    }

    private void gotoSplash() {
        dismissProgressDialog();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showProgressDialog() {
        customProgress.showProgress(this, "", false);
    }

    private void dismissProgressDialog() {
        customProgress.hideProgress();
    }
}
