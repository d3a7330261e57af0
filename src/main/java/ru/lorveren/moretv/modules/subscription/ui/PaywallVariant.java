/*
 * Groups two string constants that name paywall variants.
 */
package ru.lorveren.moretv.modules.subscription.ui;

public @interface PaywallVariant {
    public static final String NEW_AVOD = "new_avod";
    public static final String OTHER = "other";
}
