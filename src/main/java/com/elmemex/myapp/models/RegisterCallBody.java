/*
 * Request body filled in a single constructor call that stores each argument as given. Only CALLID
 * is a boxed Integer and can be null, while STATUS and CALLTYPE are plain ints.
 */
package com.elmemex.myapp.models;

public class RegisterCallBody {
    public String BENEFICIARYID;
    public Integer CALLID;
    public String REFERENCE;
    public String PLATFORM;
    public String EMAIL;
    public int STATUS;
    public String NOTE;
    public int CALLTYPE;

    public RegisterCallBody(String beneficiaryId, Integer callId, String reference, String platform, String email, int status, String note, int callType) {
        BENEFICIARYID = beneficiaryId;
        CALLID = callId;
        REFERENCE = reference;
        PLATFORM = platform;
        EMAIL = email;
        STATUS = status;
        NOTE = note;
        CALLTYPE = callType;
    }
}
