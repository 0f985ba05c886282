/*
 * Declares DeleteRequest as an empty class with no fields or methods.
 */
package com.elmemex.myapp.deleteModule;

public class DeleteRequest {
}
