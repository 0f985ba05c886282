/*
 * Reads a user id, token, mobile, e-mail and a display label from the launching intent, shows
 * where the code went, and on Verify sends the entered code with those values to the
 * ValidateIdentity route. A progress dialog covers the call. A reply with Success equal to 1 shows
 * a toast and closes the screen. Any other reply, or a failed call, leaves the screen open with
 * the reason shown in the message text.
 */
package com.elmemex.myapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.MFAProject.models.UserVerification;
import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.CustomProgress;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.retrofit.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the code sent to a new mobile number or e-mail (extras benefID, token, mobile, email,
 * source).
 */
public class OTPVerificationActivity extends AppCompatActivity {
    public CustomProgress customProgress = CustomProgress.getInstance();
    private EditText codeInput;
    private TextView messageText;
    private int userId;
    private String token;
    private String mobile;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        // A missing benefID extra yields 0, which is sent to the server as is.
        userId = getIntent().getIntExtra("benefID", 0);
        token = getIntent().getStringExtra("token");
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        String source = getIntent().getStringExtra("source");

        TextView sentToText = (TextView) findViewById(R.id.sentToText);
        // A null source extra fills the format argument with an empty string.
        sentToText.setText(getString(R.string.otp_code_sent_to, source == null ? "" : source));
        codeInput = (EditText) findViewById(R.id.codeInput);
        messageText = (TextView) findViewById(R.id.messageText);
        Button verifyBtn = (Button) findViewById(R.id.verifyBtn);

        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a code of only spaces count as empty, so it is flagged instead of
                // being sent.
                String code = codeInput.getText().toString().trim();
                if (code.isEmpty()) {
                    codeInput.setError(getString(R.string.enter_otp_code));
                    codeInput.requestFocus();
                } else {
                    validateIdentity(new UserVerification(userId, token, code, mobile, email));
                }
            }
        });
    }

    private void validateIdentity(UserVerification userVerification) {
        // Clears the text left by any earlier attempt before the new request starts.
        messageText.setText("");
        showProgressDialog();
        // The call runs asynchronously, and APIClient posts its callbacks on the main thread, so
        // they can update views directly.
        APIClient.getClientV3().getApiService().ValidateIdentity(userVerification)
                .enqueue(new Callback<BaseResponse<UserRegisterLoginModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserRegisterLoginModel>> call, Response<BaseResponse<UserRegisterLoginModel>> response) {
                dismissProgressDialog();
                BaseResponse<UserRegisterLoginModel> body = response.body();
                // Retrofit gives a null body for non-2xx replies, so those replies and any Success
                // other than 1 take the error branch.
                if (body != null && body.getSuccess() == 1) {
                    Toast.makeText(OTPVerificationActivity.this, R.string.otp_verified, Toast.LENGTH_SHORT).show();
                    // Closing the screen is the only result of success; no result is set for the
                    // caller.
                    finish();
                } else {
                    messageText.setText(body != null ? body.getMessage() : getString(R.string.error));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserRegisterLoginModel>> call, Throwable t) {
                dismissProgressDialog();
                // Network errors and replies that cannot be parsed both land here and show the
                // exception's message.
                messageText.setText(t.getMessage());
            }
        });
    }

    private void showProgressDialog() {
        customProgress.showProgress(this, "", false);
    }

    private void dismissProgressDialog() {
        customProgress.hideProgress();
    }
}
