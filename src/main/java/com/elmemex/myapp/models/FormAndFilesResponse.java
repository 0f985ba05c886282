/*
 * Holds a single FILEPATH string field and nothing else.
 */
package com.elmemex.myapp.models;

public class FormAndFilesResponse {
    public String FILEPATH;
}
