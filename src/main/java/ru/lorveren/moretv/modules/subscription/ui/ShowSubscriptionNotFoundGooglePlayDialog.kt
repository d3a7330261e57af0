/*
 * Shows a dialog with the subscription_not_founded title and the Google Play not-found message;
 * requireContext throws IllegalStateException if the fragment is detached.
 */
package ru.lorveren.moretv.modules.subscription.ui

import com.elbenia.mobile.R
import ru.lorveren.moretv.core.extensions.showDialog

internal suspend fun AdPaywallFragment.showSubscriptionNotFoundGooglePlayDialog() {
    requireContext().showDialog(
        getString(R.string.subscription_not_founded),
        getString(R.string.subscription_google_play_not_found),
    )
}
