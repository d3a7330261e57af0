/*
 * Converts PaymentSubscriptionV2 to and from JSON with the Kodable library. readValue gathers each
 * known key into a nullable local and skips unknown keys. It then checks the fields the
 * constructor needs non-null and builds the object. writeValue emits every property in a fixed
 * order and hands nested types to their own Kodable objects. The top-level extension returns this
 * codec from the class reference.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

/**
 * Returns the singleton codec for the class, for example
 * PaymentSubscriptionV2::class.PaymentSubscriptionV2Kodable_kodable().
 */
fun KClass<PaymentSubscriptionV2>.PaymentSubscriptionV2Kodable_kodable(): IKodable<PaymentSubscriptionV2> =
        PaymentSubscriptionV2Kodable

/**
 * Has no state of its own, so the one object serves every read and write.
 */
object PaymentSubscriptionV2Kodable : IKodable<PaymentSubscriptionV2> {
    override fun readValue(reader: JsonReader): PaymentSubscriptionV2 {
        // Every local starts null, even for fields that end up non-null. A key that never appears
        // therefore leaves its local null, and the checks after parsing can catch it.
        var id: Int? = null
        var state: String? = null
        var beginAt: String? = null
        var endAt: String? = null
        var tariffId: Int? = null
        var productId: String? = null
        var paymentMethodId: Int? = null
        var paymentMethodType: PaymentType? = null
        var paymentMethodPrice: PaymentPrice? = null
        var tariffDuration: TariffDuration? = null
        var isAutoRenewing: Boolean? = null
        var paymentPending: Boolean? = null
        var servicePackage: ServicePackage? = null
        var card: Card? = null
        var promocodeActivatedId: Int? = null
        var appliedTariffModifiers: List<AppliedTariffModifiers>? = null
        var receiptUrl: String? = null
        var receiptText: String? = null
        var subscriptionModifier: PaymentSubscriptionModifier? = null

        // Keys may come in any order. A repeated key overwrites its earlier value, so the last one
        // wins. Any unmatched key goes to skipValue, so its value is consumed and the reader moves
        // on to the next key.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "state" -> state = StringKodable.readValueOrNull(reader)
                "beginAt" -> beginAt = StringKodable.readValueOrNull(reader)
                "endAt" -> endAt = StringKodable.readValueOrNull(reader)
                "tariffId" -> tariffId = IntKodable.readValueOrNull(reader)
                "productId" -> productId = StringKodable.readValueOrNull(reader)
                "paymentMethodId" -> paymentMethodId = IntKodable.readValueOrNull(reader)
                "paymentMethodType" -> paymentMethodType = PaymentTypeKodable.readValueOrNull(reader)
                "paymentMethodPrice" -> paymentMethodPrice = PaymentPriceKodable.readValueOrNull(reader)
                "tariffDuration" -> tariffDuration = TariffDurationKodable.readValueOrNull(reader)
                "isAutoRenewing" -> isAutoRenewing = BooleanKodable.readValueOrNull(reader)
                "paymentPending" -> paymentPending = BooleanKodable.readValueOrNull(reader)
                "servicePackage" -> servicePackage = ServicePackageKodable.readValueOrNull(reader)
                "card" -> card = CardKodable.readValueOrNull(reader)
                "promocodeActivatedId" -> promocodeActivatedId = IntKodable.readValueOrNull(reader)
                "appliedTariffModifiers" -> appliedTariffModifiers =
                    AppliedTariffModifiersKodable.list.readValueOrNull(reader)
                "receiptUrl" -> receiptUrl = StringKodable.readValueOrNull(reader)
                "receiptText" -> receiptText = StringKodable.readValueOrNull(reader)
                "subscriptionModifier" -> subscriptionModifier =
                    PaymentSubscriptionModifierKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }


