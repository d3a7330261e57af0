/*
 * Lists the six kinds of paywall screen event as plain constants.
 */
package ru.lorveren.moretv.paywall.mobile.analytics

enum class PaywallScreenEventType {
    SHOW,
    CLICK_CLOSE,
    CLICK_RESTORE,
    CLICK_BUY,
    SELECTED_PURCHASE,
    OPEN_WINK
}
