/*
 * Runs the menu screen that leads to each block of fifty puzzles and unlocks nine paid buttons. On
 * create it sizes text from the screen width, disables the nine unlock buttons, binds a wallet
 * billing service and starts an IabHelper setup. When the service connects, the owned SKU list it
 * returns becomes ownedSkus and each matching button is enabled. buyClick then launches a purchase
 * for the first SKU not yet in that list, and the purchase listener adds the bought SKU and
 * enables its button. buyClick does nothing until the connection callback has filled ownedSkus.
 */
package com.melviza.clueflash;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.evrobex.billing.EvrobexBilling;
import com.evrobex.sdk.billing.helpers.EvrobexBillingStubHelper;
import com.evrobex.sdk.billing.helpers.IBinderWalletNotInstalled;
import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;
import com.melviza.clueflash.util.IabHelper;
import com.melviza.clueflash.util.IabResult;
import com.melviza.clueflash.util.Purchase;

import java.util.ArrayList;

public class MenuPage extends ActionBarActivity {
    private static final String TAG = "com.example.clueflash";
    /**
     * clickButton to clickButton9 pair one-to-one with ITEM_SKU to ITEM_SKU9. Each starts disabled
     * and is enabled only once its SKU shows up as owned.
     */
    private Button buyButton, clickButton, clickButton2, clickButton3, clickButton4, clickButton5, clickButton6, clickButton7, clickButton8, clickButton9, button, backToPuzzle;
    /**
     * Static, so the last measured screen values stay readable after this activity. w1 is the
     * width in density-independent units, divided by 20 and rounded, and serves as the base text
     * size.
     */
    public static float h, w, scale, w1;
    IabHelper mHelper;
    /**
     * buyClick checks the nine SKUs in this order, so they are bought one after another starting
     * with ITEM_SKU.
     */
    static final String ITEM_SKU = "com.example.buttonclick";
    static final String ITEM_SKU2 = "com.example.buttonclick2";
    static final String ITEM_SKU3 = "com.example.buttonclick3";
    static final String ITEM_SKU4 = "com.example.buttonclick4";
    static final String ITEM_SKU5 = "com.example.buttonclick5";
    static final String ITEM_SKU6 = "com.example.buttonclick6";
    static final String ITEM_SKU7 = "com.example.buttonclick7";
    static final String ITEM_SKU8 = "com.example.buttonclick8";
    static final String ITEM_SKU9 = "com.example.buttonclick9";
    EvrobexBilling mService;
    boolean mServiceBound;

