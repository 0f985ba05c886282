/*
 * Login request body whose constructor sets the user name, password and language id in one step.
 */
package com.elmemex.myapp.models;

public class LoginBodyNew {
    public String USERNAME;
    public String PASSWORD;
    public int LANGUAGEID;

    public LoginBodyNew(String userName, String password, int languageId) {
        USERNAME = userName;
        PASSWORD = password;
        LANGUAGEID = languageId;
    }
}
