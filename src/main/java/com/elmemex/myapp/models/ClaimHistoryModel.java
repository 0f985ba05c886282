package com.elmemex.myapp.models;

/**
 * Declares ClaimHistoryModel as an empty class with no members.
 */
public class ClaimHistoryModel {
}
