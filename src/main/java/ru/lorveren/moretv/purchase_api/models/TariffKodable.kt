/*
 * Reads a Tariff from a JSON object; this kodable only decodes. Six known properties are gathered
 * into nullable locals, each through its own kodable, with price and purchaseType passed to
 * PriceKodable and PurchaseTypeKodable. The required properties are then checked before the Tariff
 * is built.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object TariffKodable : IKodable<Tariff> {
    override fun readValue(reader: JsonReader): Tariff {
        var id: Int? = null
        var name: String? = null
        var price: Price? = null
        var duration: Int? = null
        var productId: String? = null
        var purchaseType: PurchaseType? = null

        // Unknown keys are skipped. A repeated key keeps its last value, since each match
        // overwrites the local.
        reader.iterateObject { propertyId ->
            when (propertyId) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "price" -> price = PriceKodable.readValueOrNull(reader)
                "duration" -> duration = IntKodable.readValueOrNull(reader)
                "productId" -> productId = StringKodable.readValueOrNull(reader)
                "purchaseType" -> purchaseType = PurchaseTypeKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Five properties are checked by name, along with Tariff's full class name, before the !!
        // unwraps below. Price is not checked and may reach Tariff as null.
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.Tariff")
        propertyAssert(name, "name", "ru.lorveren.moretv.purchase_api.models.Tariff")
        propertyAssert(duration, "duration", "ru.lorveren.moretv.purchase_api.models.Tariff")
        propertyAssert(productId, "productId", "ru.lorveren.moretv.purchase_api.models.Tariff")
        propertyAssert(purchaseType, "purchaseType", "ru.lorveren.moretv.purchase_api.models.Tariff")

        return Tariff(
            id = id!!,
            name = name!!,
            price = price,
            duration = duration!!,
            productId = productId!!,
            purchaseType = purchaseType!!,
        )
    }
}
