/*
 * Holds reference values as public String fields. Every accessor returns or sets its field
 * unchanged, and the getNew and setNew pairs cover the country id, name and dialling code.
 */
package com.elmemex.myapp.models;

/**
 * A reference value (ID, NAME) or, from GetCountry, a country with its dialling code and SMS flag.
 */
public class BaseRefrencesModel {
    public String ID;
    public String NAME;
    public String COUNTRYID;
    public String COUNTRY_NAME;
    public String INTLTELCODE;
    /**
     * ISSMSENABLED is text, not a boolean, so callers must compare its string value; it has no
     * setter.
     */
    public String ISSMSENABLED;
    public String SMSDISABLEDMSG;

    public String getID() {
        return ID;
    }

    public String getName() {
        return NAME;
    }

    public String getNewCOUNTRYID() {
        return COUNTRYID;
    }

    public void setNewCOUNTRYID(String countryId) {
        COUNTRYID = countryId;
    }

    public String getNewCOUNTRY_NAME() {
        return COUNTRY_NAME;
    }

    public void setNewCOUNTRY_NAME(String countryName) {
        COUNTRY_NAME = countryName;
    }

    public String getNewINTLTELCODE() {
        return INTLTELCODE;
    }

    public void setNewINTLTELCODE(String intlTelCode) {
        INTLTELCODE = intlTelCode;
    }

    public String getNewISSMSENABLED() {
        return ISSMSENABLED;
    }

    public String getSMSDISABLEDMSG() {
        return SMSDISABLEDMSG;
    }
}
