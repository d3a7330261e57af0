/*
 * Builds a Tariff from one JSON object by reading each known key into its own nullable local and
 * skipping any other key. Prices, purchase type, the payment method list and modifiers are decoded
 * by their own Kodable objects. Once the object is fully read, the required fields are checked and
 * the Tariff is constructed. Keys may arrive in any order; if a key repeats, the last value read
 * wins.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object TariffKodable : IKodable<Tariff> {

    override fun readValue(reader: JsonReader): Tariff {
        var id: Int? = null
        var name: String? = null
        var price: Price? = null
        var changePrice: Price? = null
        var duration: Int? = null
        var productId: String? = null
        var purchaseType: PurchaseType? = null
        var paymentMethods: List<PaymentMethod>? = null
        // price, changePrice and tariffModifiers are the only fields that Tariff accepts as null.
        var tariffModifiers: TariffModifiers? = null

        reader.iterateObject { key ->
            when (key) {
                "id" -> { id = IntKodable.readValueOrNull(reader) }
                "name" -> { name = StringKodable.readValueOrNull(reader) }
                "price" -> { price = PriceKodable.readValueOrNull(reader) }
                "changePrice" -> { changePrice = PriceKodable.readValueOrNull(reader) }
                "duration" -> { duration = IntKodable.readValueOrNull(reader) }
                "productId" -> { productId = StringKodable.readValueOrNull(reader) }
                "purchaseType" -> { purchaseType = PurchaseTypeKodable.readValueOrNull(reader) }
                "paymentMethods" -> { paymentMethods = PaymentMethodKodable.list.readValueOrNull(reader) }
                "tariffModifiers" -> { tariffModifiers = TariffModifiersKodable.readValueOrNull(reader) }
                else -> reader.skipValue()
            }
        }

        // propertyAssert receives the value, its JSON key and the class name for each required
        // field; the three optional fields are not checked.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")
        propertyAssert(name, "name", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")
        propertyAssert(duration, "duration", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")
        propertyAssert(productId, "productId", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")
        propertyAssert(purchaseType, "purchaseType", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")
        propertyAssert(paymentMethods, "paymentMethods", "ru.lorveren.moretv.common.modules.subscription.network.models.Tariff")

        // The !! operators throw NullPointerException if a required value is still null here.
        return Tariff(
            id!!,
            name!!,
            price, changePrice,
            duration!!,
            productId!!,
            purchaseType!!,
            paymentMethods!!,
            tariffModifiers,
        )
    }
}
