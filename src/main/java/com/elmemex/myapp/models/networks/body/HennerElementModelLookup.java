/*
 * Declares HennerElementModelLookup as an empty class with no members.
 */
package com.elmemex.myapp.models.networks.body;

public class HennerElementModelLookup {
}
