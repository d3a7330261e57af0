/*
 * Converts NewPaymentSubscription to and from JSON through the Kodable library. readValue walks
 * the object's keys once, stores each recognized value in a nullable local and skips the rest,
 * then checks the required fields and builds the instance. writeValue emits one property per
 * field. The two directions get their keys differently: reading matches string literals, while
 * writing uses the Kotlin property names. Both must therefore change together when a field is
 * added or renamed. Nested values are handed to their own Kodable objects, such as
 * ServicePackageKodable, CardKodable and PaymentPriceKodable.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

import ru.lorveren.moretv.common.models.AppliedTariffModifiers
import ru.lorveren.moretv.common.models.AppliedTariffModifiersKodable
import ru.lorveren.moretv.common.models.Card
import ru.lorveren.moretv.common.models.CardKodable
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.models.PaymentTypeKodable
import ru.lorveren.moretv.common.models.purchases.PaymentPrice
import ru.lorveren.moretv.common.models.purchases.PaymentPriceKodable
import ru.lorveren.moretv.common.models.purchases.TariffDuration
import ru.lorveren.moretv.common.models.purchases.TariffDurationKodable

/**
 * Short alias for the property references below. For example, S::beginAt.name yields the string
 * beginAt, which serves both as the written JSON key and as the label in the required-field
 * checks.
 */
private typealias S = NewPaymentSubscription

/**
 * Holds no fields of its own; every working value of a read or write lives in locals of that call.
 */
