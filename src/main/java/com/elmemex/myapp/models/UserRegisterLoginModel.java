/*
 * Account payload with the user id, beneficiary id, two tokens, name, e-mail, mobile and provider
 * id; getters exist only for the user id, beneficiary id and TOKEN.
 */
package com.elmemex.myapp.models;

public class UserRegisterLoginModel {
    public int USERID;
    public String BENEFICIARYID;
    public String TOKEN;
    public String NAME;
    public String EMAIL;
    public String MOBILE;
    public String HHTOKEN;
    public String SPROVIDERID;

    public int getUserId() {
        return USERID;
    }

    public String getBeneficiaryId() {
        return BENEFICIARYID;
    }

    public String getToken() {
        return TOKEN;
    }
}
