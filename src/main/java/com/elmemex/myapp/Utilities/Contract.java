package com.elmemex.myapp.Utilities;

public class Contract {
    public static final String changeLanguage = "changeLanguage";
    public static String language = "EN";
}
