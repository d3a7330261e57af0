/*
 * Shows the same not-found title as the Google Play variant but with the
 * subscription_more_not_found message; requireContext needs an attached fragment.
 */
package ru.lorveren.moretv.modules.subscription.ui

import com.elbenia.mobile.R
import ru.lorveren.moretv.core.extensions.showDialog

internal suspend fun AdPaywallFragment.showSubscriptionNotFoundMoreDialog() {
    requireContext().showDialog(
        getString(R.string.subscription_not_founded),
        getString(R.string.subscription_more_not_found),
    )
}
