/*
 * Parses a JSON object into Availability. Each known key fills a nullable local and unknown keys
 * are skipped. The model is built only after all three fields are present, so this reader is
 * strict where the Badge reader is lenient.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.purchase_api.models.SubscriptionTypeKodable

object AvailabilityKodable : IKodable<Availability> {

    override fun readValue(reader: JsonReader): Availability {
        var subscriptionType: SubscriptionType? = null
        var serviceIds: List<Int>? = null
        var isAvailable: Boolean? = null

        // A repeated key overwrites the earlier value, and a key that never appears leaves its
        // local null.
        reader.iterateObject { key ->
            when (key) {
                "isAvailable" -> isAvailable = BooleanKodable.readValueOrNull(reader)
                "subscriptionType" -> subscriptionType = SubscriptionTypeKodable.readValueOrNull(reader)
                "serviceIds" -> serviceIds = IntKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each check gets the field name and the model's qualified class name; any field still
        // null past these makes the !! below throw NullPointerException.
        propertyAssert(subscriptionType, "subscriptionType", "ru.lorveren.moretv.common.models.Availability")
        propertyAssert(serviceIds, "serviceIds", "ru.lorveren.moretv.common.models.Availability")
        propertyAssert(isAvailable, "isAvailable", "ru.lorveren.moretv.common.models.Availability")

        // Arguments are positional, so their order must match the Availability constructor.
        return ru.lorveren.moretv.common.models.Availability(subscriptionType!!, serviceIds!!, isAvailable!!)
    }


}
