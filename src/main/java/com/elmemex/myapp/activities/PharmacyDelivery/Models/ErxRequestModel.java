package com.elmemex.myapp.activities.PharmacyDelivery.Models;

public class ErxRequestModel {
}
