/*
 * Member record that nests more MemberDataModel entries in BENEFICIARIES, forming a tree; only the
 * beneficiary id has a getter.
 */
package com.elmemex.myapp.models;

import java.util.ArrayList;

public class MemberDataModel {
    public String BENEFICIARYID;
    public String NAME;
    public String EMAIL;
    public String RELATION;
    public ArrayList<MemberDataModel> BENEFICIARIES;

    public String getBENEFICIARYID() {
        return BENEFICIARYID;
    }
}
