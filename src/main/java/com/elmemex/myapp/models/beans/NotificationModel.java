/*
 * Declares NotificationModel as an empty class with no members.
 */
package com.elmemex.myapp.models.beans;

public class NotificationModel {
}
