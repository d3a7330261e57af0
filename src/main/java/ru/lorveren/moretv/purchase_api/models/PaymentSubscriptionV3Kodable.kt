/*
 * Converts PaymentSubscriptionV3 to and from JSON through the kodable reader and writer. readValue
 * collects each known key into a nullable local and skips unknown keys. It then checks that every
 * non-nullable constructor property was seen and builds the object. writeValue emits the same
 * twenty key strings in constructor order, choosing writeValue or writeValueOrNull to match each
 * property's nullability. Both directions use identical key strings, so the keys this codec writes
 * are the ones its read loop matches.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/**
 * Returns the shared singleton rather than a new codec, so every call through
 * PaymentSubscriptionV3::class yields the same object.
 */
@JvmName("PaymentSubscriptionV3Kodable_kodable")
fun KClass<PaymentSubscriptionV3>.kodable(): IKodable<PaymentSubscriptionV3> = PaymentSubscriptionV3Kodable

/**
 * Holds no state of its own, so one instance can serve every read and write.
 */
object PaymentSubscriptionV3Kodable : IKodable<PaymentSubscriptionV3> {
    /**
     * All twenty slots start as null, so a key missing from the input leaves its slot null. For a
     * nullable property that null reaches the constructor unchanged.
     */
    override fun readValue(reader: JsonReader): PaymentSubscriptionV3 {
        var f_id: Int? = null
        var f_state: String? = null
        var f_beginAt: String? = null
        var f_endAt: String? = null
        var f_tariffId: Int? = null
        var f_productId: String? = null
        var f_paymentMethodId: Int? = null
        var f_paymentMethodType: PaymentType? = null
        var f_paymentMethodPrice: PaymentPrice? = null
        var f_tariffDuration: TariffDuration? = null
        var f_isAutoRenewing: Boolean? = null
        var f_paymentPending: Boolean? = null
        var f_servicePackage: ServicePackage? = null
        var f_card: Card? = null
        var f_promocodeActivatedId: Int? = null
        // This slot is filled through the element codec's list form, which reads the whole array
        // of modifiers in one call.
        var f_appliedTariffModifiers: List<AppliedTariffModifiers>? = null
        var f_receiptUrl: String? = null
        var f_receiptText: String? = null
        var f_subscriptionModifier: PaymentSubscriptionModifier? = null
        var f_hold: SubscriptionHold? = null

        // Each key is handled as the object is walked. If a key repeats, the later value
        // overwrites the earlier one. For an unknown key its value is skipped so the reader moves
        // on to the next key.
        reader.iterateObject {
            when (it) {
                "id" -> f_id = IntKodable.readValueOrNull(reader)
                "state" -> f_state = StringKodable.readValueOrNull(reader)
                "beginAt" -> f_beginAt = StringKodable.readValueOrNull(reader)
                "endAt" -> f_endAt = StringKodable.readValueOrNull(reader)
                "tariffId" -> f_tariffId = IntKodable.readValueOrNull(reader)
                "productId" -> f_productId = StringKodable.readValueOrNull(reader)
                "paymentMethodId" -> f_paymentMethodId = IntKodable.readValueOrNull(reader)
                "paymentMethodType" -> f_paymentMethodType = PaymentTypeKodable.readValueOrNull(reader)
                "paymentMethodPrice" -> f_paymentMethodPrice = PaymentPriceKodable.readValueOrNull(reader)
                "tariffDuration" -> f_tariffDuration = TariffDurationKodable.readValueOrNull(reader)
                "isAutoRenewing" -> f_isAutoRenewing = BooleanKodable.readValueOrNull(reader)
                "paymentPending" -> f_paymentPending = BooleanKodable.readValueOrNull(reader)
                "servicePackage" -> f_servicePackage = ServicePackageKodable.readValueOrNull(reader)
                "card" -> f_card = CardKodable.readValueOrNull(reader)
                "promocodeActivatedId" -> f_promocodeActivatedId = IntKodable.readValueOrNull(reader)
                "appliedTariffModifiers" -> f_appliedTariffModifiers = AppliedTariffModifiersKodable.list.readValueOrNull(reader)
                "receiptUrl" -> f_receiptUrl = StringKodable.readValueOrNull(reader)
                "receiptText" -> f_receiptText = StringKodable.readValueOrNull(reader)
                "subscriptionModifier" -> f_subscriptionModifier = PaymentSubscriptionModifierKodable.readValueOrNull(reader)
                "hold" -> f_hold = SubscriptionHoldKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only the eight non-nullable constructor properties are checked. state, paymentMethodId,
        // card, hold and the other nullable slots may legitimately stay null. Each call passes the
        // slot, the key name and the full class name.
        propertyAssert(f_id, "id", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_beginAt, "beginAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_endAt, "endAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_tariffId, "tariffId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_productId, "productId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_isAutoRenewing, "isAutoRenewing", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_paymentPending, "paymentPending", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")
        propertyAssert(f_servicePackage, "servicePackage", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3")

        // The !! assertions rely on the checks above, which cover exactly the non-nullable
        // parameters. Nullable slots pass straight through in constructor order.
        return PaymentSubscriptionV3(f_id!!, f_state, f_beginAt!!, f_endAt!!, f_tariffId!!, f_productId!!, f_paymentMethodId, f_paymentMethodType, f_paymentMethodPrice, f_tariffDuration, f_isAutoRenewing!!, f_paymentPending!!, f_servicePackage!!, f_card, f_promocodeActivatedId, f_appliedTariffModifiers, f_receiptUrl, f_receiptText, f_subscriptionModifier, f_hold)
    }

    /**
     * Inside each lambda, this is the JsonWriter, which is why every inner call passes this as its
     * writer argument.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentSubscriptionV3) {
        writer.iterateObject(sequenceOf(
            objectProperty("id", instance.id){ IntKodable.writeValue(this, instance.id) },
            objectProperty("state", instance.state){ StringKodable.writeValueOrNull(this, instance.state) },
            objectProperty("beginAt", instance.beginAt){ StringKodable.writeValue(this, instance.beginAt) },
            objectProperty("endAt", instance.endAt){ StringKodable.writeValue(this, instance.endAt) },
            objectProperty("tariffId", instance.tariffId){ IntKodable.writeValue(this, instance.tariffId) },
            objectProperty("productId", instance.productId){ StringKodable.writeValue(this, instance.productId) },
            objectProperty("paymentMethodId", instance.paymentMethodId){ IntKodable.writeValueOrNull(this, instance.paymentMethodId) },
            objectProperty("paymentMethodType", instance.paymentMethodType){ PaymentTypeKodable.writeValueOrNull(this, instance.paymentMethodType) },
            objectProperty("paymentMethodPrice", instance.paymentMethodPrice){ PaymentPriceKodable.writeValueOrNull(this, instance.paymentMethodPrice) },
            objectProperty("tariffDuration", instance.tariffDuration){ TariffDurationKodable.writeValueOrNull(this, instance.tariffDuration) },
            objectProperty("isAutoRenewing", instance.isAutoRenewing){ BooleanKodable.writeValue(this, instance.isAutoRenewing) },
            objectProperty("paymentPending", instance.paymentPending){ BooleanKodable.writeValue(this, instance.paymentPending) },
            objectProperty("servicePackage", instance.servicePackage){ ServicePackageKodable.writeValue(this, instance.servicePackage) },
            objectProperty("card", instance.card){ CardKodable.writeValueOrNull(this, instance.card) },
            objectProperty("promocodeActivatedId", instance.promocodeActivatedId){ IntKodable.writeValueOrNull(this, instance.promocodeActivatedId) },
            objectProperty("appliedTariffModifiers", instance.appliedTariffModifiers){ AppliedTariffModifiersKodable.list.writeValueOrNull(this, instance.appliedTariffModifiers) },
            objectProperty("receiptUrl", instance.receiptUrl){ StringKodable.writeValueOrNull(this, instance.receiptUrl) },
            objectProperty("receiptText", instance.receiptText){ StringKodable.writeValueOrNull(this, instance.receiptText) },
            objectProperty("subscriptionModifier", instance.subscriptionModifier){ PaymentSubscriptionModifierKodable.writeValueOrNull(this, instance.subscriptionModifier) },
            objectProperty("hold", instance.hold){ SubscriptionHoldKodable.writeValueOrNull(this, instance.hold) }
        ))
    }
}
