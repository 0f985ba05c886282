/*
 * Holds a bank account's id, account name and IBAN as strings.
 */
package com.elmemex.myapp.models.bankdetails;

public class BankAccountModel {
    public String ACCOUNTID;
    public String ACCOUNTNAME;
    public String IBAN;
}
