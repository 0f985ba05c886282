/*
 * Declares PhotosModel as an empty class with no members.
 */
package com.elmemex.myapp.models.doctorprofile;

public class PhotosModel {
}
