/*
 * Sends named analytics events and purchase revenue to the Singular SDK; for top-up clicks and
 * renewals it also records the same name through EventTracker.
 */
package app.common.util;

import com.singular.sdk.Singular;

public class SingularEvents {

    public static void redeemTrialCard() {
        Singular.event("领取体验卡");
    }

    public static void trackTopUpClick() {
        Singular.event("click_toup");
        EventTracker.track("click_toup", null);
    }

    public static void trackIdCreate() {
        Singular.event("id create");
    }

    public static void trackFirstOpen() {
        Singular.event("first_open");
    }

    public static void trackPurchase(float price, Object objects) {
        // Reports the price as custom revenue in USD under Purchase_Complete, passing objects to
        // the SDK unchanged.
        Singular.customRevenue("Purchase_Complete", "USD", price,  objects);
    }

    public static void trackRenew() {
        Singular.event("renew");
        EventTracker.track("renew", null);
    }
}
