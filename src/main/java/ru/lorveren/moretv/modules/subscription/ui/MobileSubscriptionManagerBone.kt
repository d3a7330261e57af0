/*
 * Subscription manager bone for the mobile app, whose seed creates a
 * MobileSubscriptionManagerFragment for its layout resource.
 */
package ru.lorveren.moretv.modules.subscription.ui

import androidx.annotation.LayoutRes

import ru.lorveren.moretv.common.modules.profile.SubscriptionManagerBone

class MobileSubscriptionManagerBone(@LayoutRes layoutResId: Int) :
        SubscriptionManagerBone(layoutResId) {
    override val seed = { MobileSubscriptionManagerFragment() }
}
