package com.elmemex.myapp.MFAProject.models;

public class GenerateOTPRequest {
    public int USERID;
    public String MOBILE;
    public String TOKEN;
    public String EMAIL;
    public String COUNTRYCODE;

    public GenerateOTPRequest(int userId, String mobile, String token, String email, String countryCode) {
        USERID = userId;
        MOBILE = mobile;
        TOKEN = token;
        EMAIL = email;
        COUNTRYCODE = countryCode;
    }
}
