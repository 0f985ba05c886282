/*
 * Declares InquiryDetailModel with an empty body, so its instances carry no data.
 */
package com.elmemex.myapp.ui.myclaims.models.inquirylist;

public class InquiryDetailModel {
}
