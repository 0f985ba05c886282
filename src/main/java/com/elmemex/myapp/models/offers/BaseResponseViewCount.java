/*
 * Reply envelope with a Success code and a Message but no payload.
 */
package com.elmemex.myapp.models.offers;

public class BaseResponseViewCount {
    public int Success;
    public String Message;
}
