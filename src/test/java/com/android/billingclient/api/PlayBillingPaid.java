package com.android.billingclient.api;

/**
 * Test code only: sets the Play Billing stand-in paid, so that a purchase flow ends PURCHASED.
 */
public class PlayBillingPaid
{
    public static void set(boolean _paid)
    {
        BillingClient.paid = _paid;
    }
}
