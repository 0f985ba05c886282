/*
 * Holds a member's user id, member id, gender code, name and e-mail.
 */
package com.elmemex.myapp.models;

public class HealthHubMember {
    public int USERID;
    public int MEMBERID;
    public int GENDER;
    public String NAME;
    public String EMAIL;
}
