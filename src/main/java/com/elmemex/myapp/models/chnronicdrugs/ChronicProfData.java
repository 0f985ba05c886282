/*
 * Holds one DOCTORNAME string, exposed through a plain getter.
 */
package com.elmemex.myapp.models.chnronicdrugs;

public class ChronicProfData {
    public String DOCTORNAME;

    public String getDOCTORNAME() {
        return DOCTORNAME;
    }
}
