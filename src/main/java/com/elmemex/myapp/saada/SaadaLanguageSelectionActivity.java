package com.elmemex.myapp.saada;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Contract;
import com.elmemex.myapp.Utilities.LocaleManager;
import com.elmemex.myapp.activities.LoginActivity;

/**
 * Lets the user choose English or Arabic, then opens the login screen.
 */
public class SaadaLanguageSelectionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        findViewById(R.id.englishBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage(false);
            }
        });
        findViewById(R.id.arabicBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage(true);
            }
        });
    }

    private void selectLanguage(boolean isArabic) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(Contract.changeLanguage, isArabic).apply();
        Contract.language = isArabic ? "AR" : "EN";
        LocaleManager.updateResources(this, isArabic ? "ar" : "en");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
