/*
 * Carries one reimbursement claim as public upper-case fields that callers read and assign
 * directly, with a few setters beside them that only assign. getAttachmentList hands back the
 * stored list itself, not a copy, so changes made through it show up on the claim.
 * countrySelectionChange is transient, so Java serialization and Gson's default rules leave it
 * out, and it lives only in memory.
 */
package com.elmemex.myapp.ui.myclaims.models;

import com.elmemex.myapp.models.chnronicdrugs.Attachment;

import java.util.List;

/**
 * The claim that the wizard steps fill in turn and that is posted on submission or update.
 */
public class ReimburseClaimData {
    public Integer BATCHID;
    public Integer CLAIMID;
    public Integer BENEFICIARYID;
    public Integer LOGGEDINBENEFID;
    public Integer SPROVIDERID;
    public String TOKEN;
    public String PATIENTID;
    public String PATIENTNAME;
    public int CLAIMTYPE;
    public String CLAIMTYPENAME;
    public String COUNTRYID;
    public String COUNTRYNAME;
    public String ACCOUNTID;
    public String ACCOUNTNAME;
    public Integer ALWWT;
    public List<Attachment> ATTACHMENTS;
    private transient boolean countrySelectionChange;

    public void setALWWT(Integer alwwt) {
        ALWWT = alwwt;
    }

    public boolean isCountrySelectionChange() {
        return countrySelectionChange;
    }

    public void setCountrySelectionChange(boolean countrySelectionChange) {
        this.countrySelectionChange = countrySelectionChange;
    }

    public List<Attachment> getAttachmentList() {
        return ATTACHMENTS;
    }

    public void setAttachmentList(List<Attachment> attachments) {
        ATTACHMENTS = attachments;
    }

    public void setTOKEN(String token) {
        TOKEN = token;
    }

    public void setSPROVIDERID(Integer sProviderId) {
        SPROVIDERID = sProviderId;
    }
}
