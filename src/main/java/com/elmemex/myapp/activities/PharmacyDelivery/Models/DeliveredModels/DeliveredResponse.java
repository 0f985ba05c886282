package com.elmemex.myapp.activities.PharmacyDelivery.Models.DeliveredModels;

public class DeliveredResponse {
}
