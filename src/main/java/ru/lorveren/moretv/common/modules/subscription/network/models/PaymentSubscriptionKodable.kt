/*
 * Converts a PaymentSubscription to and from a JSON object through the Kodable library. readValue
 * reads each known key into a nullable local, skips unknown keys, checks the six required fields
 * and then builds the model. writeValue emits the same twelve keys, handing the service package,
 * card, payment type and tariff modifier list to their own Kodable objects. The JSON key names
 * differ from the local names, for example "servicePackage" is held in _tariff and
 * "paymentMethodId" in _paymentMethod.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.common.models.AppliedTariffModifiers
import ru.lorveren.moretv.common.models.AppliedTariffModifiersKodable
import ru.lorveren.moretv.common.models.Card
import ru.lorveren.moretv.common.models.CardKodable
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.models.PaymentTypeKodable

/**
 * A stateless singleton, so one instance can serve every read and write.
 */
object PaymentSubscriptionKodable : IKodable<PaymentSubscription> {
	override fun readValue(reader: JsonReader): PaymentSubscription {
		// Every local starts as null, so a key missing from the JSON leaves its field null. If a
		// key appears twice, the later value overwrites the earlier one.
		var _id            : Int?                 = null
		var _begin_at      : String?              = null
		var _end_at        : String?              = null
		var _tariff_id     : Int?                 = null
		var _product_id    : String?              = null
		var _paymentMethod : Int?                 = null
		var _paymentType   : PaymentType?         = null
		var _autoRenew     : Boolean?             = null
		var _tariff        : ServicePackage?      = null
		var _card          : Card?                = null
		var _promocode     : Int?                 = null
		var _appM          : List<AppliedTariffModifiers>? = null

		// The lambda runs once per key. Each branch must consume that key's value, either by
		// reading it or through skipValue, so the reader stays on the next key.
		reader.iterateObject { prop ->
			when (prop) {
				"id"                   -> _id            = IntKodable.readValueOrNull(reader)
				"beginAt"              -> _begin_at      = StringKodable.readValueOrNull(reader)
				"endAt"                -> _end_at        = StringKodable.readValueOrNull(reader)
				"tariffId"             -> _tariff_id     = IntKodable.readValueOrNull(reader)
				"productId"            -> _product_id    = StringKodable.readValueOrNull(reader)
				"paymentMethodId"      -> _paymentMethod = IntKodable.readValueOrNull(reader)
				"paymentMethodType"    -> _paymentType   = PaymentTypeKodable.readValueOrNull(reader)
				"isAutoRenewing"       -> _autoRenew     = BooleanKodable.readValueOrNull(reader)
				"servicePackage"       -> _tariff        = ServicePackageKodable.readValueOrNull(reader)
				"card"                 -> _card          = CardKodable.readValueOrNull(reader)
				"promocodeActivatedId" -> _promocode = IntKodable.readValueOrNull(reader)
				"appliedTariffModifiers" -> _appM = AppliedTariffModifiersKodable.list.readValueOrNull(reader)

				else -> reader.skipValue()
			}
		}

		// Only these six fields are checked: id, beginAt, endAt, tariffId, productId and
		// servicePackage. A key sent as JSON null also reads back as null through readValueOrNull,
		// so it reaches this check just as a missing key would. The class name passed in
		// identifies the model that each checked key belongs to.
		_id.propertyAssert("id", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN
		_begin_at.propertyAssert("beginAt", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN
		_end_at.propertyAssert("endAt", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN
		_tariff_id.propertyAssert("tariffId", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN
		_product_id.propertyAssert("productId", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN
		_tariff.propertyAssert("servicePackage", "ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription") // NN

		// The !! operator is applied only to the six fields asserted above. The other six pass
		// through as nullable values, for example card = null when "card" is absent.
		return PaymentSubscription(
			id = _id!!,
			beginAt = _begin_at!!,
			endAt = _end_at!!,
			tariffId = _tariff_id!!,
			productId = _product_id!!,
			paymentMethodId = _paymentMethod,
			paymentMethodType = _paymentType,
			isAutoRenewing = _autoRenew,
			servicePackage = _tariff!!,
			card = _card,
			promocodeActivatedId = _promocode,
			appliedTariffModifiers = _appM
		)
	}

	/**
	 * Keys are written in the order of the sequence below, which mirrors the order of the read
	 * branches.
	 */
	override fun writeValue(writer: JsonWriter, instance: PaymentSubscription) {
		// Required fields go through writeValue. Nullable fields go through writeValueOrNull, so a
		// subscription with a null card or promocodeActivatedId still serializes.
		// appliedTariffModifiers is written with the list form of its Kodable, matching how it is
		// read.
		writer.iterateObject(sequenceOf(
			objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
			objectProperty("beginAt", instance.beginAt) { StringKodable.writeValue(this, instance.beginAt) },
			objectProperty("endAt", instance.endAt) { StringKodable.writeValue(this, instance.endAt) },
			objectProperty("tariffId", instance.tariffId) { IntKodable.writeValue(this, instance.tariffId) },
			objectProperty("productId", instance.productId) { StringKodable.writeValue(this, instance.productId) },
			objectProperty("paymentMethodId", instance.paymentMethodId) { IntKodable.writeValueOrNull(this, instance.paymentMethodId) },
			objectProperty("paymentMethodType", instance.paymentMethodType) { PaymentTypeKodable.writeValueOrNull(this, instance.paymentMethodType) },
			objectProperty("isAutoRenewing", instance.isAutoRenewing) { BooleanKodable.writeValueOrNull(this, instance.isAutoRenewing) },
			objectProperty("servicePackage", instance.servicePackage) { ServicePackageKodable.writeValue(this, instance.servicePackage) },
			objectProperty("card", instance.card) { CardKodable.writeValueOrNull(this, instance.card) },
			objectProperty("promocodeActivatedId", instance.promocodeActivatedId) { IntKodable.writeValueOrNull(this, instance.promocodeActivatedId) },
			objectProperty("appliedTariffModifiers", instance.appliedTariffModifiers) { AppliedTariffModifiersKodable.list.writeValueOrNull(this, instance.appliedTariffModifiers) }
		))
	}
}
