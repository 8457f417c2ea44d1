// Stand-in for the Evrobex billing SDK's answer when no wallet is installed, which no registry here serves:
// billing is unavailable, nothing is owned and nothing can be bought.
package com.evrobex.sdk.billing.helpers;

import android.os.Bundle;

import java.util.ArrayList;

public class IBinderWalletNotInstalled extends EvrobexBillingStubHelper.Stub {
    private static final int BILLING_UNAVAILABLE = 3;

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type,
                               String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        return bundle;
    }
}
