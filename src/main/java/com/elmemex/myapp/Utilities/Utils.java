package com.elmemex.myapp.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import com.elmemex.myapp.models.ControllerModel;
import com.elmemex.myapp.models.HealthHubMember;
import com.elmemex.myapp.models.MemberDataModel;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Values the login flow stores for later screens, kept in the "Save" preferences.
 */
public class Utils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Save", Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private static void write(Context context, String key, Object value) {
        prefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * The form the login password is kept in under "pass": a PBKDF2 digest salted with the user id,
     * so the preferences never hold the password itself.
     */
    public static String passwordDigest(int userId, String password) {
        try {
            byte[] digest = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                    password.toCharArray(), ("myapp-user-" + userId).getBytes(StandardCharsets.UTF_8), 10000, 256)).getEncoded();
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static UserRegisterLoginModel getLoggedInUser(Context context) {
        return new SavePrefs<>(context, UserRegisterLoginModel.class).load();
    }

    public static String getSPROVIDERId(Context context) {
        return prefs(context).getString("SPROVIDERID", "0");
    }

    public static void setSPROVIDERId(Context context, String sProviderId) {
        prefs(context).edit().putString("SPROVIDERID", sProviderId).apply();
    }

    public static void setLoginUserId(Context context, String userId) {
        prefs(context).edit().putString("LOGINUSERID", userId).apply();
    }

    public static void setIsGulfUser(Context context, int isGulfUser) {
        prefs(context).edit().putInt("ISGULFUSER", isGulfUser).apply();
    }

    public static int getSelectedLanguage() {
        return Contract.language.equalsIgnoreCase("AR") ? 2 : 1;
    }

    public static HealthHubMember getHealthHubUser(Context context) {
        return read(context, "HEALTHHUBUSER", HealthHubMember.class);
    }

    public static void setHealthHubUser(Context context, HealthHubMember member) {
        write(context, "HEALTHHUBUSER", member);
    }

    public static int getLoginHealthHubId(Context context) {
        HealthHubMember member = getHealthHubUser(context);
        return member == null ? 0 : member.USERID;
    }

    public static String getLoginHealthHubEmail(Context context) {
        HealthHubMember member = getHealthHubUser(context);
        return member == null ? "" : member.EMAIL;
    }

    public static ControllerModel getControllerModel(Context context) {
        return read(context, "CONTROLLER", ControllerModel.class);
    }

    public static void setControllerModel(Context context, ControllerModel controllerModel) {
        write(context, "CONTROLLER", controllerModel);
    }

    public static MemberDataModel getCardsList(Context context) {
        return read(context, "CARDS", MemberDataModel.class);
    }

    public static void setCardsList(Context context, MemberDataModel cards) {
        write(context, "CARDS", cards);
    }

    public static boolean isStoragePermision(Context context) {
        return prefs(context).getBoolean("STORAGEPERMISSION", false);
    }

    public static void setStoragePermision(Context context, boolean granted) {
        prefs(context).edit().putBoolean("STORAGEPERMISSION", granted).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
