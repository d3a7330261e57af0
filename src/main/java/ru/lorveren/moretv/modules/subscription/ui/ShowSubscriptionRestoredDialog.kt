/*
 * Shows the subscription_restored dialog and passes SubscriptionRestoredDismiss, whose invoke does
 * nothing, as the third showDialog argument.
 */
package ru.lorveren.moretv.modules.subscription.ui

import com.elbenia.mobile.R
import ru.lorveren.moretv.core.extensions.showDialog

internal suspend fun AdPaywallFragment.showSubscriptionRestoredDialog() {
    requireContext().showDialog(getString(R.string.subscription_restored), "", SubscriptionRestoredDismiss)
}
