/*
 * Holds one PROVIDER_NAME string, exposed through a plain getter.
 */
package com.elmemex.myapp.models.chnronicdrugs;

public class ChronicProvidersData {
    public String PROVIDER_NAME;

    public String getPROVIDER_NAME() {
        return PROVIDER_NAME;
    }
}
