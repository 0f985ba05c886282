package com.elmemex.myapp.activities.PharmacyDelivery.Models.OrderRequests;

public class DeliveryRequstsResponse {
}
