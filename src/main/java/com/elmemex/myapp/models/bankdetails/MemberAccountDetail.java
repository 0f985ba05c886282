/*
 * Declares MemberAccountDetail as an empty class with no members.
 */
package com.elmemex.myapp.models.bankdetails;

public class MemberAccountDetail {
}
