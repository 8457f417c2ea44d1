// Stand-in for the Evrobex billing SDK's util, which no registry here serves:
// the wallet's package, and unbinding from its billing service.
package com.evrobex;

import android.content.Context;
import android.content.ServiceConnection;

import com.evrobex.sdk.billing.helpers.WalletUtils;

public class util {

    public static String getBillingServicePackageProxy() {
        return "com.evrobex.wallet";
    }

    public static void unbindServiceProxyWallet(Context context, ServiceConnection serviceConnection) {
        if (WalletUtils.hasWalletInstalled()) {
            context.unbindService(serviceConnection);
        }
    }
}
