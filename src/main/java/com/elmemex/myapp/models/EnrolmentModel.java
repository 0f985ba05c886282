package com.elmemex.myapp.models;

/**
 * Declares EnrolmentModel as an empty class with no members.
 */
public class EnrolmentModel {
}
