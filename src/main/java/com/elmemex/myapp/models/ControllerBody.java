/*
 * Mutable request body whose fields all start null. The five-argument constructor and each init
 * method set only their own subset and leave the rest untouched, so reusing one instance across
 * calls carries earlier values forward.
 */
package com.elmemex.myapp.models;

/**
 * Request body shared by most member routes; each init method fills the fields one route reads.
 */
public class ControllerBody {
    public String SPROVIDERID;
    public String BENEFICIARYID;
    public String TOKEN;
    public String OTHERID;
    public String LOGGEDINBENEFID;
    /**
     * Boxed Integer fields stay null when unset, and Gson leaves null fields out of the JSON by
     * default, so each route receives only the fields that were filled.
     */
    public Integer LANGUAGEID;
    public Integer USERID;
    public String PASSWORD;
    public String EMAIL;
    public Integer BATCHID;
    public Integer CLAIMID;
    public String COMMENT;
    public Integer ACTIONTYPE;
    public String COUNTRYID;

    public ControllerBody() {
    }

    public ControllerBody(String sProviderId, String beneficiaryId, String token, String otherId, String loggedInBenefId) {
        SPROVIDERID = sProviderId;
        BENEFICIARYID = beneficiaryId;
        TOKEN = token;
        OTHERID = otherId;
        LOGGEDINBENEFID = loggedInBenefId;
    }

    public void initUpdatePssword(int userId, String beneficiaryId, String password, String token) {
        USERID = userId;
        BENEFICIARYID = beneficiaryId;
        PASSWORD = password;
        TOKEN = token;
    }

    public void initUpdateEmail(int userId, String beneficiaryId, String email, String token) {
        USERID = userId;
        BENEFICIARYID = beneficiaryId;
        EMAIL = email;
        TOKEN = token;
    }

    /**
     * The int actionType is boxed into ACTIONTYPE, so once this method runs, that field is never
     * null.
     */
    public void initClaimRIMessage(Integer batchId, Integer claimId, String comment, String email, int actionType) {
        BATCHID = batchId;
        CLAIMID = claimId;
        COMMENT = comment;
        EMAIL = email;
        ACTIONTYPE = actionType;
    }

    /**
     * Fills the beneficiary, batch and claim ids together with the logged-in id and token, and
     * leaves the other fields as they were.
     */
    public void ApiRequest(String beneficiaryId, Integer batchId, Integer claimId, String loggedInBenefId, String token) {
        BENEFICIARYID = beneficiaryId;
        BATCHID = batchId;
        CLAIMID = claimId;
        LOGGEDINBENEFID = loggedInBenefId;
        TOKEN = token;
    }
}
