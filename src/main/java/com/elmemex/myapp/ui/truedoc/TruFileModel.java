/*
 * Declares TruFileModel as a public class whose body is empty.
 */
package com.elmemex.myapp.ui.truedoc;

public class TruFileModel {
}
