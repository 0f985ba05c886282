package com.elmemex.myapp.MFAProject.models;

public class UserVerification {
    public int USERID;
    public String TOKEN;
    public String OTP;
    public String MOBILE;
    public String EMAIL;

    public UserVerification(int userId, String token, String otp, String mobile, String email) {
        USERID = userId;
        TOKEN = token;
        OTP = otp;
        MOBILE = mobile;
        EMAIL = email;
    }
}
