package com.elmemex.myapp.Utilities;

public class CommonVariables {
    public static Boolean currentLanguage = false;
}
