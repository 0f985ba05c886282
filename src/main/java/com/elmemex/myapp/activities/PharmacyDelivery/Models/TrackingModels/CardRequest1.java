package com.elmemex.myapp.activities.PharmacyDelivery.Models.TrackingModels;

public class CardRequest1 {
}
