package com.elmemex.myapp.activities.PharmacyDelivery.Models;

public class CardRequest {
}
