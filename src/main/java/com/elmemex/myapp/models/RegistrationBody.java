package com.elmemex.myapp.models;

/**
 * Declares RegistrationBody as an empty class with no members.
 */
public class RegistrationBody {
}
