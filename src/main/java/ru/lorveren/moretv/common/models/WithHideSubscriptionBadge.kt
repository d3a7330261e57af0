/*
 * Gives models a default hideBadge flag that is looked up in the global Kodein container on every
 * read.
 */
package ru.lorveren.moretv.common.models

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instanceOrNull

import ru.lorveren.moretv.purchase_api.PurchaseService

interface WithHideSubscriptionBadge {

    val hideBadge: Boolean
        get() = Kodein.global.direct.instanceOrNull<PurchaseService>()?.activeSubscription != null
}
