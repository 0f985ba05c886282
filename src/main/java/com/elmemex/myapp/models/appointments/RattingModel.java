/*
 * Declares RattingModel as an empty class with no members.
 */
package com.elmemex.myapp.models.appointments;

public class RattingModel {
}
