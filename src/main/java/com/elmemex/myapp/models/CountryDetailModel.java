package com.elmemex.myapp.models;

/**
 * Declares CountryDetailModel as an empty class with no members.
 */
public class CountryDetailModel {
}
