// Stand-in for the Evrobex billing SDK's binder helper, which no registry here serves:
// a Stub is an EvrobexBilling that travels as a binder, and asInterface gets it back.
package com.evrobex.sdk.billing.helpers;

import android.os.Binder;
import android.os.IBinder;

import com.evrobex.billing.EvrobexBilling;

public class EvrobexBillingStubHelper {

    public abstract static class Stub extends Binder implements EvrobexBilling {
        private static final String DESCRIPTOR = EvrobexBilling.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static EvrobexBilling asInterface(IBinder binder) {
            return (EvrobexBilling) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
