/*
 * Holds an integer STATUS and a DESCRIPTION string.
 */
package com.elmemex.myapp.models.doctorprofile;

public class CheckEligbilityModel {
    public int STATUS;
    public String DESCRIPTION;
}