internal object NewPaymentSubscriptionKodable : IKodable<NewPaymentSubscription> {
    /**
     * A missing key and a key whose value is JSON null both leave the local null, so the
     * required-field checks treat the two cases alike. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun readValue(reader: JsonReader): NewPaymentSubscription {
        // Every local starts as null, so a key that the input never contains stays detectably
        // absent when the checks below run.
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
        var subscriptionModifier: SubscriptionModifier? = null

        // The lambda runs once per key in the object. The else branch consumes an unrecognized
        // value with skipValue so the reader moves past it before the next key, which lets the
        // server add fields without breaking parsing.
        reader.iterateObject { name ->
            when (name) {
                "id" -> id = readValueOrNull(IntKodable, reader)
                "state" -> state = readValueOrNull(StringKodable, reader)
                "beginAt" -> beginAt = readValueOrNull(StringKodable, reader)
                "endAt" -> endAt = readValueOrNull(StringKodable, reader)
                "tariffId" -> tariffId = readValueOrNull(IntKodable, reader)
                "productId" -> productId = readValueOrNull(StringKodable, reader)
                "paymentMethodId" -> paymentMethodId = readValueOrNull(IntKodable, reader)
                "paymentMethodType" -> paymentMethodType = readValueOrNull(PaymentTypeKodable, reader)
                "paymentMethodPrice" -> paymentMethodPrice = readValueOrNull(PaymentPriceKodable, reader)
                "tariffDuration" -> tariffDuration = readValueOrNull(TariffDurationKodable, reader)
                "isAutoRenewing" -> isAutoRenewing = readValueOrNull(BooleanKodable, reader)
                "paymentPending" -> paymentPending = readValueOrNull(BooleanKodable, reader)
                "servicePackage" -> servicePackage = readValueOrNull(ServicePackageKodable, reader)
                "card" -> card = readValueOrNull(CardKodable, reader)
                "promocodeActivatedId" -> promocodeActivatedId = readValueOrNull(IntKodable, reader)
                "appliedTariffModifiers" -> appliedTariffModifiers = readValueOrNull(AppliedTariffModifiersKodable.list, reader)
                "receiptUrl" -> receiptUrl = readValueOrNull(StringKodable, reader)
                "receiptText" -> receiptText = readValueOrNull(StringKodable, reader)
                "subscriptionModifier" -> subscriptionModifier = readValueOrNull(SubscriptionModifierKodable, reader)
                else -> reader.skipValue()
            }
        }
        // Only eight fields are required: id, beginAt, endAt, tariffId, productId, isAutoRenewing,
        // paymentPending and servicePackage. state and the remaining fields may be absent. Each
        // check receives the property name and the qualified class name for its report.
        propertyAssert(id, S::id.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(beginAt, S::beginAt.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(endAt, S::endAt.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(tariffId, S::tariffId.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(productId, S::productId.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(isAutoRenewing, S::isAutoRenewing.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(paymentPending, S::paymentPending.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        propertyAssert(servicePackage, S::servicePackage.name, "ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription")
        // Each !! unwrap relies on the matching check above, and the eight unwrapped values are
        // exactly the eight checked ones. The arguments are positional, so their order must match
        // the constructor's parameter order; nullable fields pass through unchanged.
        return NewPaymentSubscription(id!!, state, beginAt!!, endAt!!, tariffId!!, productId!!, paymentMethodId, paymentMethodType, paymentMethodPrice, tariffDuration, isAutoRenewing!!, paymentPending!!, servicePackage!!, card, promocodeActivatedId, appliedTariffModifiers, receiptUrl, receiptText, subscriptionModifier)
    }

    /**
     * Required fields are written with their Kodable's writeValue directly, and nullable ones
     * through writeValueOrNull, mirroring which fields readValue checks. A field's JSON key comes
     * from its property name, so written output matches the literals readValue expects only while
     * those names agree.
     */
    override fun writeValue(writer: JsonWriter, instance: NewPaymentSubscription) {
        // Each objectProperty pairs a key and the field's current value with a lambda that writes
        // that value using the receiving writer. The entries follow the same order as the
        // constructor arguments in readValue.
        writer.iterateObject(sequenceOf(
            objectProperty(S::id.name, instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty(S::state.name, instance.state) { writeValueOrNull(StringKodable, this, instance.state) },
            objectProperty(S::beginAt.name, instance.beginAt) { StringKodable.writeValue(this, instance.beginAt) },
            objectProperty(S::endAt.name, instance.endAt) { StringKodable.writeValue(this, instance.endAt) },
            objectProperty(S::tariffId.name, instance.tariffId) { IntKodable.writeValue(this, instance.tariffId) },
            objectProperty(S::productId.name, instance.productId) { StringKodable.writeValue(this, instance.productId) },
            objectProperty(S::paymentMethodId.name, instance.paymentMethodId) { writeValueOrNull(IntKodable, this, instance.paymentMethodId) },
            objectProperty(S::paymentMethodType.name, instance.paymentMethodType) { writeValueOrNull(PaymentTypeKodable, this, instance.paymentMethodType) },
            objectProperty(S::paymentMethodPrice.name, instance.paymentMethodPrice) { writeValueOrNull(PaymentPriceKodable, this, instance.paymentMethodPrice) },
            objectProperty(S::tariffDuration.name, instance.tariffDuration) { writeValueOrNull(TariffDurationKodable, this, instance.tariffDuration) },
            objectProperty(S::isAutoRenewing.name, instance.isAutoRenewing) { BooleanKodable.writeValue(this, instance.isAutoRenewing) },
            objectProperty(S::paymentPending.name, instance.paymentPending) { BooleanKodable.writeValue(this, instance.paymentPending) },
            objectProperty(S::servicePackage.name, instance.servicePackage) { ServicePackageKodable.writeValue(this, instance.servicePackage) },
            objectProperty(S::card.name, instance.card) { writeValueOrNull(CardKodable, this, instance.card) },
            objectProperty(S::promocodeActivatedId.name, instance.promocodeActivatedId) { writeValueOrNull(IntKodable, this, instance.promocodeActivatedId) },
            objectProperty(S::appliedTariffModifiers.name, instance.appliedTariffModifiers) { writeValueOrNull(AppliedTariffModifiersKodable.list, this, instance.appliedTariffModifiers) },
            objectProperty(S::receiptUrl.name, instance.receiptUrl) { writeValueOrNull(StringKodable, this, instance.receiptUrl) },
            objectProperty(S::receiptText.name, instance.receiptText) { writeValueOrNull(StringKodable, this, instance.receiptText) },
            objectProperty(S::subscriptionModifier.name, instance.subscriptionModifier) { writeValueOrNull(SubscriptionModifierKodable, this, instance.subscriptionModifier) }
        ))
    }
}
