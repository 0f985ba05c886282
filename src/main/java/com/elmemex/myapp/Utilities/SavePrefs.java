package com.elmemex.myapp.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps one object of type T as JSON in the "Login" preferences; saving null removes it.
 */
public class SavePrefs<T> {
    private final SharedPreferences preferences;
    private final Class<T> type;

    public SavePrefs(Context context, Class<T> type) {
        this.preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        this.type = type;
    }

    public T load() {
        String json = preferences.getString(type.getName(), null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void save(T object) {
        if (object == null) {
            preferences.edit().remove(type.getName()).apply();
        } else {
            preferences.edit().putString(type.getName(), new Gson().toJson(object)).apply();
        }
    }
}
