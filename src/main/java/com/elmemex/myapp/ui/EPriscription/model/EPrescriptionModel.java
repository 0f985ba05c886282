package com.elmemex.myapp.ui.EPriscription.model;

public class EPrescriptionModel {
}