    /**
     * The same connection object is also stored in the static mOnServiceConnectedClassEvroBex.
     * That lets the static bindServiceProxyWallet path call its onServiceConnected directly when
     * no wallet is installed.
     */
    ServiceConnection mServiceConn = mOnServiceConnectedClassEvroBex = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service reference is cleared; ownedSkus and the enabled buttons keep
                // their state.
                mService = null;
            }
    
            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = EvrobexBillingStubHelper.Stub.asInterface(service);
    
                Bundle ownedItems = null;
                try {
                    // Asks, through billing API version 3, for the in-app items owned by this
                    // package. The null continuation token requests the first page only.
                    ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // A RemoteException leaves ownedItems null, so no button is enabled and ownedSkus
                // stays unset, which also makes buyClick return early.
                if (ownedItems == null) {
                    return;
                }
                // ownedSkus becomes the shared list that buyClick reads and the purchase listener
                // extends.
                ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                // Each check is independent, so any mix of owned SKUs enables exactly the matching
                // buttons. For example, owning ITEM_SKU and ITEM_SKU3 enables clickButton and
                // clickButton3 only.
                if	(ownedSkus.contains(ITEM_SKU))
                    clickButton.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU2))
                    clickButton2.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU3))
                    clickButton3.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU4))
                    clickButton4.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU5))
                    clickButton5.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU6))
                    clickButton6.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU7))
                    clickButton7.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU8))
                    clickButton8.setEnabled(true);
                if	(ownedSkus.contains(ITEM_SKU9))
                    clickButton9.setEnabled(true);
            }
        };

    /**
     * Static copy of mServiceConn, used by startWalletWhenNotInstalled and cleared in onDestroy.
     */
    private static volatile ServiceConnection mOnServiceConnectedClassEvroBex;
    ArrayList<String> ownedSkus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_menu_page);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Worked example: widthPixels 1080 at density 3 gives 1080 / 3 = 360 dp, then / 20 = 18,
        // so w1 = 18 and every text size below is 13.5.
        scale =  dm.density;
        w = dm.widthPixels;
        h = dm.heightPixels;
        w1 = Math.round(w/scale/20);

        // Package name of the billing service, used to make the bind intent explicit.
        String packageName = util.getBillingServicePackageProxy();

        Intent serviceIntent = new Intent("com.evrobex.wallet.iab.action.BIND");

        serviceIntent.setPackage(packageName);

        // mServiceBound records whether onDestroy must unbind. When no wallet is installed it is
        // set true without a real bind.
        mServiceBound = bindServiceProxyWallet(this, serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        backToPuzzle = (Button) findViewById(R.id.backToPuzzle);
        // Every text size here is three quarters of w1. setTextSize(float) takes scaled pixels.
        backToPuzzle.setTextSize(w1 * .75f);

        button = (Button) findViewById(R.id.button);
        button.setTextSize(w1 * .75f);

        clickButton = (Button) findViewById(R.id.clickButton);
        clickButton.setTextSize(w1 * .75f);
        // Stays disabled until the connection callback or the purchase listener sees ITEM_SKU as
        // owned.
        clickButton.setEnabled(false);

        clickButton2 = (Button) findViewById(R.id.clickButton2);
        clickButton2.setTextSize(w1 * .75f);
        clickButton2.setEnabled(false);

        clickButton3 = (Button) findViewById(R.id.clickButton3);
        clickButton3.setTextSize(w1 * .75f);
        clickButton3.setEnabled(false);

        clickButton4 = (Button) findViewById(R.id.clickButton4);
        clickButton4.setTextSize(w1 * .75f);
        clickButton4.setEnabled(false);

        clickButton5 = (Button) findViewById(R.id.clickButton5);
        clickButton5.setTextSize(w1 * .75f);
        clickButton5.setEnabled(false);

        clickButton6 = (Button) findViewById(R.id.clickButton6);
        clickButton6.setTextSize(w1 * .75f);
        clickButton6.setEnabled(false);

        clickButton7 = (Button) findViewById(R.id.clickButton7);
        clickButton7.setTextSize(w1 * .75f);
        clickButton7.setEnabled(false);

        clickButton8 = (Button) findViewById(R.id.clickButton8);
        clickButton8.setTextSize(w1 * .75f);
        clickButton8.setEnabled(false);

        clickButton9 = (Button) findViewById(R.id.clickButton9);
        clickButton9.setTextSize(w1 * .75f);
        clickButton9.setEnabled(false);

        buyButton = (Button) findViewById(R.id.buyButton);
        buyButton.setTextSize(w1 * .75f);

        // Key string handed to IabHelper along with this activity.
        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAssLxovCjajZIzQ6/lR9vnhIA8tlfOLt7njZtoeLgyMpCEhxPZJs941hAMI1pbAnIcpETjlwuaxMd7S4Tq3x+OtuMJ9cYiCQ9uII32Y8SIDcVGFxE6J0KFtfPnS6zJtNTno7hf76nak0D9pGZMdG15c+SzcolC36NVxq0VIaKQwX8kNmPoFlNC4amtnD/2pSHyAAONkcWyWncNz992X94RfZ4wyRvQmMgMetYhDaQwUWqaNsm5+vhxacascc6bH7TlTvLB16X+3Z8oK/IMyWg2O+Dj9BtIUUN8Jx2skbWWllazC4+Q5ChIXsRSf1d0VTmdQmQouRZuloHUjDBdUuCEwIDAQAB";

        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // The setup result is only logged. buyClick does not check it before launching a purchase
        // flow.
        mHelper.startSetup(new
               IabHelper.OnIabSetupFinishedListener() {
                   @Override
                   public void onIabSetupFinished(IabResult result) {
                       if (!result.isSuccess()) {
                           Log.d(TAG, "In-app Billing setup failed: " +
                                   result);
                       } else {
                           Log.d(TAG, "In-app Billing is set up OK");
                       }
                   }
               });

    }

    /**
     * Called by IabHelper when a flow launched in buyClick finishes; the result is relayed through
     * onActivityResult.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase){
            // On failure nothing changes, so the next buyClick offers the same SKU again.
            if (result.isFailure()) {
                return;
            }
            // Adding the SKU here makes the next buyClick move on to the following SKU without
            // querying the service again.
            ownedSkus.add(purchase.getSku());

            if (purchase.getSku().equals(ITEM_SKU)){
                clickButton.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU2)){
                clickButton2.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU3)){
                clickButton3.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU4)){
                clickButton4.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU5)){
                clickButton5.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU6)){
                clickButton6.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU7)){
                clickButton7.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU8)){
                clickButton8.setEnabled(true);}
            else if (purchase.getSku().equals(ITEM_SKU9)){
                clickButton9.setEnabled(true);}
        }
    };

    /**
     * Buys one SKU per click: the first of ITEM_SKU to ITEM_SKU9 that is missing from ownedSkus.
     * For example, owning ITEM_SKU and ITEM_SKU2 launches ITEM_SKU3 with request code 10003. When
     * all nine are owned, no branch runs.
     */
    public void buyClick(View view) {
        if (ownedSkus == null)
            return;
        if	(!ownedSkus.contains(ITEM_SKU)) {
            // The request codes 10001 to 10009 and the payload strings differ per SKU. The request
            // code comes back through onActivityResult to IabHelper.
            mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001,
                    mPurchaseFinishedListener, "mypurchasetoken");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU2)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU2, 10002,
                    mPurchaseFinishedListener, "mypurchasetoken2");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU3)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU3, 10003,
                    mPurchaseFinishedListener, "mypurchasetoken3");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU4)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU4, 10004,
                    mPurchaseFinishedListener, "mypurchasetoken4");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU5)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU5, 10005,
                    mPurchaseFinishedListener, "mypurchasetoken5");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU6)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU6, 10006,
                    mPurchaseFinishedListener, "mypurchasetoken6");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU7)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU7, 10007,
                    mPurchaseFinishedListener, "mypurchasetoken7");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU8)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU8, 10008,
                    mPurchaseFinishedListener, "mypurchasetoken8");
        }

        else	if	(!ownedSkus.contains(ITEM_SKU9)) {
            mHelper.launchPurchaseFlow(this, ITEM_SKU9, 10009,
                    mPurchaseFinishedListener, "mypurchasetoken9");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
            // IabHelper gets first chance at every result; only results it does not consume reach
            // the superclass.
            if (!mHelper.handleActivityResult(requestCode,
                    resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The helper is disposed and nulled so no later purchase callback uses it.
            if (mHelper != null)
                mHelper.dispose();
            mHelper = null;
            // Unbinds only when bindServiceProxyWallet reported true.
            if (mServiceBound) {
                util.unbindServiceProxyWallet(this, mServiceConn);
            }
            // Clearing the static reference drops its link to this activity's connection.
            mOnServiceConnectedClassEvroBex = null;
        }

    /**
     * Each gotoPuzzles method is a layout click handler that starts the activity for one block of
     * fifty puzzles.
     */
    public void gotoPuzzles1_50(View view) {
        Intent intent = new Intent(this, Puzzles1_50.class);
        startActivity(intent);
    }

    public void gotoPuzzles51_100(View view) {
        Intent intent = new Intent(this, Puzzles51_100.class);
        startActivity(intent);
    }

    public void gotoPuzzles101_150(View view) {
        Intent intent = new Intent(this, Puzzles101_150.class);
        startActivity(intent);
    }

    public void gotoPuzzles151_200(View view) {
        Intent intent = new Intent(this, Puzzles151_200.class);
        startActivity(intent);
    }

    public void gotoPuzzles201_250(View view) {
        Intent intent = new Intent(this, Puzzles201_250.class);
        startActivity(intent);
    }

    public void gotoPuzzles251_300(View view) {
        Intent intent = new Intent(this, Puzzles251_300.class);
        startActivity(intent);
    }

    public void gotoPuzzles301_350(View view) {
        Intent intent = new Intent(this, Puzzles301_350.class);
        startActivity(intent);
    }

    public void gotoPuzzles351_400(View view) {
        Intent intent = new Intent(this, Puzzles351_400.class);
        startActivity(intent);
    }

    public void gotoPuzzles401_450(View view) {
        Intent intent = new Intent(this, Puzzles401_450.class);
        startActivity(intent);
    }

    public void gotoPuzzles451_500(View view) {
        Intent intent = new Intent(this, Puzzles451_500.class);
        startActivity(intent);
    }

    public void goBackToPuzzle(View view) {
        // Starts MainActivity as a new activity rather than finishing this one.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menu_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true on both the installed and not-installed paths when nothing throws. Any
     * exception is printed and leaves false, so onDestroy skips unbinding.
     */
    private static boolean bindServiceProxyWallet(Context context, Intent intent,
                                                  ServiceConnection serviceConnection, int flags) {
        boolean result = false;
        try {
            // Without a wallet, the connection is fed a placeholder binder instead of a real bind.
            if (!WalletUtils.hasWalletInstalled()) {
                result = true;
                startWalletWhenNotInstalled();
            } else {
                result = context.bindService(intent, serviceConnection, flags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void startWalletWhenNotInstalled() {
        // Delivers a placeholder binder through the stored connection's onServiceConnected, so the
        // same owned-items path runs as after a real bind.
        ComponentName componentName = new ComponentName("", "");
        IBinder iBinder = new IBinderWalletNotInstalled();
        mOnServiceConnectedClassEvroBex.onServiceConnected(componentName, iBinder);
    }
}
