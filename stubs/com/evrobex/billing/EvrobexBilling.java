// Stand-in for the Evrobex wallet's in-app billing service interface (Evrobex billing SDK), which no registry here serves.
package com.evrobex.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface EvrobexBilling extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type,
                        String continuationToken) throws RemoteException;
}
