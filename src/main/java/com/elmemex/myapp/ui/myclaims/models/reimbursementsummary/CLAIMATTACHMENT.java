/*
 * Declares CLAIMATTACHMENT as an empty class with only the implicit constructor.
 */
package com.elmemex.myapp.ui.myclaims.models.reimbursementsummary;

public class CLAIMATTACHMENT {
}
