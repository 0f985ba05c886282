/*
 * An empty public class with no state, no explicit constructors and no methods.
 */
package com.elmemex.myapp.ui.myclaims.models;

public class RecentReimbursementViewComments {
}
