package com.elmemex.myapp.Utilities;

public class Constants {
    public static int CLAIMTYPE;
    public static String CLAIMNO;
}
