/*
 * Decodes a JSON object into an AospSubscription, delegating each nested field to its own decoder
 * and the dates to DateKodable. Values land in nullable locals during one pass over the keys.
 * Afterwards five of them are required and the two dates stay optional.
 */
package ru.lorveren.moretv.common.models

import java.util.Date
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

object AospSubscriptionKodable : IKodable<AospSubscription> {

    override fun readValue(reader: JsonReader): AospSubscription {
        var id: Long? = null
        var state: AospSubscriptionState? = null
        var tariffDuration: AospTariffDuration? = null
        var paymentMethodPrice: AospPaymentMethodPrice? = null
        var isAutoRenewing: Boolean? = null
        var beginAt: Date? = null
        var endAt: Date? = null
        // Unknown keys are skipped to keep the reader aligned. If a key repeats, the later value
        // replaces the earlier one.
        reader.iterateObject { key: String ->
            when (key) {
                "id" -> id = LongKodable.readValueOrNull(reader)
                "state" -> state = AospSubscriptionStateKodable.readValueOrNull(reader)
                "tariffDuration" -> tariffDuration = AospTariffDurationKodable.readValueOrNull(reader)
                "paymentMethodPrice" -> paymentMethodPrice = AospPaymentMethodPriceKodable.readValueOrNull(reader)
                "isAutoRenewing" -> isAutoRenewing = BooleanKodable.readValueOrNull(reader)
                "beginAt" -> beginAt = DateKodable.readValueOrNull(reader)
                "endAt" -> endAt = DateKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // id, state, tariffDuration, paymentMethodPrice and isAutoRenewing must be present and
        // non-null. A payload lacking any of them cannot produce a subscription and fails here or
        // at the assertions below.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.AospSubscription")
        propertyAssert(state, "state", "ru.lorveren.moretv.common.models.AospSubscription")
        propertyAssert(tariffDuration, "tariffDuration", "ru.lorveren.moretv.common.models.AospSubscription")
        propertyAssert(paymentMethodPrice, "paymentMethodPrice", "ru.lorveren.moretv.common.models.AospSubscription")
        propertyAssert(isAutoRenewing, "isAutoRenewing", "ru.lorveren.moretv.common.models.AospSubscription")

        // beginAt and endAt skip the assertions and are passed through as read, so an object
        // without them still decodes with null dates.
        return AospSubscription(
            id = id!!,
            state = state!!,
            tariffDuration = tariffDuration!!,
            paymentMethodPrice = paymentMethodPrice!!,
            isAutoRenewing = isAutoRenewing!!,
            beginAt = beginAt,
            endAt = endAt
        )
    }

}
