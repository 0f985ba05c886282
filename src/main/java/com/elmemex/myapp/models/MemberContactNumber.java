/*
 * Holds a contact number with a nullable ID, a call type and an icon.
 */
package com.elmemex.myapp.models;

public class MemberContactNumber {
    public Integer ID;
    public int CALLTYPE;
    public String CONTACTNO;
    public String ICON;
}
