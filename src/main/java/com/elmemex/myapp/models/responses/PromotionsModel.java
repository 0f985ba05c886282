/*
 * Offer or news item fields. ISCHECKED and VIEW_COUNT are nullable Integers, and PHOTO may list
 * several comma-separated image addresses.
 */
package com.elmemex.myapp.models.responses;

public class PromotionsModel {
    public int OFFERID;
    public Integer ISCHECKED;
    public String SUBJECT;
    public String CAPTION;
    public String EFFDATE_DESC;
    public String PHOTO;
    public String ENTITY_NAME;
    public String ENTITY_PHOTO;
    public String CATEGORY_DESC;
    public String FACILTYADDRESS;
    public Integer VIEW_COUNT;
}
