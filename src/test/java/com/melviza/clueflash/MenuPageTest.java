/*
 * Drives MenuPage against a fake wallet binder. installWallet puts the wallet's package on the
 * device and routes the bind to a TestWallet; open then idles the main looper so the queued
 * connection callback runs before anything is checked. The tests expect the nine pack buttons to
 * start disabled, owned SKUs to enable their packs, a buy to ask the wallet for the next pack's
 * SKU under request code 10001, and failed, cancelled or foreign results to unlock nothing.
 */
package com.melviza.clueflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.evrobex.sdk.billing.helpers.EvrobexBillingStubHelper;
import com.evrobex.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {
    /**
     * Pack buttons in order; the tests pair clickButton with com.example.buttonclick and
     * clickButton3 with com.example.buttonclick3.
     */
    private static final int[] PACK_BUTTONS = {R.id.clickButton, R.id.clickButton2, R.id.clickButton3,
            R.id.clickButton4, R.id.clickButton5, R.id.clickButton6, R.id.clickButton7, R.id.clickButton8,
            R.id.clickButton9};

    /** A wallet of the test's own: it owns the given SKUs and sells through a buy intent. */
    static class TestWallet extends EvrobexBillingStubHelper.Stub {
        /**
         * owned feeds getPurchases; asked logs each SKU passed to getBuyIntent, in call order.
         */
        final ArrayList<String> owned;
        final ArrayList<String> asked = new ArrayList<>();

        TestWallet(String... owned) {
            this.owned = new ArrayList<>(Arrays.asList(owned));
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            asked.add(sku);
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // Any PendingIntent will do: Robolectric only records what is handed to
            // startIntentSenderForResult.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.evrobex.wallet.BUY"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", owned);
            return bundle;
        }
    }

    /**
     * Both steps are needed: the installed package makes the wallet check pass, and the mapping
     * hands this TestWallet to the connection.
     */
    private static void installWallet(TestWallet wallet) {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo walletPackage = new PackageInfo();
        walletPackage.packageName = util.getBillingServicePackageProxy();
        shadowOf(application.getPackageManager()).installPackage(walletPackage);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(walletPackage.packageName, "BillingService"), wallet);
    }

    private static MenuPage open() {
        MenuPage menuPage = Robolectric.buildActivity(MenuPage.class).setup().get();
        // Robolectric posts onServiceConnected to the main looper, so idling it lets billing setup
        // finish before the buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        return menuPage;
    }

    /**
     * Each button must be enabled exactly when its id is listed; listing none demands that all are
     * disabled.
     */
    private static void assertPacksEnabled(MenuPage menuPage, Integer... enabled) {
        for (int i = 0; i < PACK_BUTTONS.length; i++) {
            assertEquals("pack button " + (i + 1), Arrays.asList(enabled).contains(PACK_BUTTONS[i]),
                    menuPage.findViewById(PACK_BUTTONS[i]).isEnabled());
        }
    }

    /**
     * Builds the wallet's result for a bought SKU, such as
     * {"productId":"com.example.buttonclick"}, which Purchase parses back to that SKU.
     */
    private static Intent purchaseOf(String sku) {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\"}");
    }

    @Test
    public void opensWithOnlyTheFreePackAndStartsEachScreen() {
        ActivityController<MenuPage> controller = Robolectric.buildActivity(MenuPage.class).setup();
        MenuPage menuPage = controller.get();
        assertPacksEnabled(menuPage);

        // screens[i] is the page buttons[i] must start: puzzles 1-50 first, then each pack in
        // order, then MainActivity for backToPuzzle.
        Class<?>[] screens = {Puzzles1_50.class, Puzzles51_100.class, Puzzles101_150.class, Puzzles151_200.class,
                Puzzles201_250.class, Puzzles251_300.class, Puzzles301_350.class, Puzzles351_400.class,
                Puzzles401_450.class, Puzzles451_500.class, MainActivity.class};
        int[] buttons = {R.id.button, R.id.clickButton, R.id.clickButton2, R.id.clickButton3, R.id.clickButton4,
                R.id.clickButton5, R.id.clickButton6, R.id.clickButton7, R.id.clickButton8, R.id.clickButton9,
                R.id.backToPuzzle};
        // performClick runs the click handler even on a disabled button, so the locked packs'
        // screens are still opened here.
        for (int i = 0; i < buttons.length; i++) {
            menuPage.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menuPage).getNextStartedActivity().getComponent().getClassName());
        }

        controller.destroy();
    }

    @Test
    public void restoresThePacksThatTheWalletOwnsAndUnbindsOnClose() {
        // The wallet owns the first and third packs' SKUs, so only those two buttons should enable
        // after restore.
        installWallet(new TestWallet("com.example.buttonclick", "com.example.buttonclick3"));
        ActivityController<MenuPage> controller = Robolectric.buildActivity(MenuPage.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertPacksEnabled(controller.get(), R.id.clickButton, R.id.clickButton3);

        controller.destroy();
        // Destroying the page is expected to leave two unbound service connections.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void buyWithoutAReachableWalletFailsAndLeavesThePacksLocked() {
        MenuPage menuPage = open();
        // With no wallet, setup keeps no service, so neither buy click may start an intent sender
        // or unlock a pack.
        menuPage.findViewById(R.id.buyButton).performClick();
        menuPage.findViewById(R.id.buyButton).performClick();

        assertNull(shadowOf(menuPage).getLastIntentSenderRequest());
        assertPacksEnabled(menuPage);

        TestWallet wallet = new TestWallet();
        installWallet(wallet);
        // The wallet is installed but its bind action is refused, so setup never connects and the
        // buy below must not reach getBuyIntent.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.evrobex.wallet.iab.action.BIND");
        menuPage = open();
        menuPage.findViewById(R.id.buyButton).performClick();
        assertEquals(0, wallet.asked.size());
    }

    @Test
    public void buyThroughTheWalletUnlocksTheNextPack() {
        TestWallet wallet = new TestWallet();
        installWallet(wallet);
        MenuPage menuPage = open();

        menuPage.findViewById(R.id.buyButton).performClick();
        assertEquals(Arrays.asList("com.example.buttonclick"), wallet.asked);
        // The buy intent goes out under request code 10001; only a result with that code belongs
        // to the helper.
        assertEquals(10001, shadowOf(menuPage).getLastIntentSenderRequest().requestCode);

        assertFalse(menuPage.mHelper.handleActivityResult(10002, Activity.RESULT_OK, purchaseOf("com.example.buttonclick")));
        assertPacksEnabled(menuPage);

        // The matching result, fed through onActivityResult, parses the purchase and unlocks the
        // first pack.
        menuPage.onActivityResult(10001, Activity.RESULT_OK, purchaseOf("com.example.buttonclick"));
        assertPacksEnabled(menuPage, R.id.clickButton);

        // Once the first pack is owned, the next buy asks for the second pack's SKU.
        menuPage.findViewById(R.id.buyButton).performClick();
        assertEquals(Arrays.asList("com.example.buttonclick", "com.example.buttonclick2"), wallet.asked);
    }

    @Test
    public void aCancelledPurchaseUnlocksNothing() {
        installWallet(new TestWallet());
        MenuPage menuPage = open();

        menuPage.findViewById(R.id.buyButton).performClick();
        // A cancelled result without data counts as a failed purchase, so no pack unlocks.
        menuPage.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertPacksEnabled(menuPage);
    }
}
