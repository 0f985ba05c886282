package com.elmemex.myapp.ui.inquiry.models;

public class InquiryBody {
}
