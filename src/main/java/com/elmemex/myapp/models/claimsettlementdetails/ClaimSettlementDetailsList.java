/*
 * Declares ClaimSettlementDetailsList as an empty class with no members.
 */
package com.elmemex.myapp.models.claimsettlementdetails;

public class ClaimSettlementDetailsList {
}
