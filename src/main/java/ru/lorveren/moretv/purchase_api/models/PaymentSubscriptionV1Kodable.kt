/*
 * Converts PaymentSubscriptionV1 to and from JSON through the Kodable library. Reading walks the
 * object's keys once and sends each known key to the Kodable for its type, storing the result in a
 * local nullable slot. It then checks the required slots and builds the data class. Writing emits
 * the properties in a fixed order, using writeValue for non-null properties and writeValueOrNull
 * for nullable ones. Nested values go to PaymentTypeKodable, ServicePackageKodable, CardKodable
 * and a list form of AppliedTariffModifiersKodable, which handle their own shapes.
 */
package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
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

// Returns the generated Kodable instance for PaymentSubscriptionV1
fun KClass<PaymentSubscriptionV1>.PaymentSubscriptionV1Kodable_kodable(): IKodable<PaymentSubscriptionV1> = PaymentSubscriptionV1Kodable

/**
 * The object holds no fields, so one instance serves every read and write.
 */
object PaymentSubscriptionV1Kodable : IKodable<PaymentSubscriptionV1> {
	override fun readValue(reader: JsonReader): PaymentSubscriptionV1 {

		// Every slot starts null, even for non-null properties, so a key that never appears stays
		// detectable until the checks after the loop.
		var idField: Int? = null
		var stateField: String? = null
		var beginAtField: String? = null
		var endAtField: String? = null
		var tariffIdField: Int? = null
		var productIdField: String? = null
		var paymentMethodIdField: Int? = null
		var paymentMethodTypeField: PaymentType? = null
		var isAutoRenewingField: Boolean? = null
		var servicePackageField: ServicePackage? = null
		var cardField: Card? = null
		var promocodeActivatedIdField: Int? = null
		var appliedTariffModifiersField: List<AppliedTariffModifiers>? = null

		// Keys may arrive in any order, and a repeated key overwrites the earlier value. A key
		// absent from the JSON leaves its slot null.
		reader.iterateObject {
			// Unknown keys fall to skipValue, which consumes their value so parsing moves on to
			// the next key instead of failing.
			when (it) {
				"id" -> idField = IntKodable.readValueOrNull(reader)
				"state" -> stateField = StringKodable.readValueOrNull(reader)
				"beginAt" -> beginAtField = StringKodable.readValueOrNull(reader)
				"endAt" -> endAtField = StringKodable.readValueOrNull(reader)
				"tariffId" -> tariffIdField = IntKodable.readValueOrNull(reader)
				"productId" -> productIdField = StringKodable.readValueOrNull(reader)
				"paymentMethodId" -> paymentMethodIdField = IntKodable.readValueOrNull(reader)
				"paymentMethodType" -> paymentMethodTypeField = PaymentTypeKodable.readValueOrNull(reader)
				"isAutoRenewing" -> isAutoRenewingField = BooleanKodable.readValueOrNull(reader)
				"servicePackage" -> servicePackageField = ServicePackageKodable.readValueOrNull(reader)
				"card" -> cardField = CardKodable.readValueOrNull(reader)
				"promocodeActivatedId" -> promocodeActivatedIdField = IntKodable.readValueOrNull(reader)
				"appliedTariffModifiers" -> appliedTariffModifiersField = AppliedTariffModifiersKodable.list.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}

		// Only these six properties are checked. For example, JSON that has every key except
		// beginAt reaches this point with beginAtField null, and the !! in the constructor call
		// below would also fail on it. A missing state, card or modifiers key is accepted.
		propertyAssert(idField, "id", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")
		propertyAssert(beginAtField, "beginAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")
		propertyAssert(endAtField, "endAt", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")
		propertyAssert(tariffIdField, "tariffId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")
		propertyAssert(productIdField, "productId", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")
		propertyAssert(servicePackageField, "servicePackage", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1")


		// Arguments are positional and follow the data class's declaration order, so reordering
		// its properties must be mirrored here.
		return PaymentSubscriptionV1(
			idField!!,
			stateField,
			beginAtField!!,
			endAtField!!,
			tariffIdField!!,
			productIdField!!,
			paymentMethodIdField,
			paymentMethodTypeField,
			isAutoRenewingField,
			servicePackageField!!,
			cardField,
			promocodeActivatedIdField,
			appliedTariffModifiersField
		)
	}

	/**
	 * The written key order follows the sequence below, not the order of the JSON the instance was
	 * read from.
	 */
	override fun writeValue(writer: JsonWriter, instance: PaymentSubscriptionV1) {

		writer.iterateObject(
			sequenceOf(
				objectProperty("id", instance.id) {
					// Required properties use writeValue; each nullable property below uses
					// writeValueOrNull so a null value is accepted.
					IntKodable.writeValue(this, instance.id)
				},
					objectProperty("state", instance.state) {
						StringKodable.writeValueOrNull(this, instance.state)
					},
					objectProperty("beginAt", instance.beginAt) {
						StringKodable.writeValue(this, instance.beginAt)
					},
					objectProperty("endAt", instance.endAt) {
						StringKodable.writeValue(this, instance.endAt)
					},
					objectProperty("tariffId", instance.tariffId) {
						IntKodable.writeValue(this, instance.tariffId)
					},
					objectProperty("productId", instance.productId) {
						StringKodable.writeValue(this, instance.productId)
					},
					objectProperty("paymentMethodId", instance.paymentMethodId) {
						IntKodable.writeValueOrNull(this, instance.paymentMethodId)
					},
					objectProperty("paymentMethodType", instance.paymentMethodType) {
						PaymentTypeKodable.writeValueOrNull(this, instance.paymentMethodType)
					},
					objectProperty("isAutoRenewing", instance.isAutoRenewing) {
						BooleanKodable.writeValueOrNull(this, instance.isAutoRenewing)
					},
					objectProperty("servicePackage", instance.servicePackage) {
						ServicePackageKodable.writeValue(this, instance.servicePackage)
					},
					objectProperty("card", instance.card) {
						CardKodable.writeValueOrNull(this, instance.card)
					},
					objectProperty("promocodeActivatedId", instance.promocodeActivatedId) {
						IntKodable.writeValueOrNull(this, instance.promocodeActivatedId)
					},
					objectProperty("appliedTariffModifiers", instance.appliedTariffModifiers) {
						// The list form of AppliedTariffModifiersKodable handles the whole list,
						// matching how the field is read.
						AppliedTariffModifiersKodable.list.writeValueOrNull(this, instance.appliedTariffModifiers)
					}
					)
			)
	}
}
