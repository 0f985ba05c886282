/*
 * Declares HennerElementModel as an empty class with no members.
 */
package com.elmemex.myapp.models.networks;

public class HennerElementModel {
}
