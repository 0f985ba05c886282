/*
 * Declares AppoitmentResponse as an empty class with no members.
 */
package com.elmemex.myapp.models.responses;

public class AppoitmentResponse {
}
