/*
 * Runs in-app purchases through the wallet's billing service. startSetup binds to it, or with no
 * wallet on the device feeds the same connection callback a binder that refuses billing, and keeps
 * the service only if it supports in-app items. launchPurchaseFlow then fetches a buy intent and
 * starts it, remembering the request code and listener. The activity must pass its
 * onActivityResult into handleActivityResult, which parses the returned purchase and reports to
 * that listener; dispose unbinds and drops the service.
 */
package com.melviza.clueflash.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.evrobex.billing.EvrobexBilling;
import com.evrobex.sdk.billing.helpers.EvrobexBillingStubHelper;
import com.evrobex.sdk.billing.helpers.IBinderWalletNotInstalled;
import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;

import org.json.JSONException;

/**
 * Connects to the Evrobex wallet's billing service and runs in-app purchases through it.
 */
public class IabHelper {
    /**
     * Only 0 counts as success in IabResult; 6 is used for every failure this class detects
     * itself.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context mContext;
    private ServiceConnection mServiceConn;
    private EvrobexBilling mService;
    /**
     * Request code of the purchase in flight, or -1 when none is pending.
     */
    private int mRequestCode = -1;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
    }

    /**
     * The listener runs synchronously when no wallet is installed and later, from the connection
     * callback, otherwise; if the bind never connects it is not called at all and mService stays
     * null.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                EvrobexBilling billing = EvrobexBillingStubHelper.Stub.asInterface(service);
                int response;
                try {
                    response = billing.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = BILLING_RESPONSE_RESULT_ERROR;
                }
                IabResult result = new IabResult(response, "In-app billing setup");
                // An unsupported service is dropped, leaving mService null so launchPurchaseFlow
                // fails without any remote call.
                if (result.isSuccess()) {
                    mService = billing;
                }
                listener.onIabSetupFinished(result);
            }
        };

        if (WalletUtils.hasWalletInstalled()) {
            Intent serviceIntent = new Intent("com.evrobex.wallet.iab.action.BIND");
            serviceIntent.setPackage(util.getBillingServicePackageProxy());
            mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } else {
            // That binder answers billing unavailable, so setup reports failure through the usual
            // callback.
            mServiceConn.onServiceConnected(new ComponentName("", ""), new IBinderWalletNotInstalled());
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            Bundle buyIntentBundle = mService != null
                    ? mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData)
                    : null;
            PendingIntent pendingIntent = buyIntentBundle == null ? null
                    : (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            // A null bundle, a missing BUY_INTENT or a non-OK code all end as the same error.
            if (pendingIntent == null || buyIntentBundle.getInt("RESPONSE_CODE") != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                        "Unable to buy item " + sku), null);
                return;
            }
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                    "Unable to buy item " + sku + ": " + e), null);
        }
    }

    /**
     * Returns false and changes nothing for other request codes: with 10001 pending, a result for
     * 10002 is ignored.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode) {
            return false;
        }
        // Cleared first so a second delivery of the same result is ignored instead of reported
        // twice.
        mRequestCode = -1;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // A cancel, any non-OK code or absent purchase data counts as a failed purchase.
        if (resultCode != Activity.RESULT_OK || purchaseData == null) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                    "Purchase not completed, result code " + resultCode), null);
            return true;
        }
        // Purchase reads productId from the JSON; malformed data or a missing key becomes an error
        // result.
        try {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(purchaseData));
        } catch (JSONException e) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                    "Failed to read the purchase: " + e), null);
        }
        return true;
    }

    /**
     * Unbinds only when the wallet package is present; dropping the service makes later purchases
     * fail fast.
     */
    public void dispose() {
        util.unbindServiceProxyWallet(mContext, mServiceConn);
        mService = null;
    }
}
