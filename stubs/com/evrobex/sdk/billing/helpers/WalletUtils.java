// Stand-in for the Evrobex billing SDK's wallet check, which no registry here serves:
// the wallet is installed when its package is on the device.
package com.evrobex.sdk.billing.helpers;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

import com.evrobex.util;

public class WalletUtils {

    public static boolean hasWalletInstalled() {
        try {
            ActivityThread.currentApplication().getPackageManager()
                    .getPackageInfo(util.getBillingServicePackageProxy(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
