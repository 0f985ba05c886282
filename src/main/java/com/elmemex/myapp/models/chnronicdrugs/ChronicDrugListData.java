/*
 * Declares ChronicDrugListData as an empty class with no members.
 */
package com.elmemex.myapp.models.chnronicdrugs;

public class ChronicDrugListData {
}