        // Only the eight fields whose constructor parameters are non-null are checked: id,
        // beginAt, endAt, tariffId, productId, isAutoRenewing, paymentPending and servicePackage.
        // All the others may stay null, state included. For example, JSON without "endAt" leaves
        // endAt null, and that case reaches the check for endAt below. Each checked field is later
        // unwrapped with !!.
        id.propertyAssert("id", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        beginAt.propertyAssert("beginAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        endAt.propertyAssert("endAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        tariffId.propertyAssert("tariffId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        productId.propertyAssert("productId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        isAutoRenewing.propertyAssert("isAutoRenewing", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        paymentPending.propertyAssert("paymentPending", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")
        servicePackage.propertyAssert("servicePackage", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2")


        // Arguments are positional and must follow the data class parameter order. beginAt and
        // endAt are both String, so swapping them would still compile but would silently swap the
        // dates.
        return PaymentSubscriptionV2(
            id!!,
            state,
            beginAt!!,
            endAt!!,
            tariffId!!,
            productId!!,
            paymentMethodId,
            paymentMethodType,
            paymentMethodPrice,
            tariffDuration,
            isAutoRenewing!!,
            paymentPending!!,
            servicePackage!!,
            card,
            promocodeActivatedId,
            appliedTariffModifiers,
            receiptUrl,
            receiptText,
            subscriptionModifier
        )

    }

    /**
     * The order of this sequence sets the order of keys in the output. Non-null properties are
     * written with writeValue and nullable ones with writeValueOrNull, mirroring how readValue
     * treats them.
     */
    override fun writeValue(writer: JsonWriter, instance: PaymentSubscriptionV2) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("state", instance.state) { StringKodable.writeValueOrNull(this, instance.state) },
                objectProperty("beginAt", instance.beginAt) { StringKodable.writeValue(this, instance.beginAt) },
                objectProperty("endAt", instance.endAt) { StringKodable.writeValue(this, instance.endAt) },
                objectProperty("tariffId", instance.tariffId) { IntKodable.writeValue(this, instance.tariffId) },
                objectProperty("productId", instance.productId) { StringKodable.writeValue(this, instance.productId) },
                objectProperty("paymentMethodId", instance.paymentMethodId) {
                    // paymentMethodId is nullable, so it uses the OrNull writer. The same applies
                    // to every property whose read side has no check.
                    IntKodable.writeValueOrNull(this, instance.paymentMethodId)
                },
                objectProperty("paymentMethodType", instance.paymentMethodType) {
                    // The payment type goes through PaymentTypeKodable, the same codec readValue
                    // uses for this key, so written values read back the same way.
                    PaymentTypeKodable.writeValueOrNull(this, instance.paymentMethodType)
                },
                objectProperty(
                    "paymentMethodPrice",
                    instance.paymentMethodPrice
                ) { PaymentPriceKodable.writeValueOrNull(this, instance.paymentMethodPrice) },
                objectProperty("tariffDuration", instance.tariffDuration) {
                    // tariffDuration is optional on both sides and is written with the OrNull form
                    // of its nested codec.
                    TariffDurationKodable.writeValueOrNull(this, instance.tariffDuration)
                },
                objectProperty("isAutoRenewing", instance.isAutoRenewing) {
                    // isAutoRenewing is a non-null Boolean, so the plain writer is used. It
                    // matches the read side, where this key is one of the checked fields.
                    BooleanKodable.writeValue(this, instance.isAutoRenewing)
                },
                objectProperty("paymentPending", instance.paymentPending) {
                    // paymentPending is likewise non-null and checked on read, so it is written
                    // without the null-handling variant.
                    BooleanKodable.writeValue(this, instance.paymentPending)
                },
                objectProperty("servicePackage", instance.servicePackage) {
                    // servicePackage is the only nested object required on read, so unlike card or
                    // tariffDuration it is written with the plain writeValue of its codec.
                    ServicePackageKodable.writeValue(this, instance.servicePackage)
                },
                objectProperty("card", instance.card) { CardKodable.writeValueOrNull(this, instance.card) },
                objectProperty(
                    "promocodeActivatedId",
                    instance.promocodeActivatedId
                ) { IntKodable.writeValueOrNull(this, instance.promocodeActivatedId) },
                objectProperty(
                    "appliedTariffModifiers",
                    instance.appliedTariffModifiers
                ) { AppliedTariffModifiersKodable.list.writeValueOrNull(this, instance.appliedTariffModifiers) },
                objectProperty(
                    "receiptUrl",
                    instance.receiptUrl
                ) { StringKodable.writeValueOrNull(this, instance.receiptUrl) },
                objectProperty(
                    "receiptText",
                    instance.receiptText
                ) { StringKodable.writeValueOrNull(this, instance.receiptText) },
                objectProperty(
                    "subscriptionModifier",
                    instance.subscriptionModifier
                ) { PaymentSubscriptionModifierKodable.writeValueOrNull(this, instance.subscriptionModifier) }
            )
        )
    }

}
