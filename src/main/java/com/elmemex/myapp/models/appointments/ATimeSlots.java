/*
 * Declares ATimeSlots as an empty class with no members.
 */
package com.elmemex.myapp.models.appointments;

public class ATimeSlots {
}
