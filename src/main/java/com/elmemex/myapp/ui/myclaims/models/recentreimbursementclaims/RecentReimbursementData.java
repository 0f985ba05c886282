/*
 * An empty class body; RecentReimbursementData defines no fields or behaviour.
 */
package com.elmemex.myapp.ui.myclaims.models.recentreimbursementclaims;

public class RecentReimbursementData {
}
