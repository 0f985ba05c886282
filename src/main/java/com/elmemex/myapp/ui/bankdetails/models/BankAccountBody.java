package com.elmemex.myapp.ui.bankdetails.models;

public class BankAccountBody {
}
