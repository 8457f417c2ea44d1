package com.melviza.clueflash.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the wallet returns it (INAPP_PURCHASE_DATA).
 */
public class Purchase {
    private final String sku;

    public Purchase(String purchaseData) throws JSONException {
        // Only productId is read. Malformed JSON or a missing key throws JSONException, which
        // IabHelper reports as an error.
        sku = new JSONObject(purchaseData).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
