package com.elmemex.myapp.models;

/**
 * Declares URLS_MODEL as an empty class with no members.
 */
public class URLS_MODEL {
}
