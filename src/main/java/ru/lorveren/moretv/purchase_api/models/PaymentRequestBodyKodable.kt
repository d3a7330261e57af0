/*
 * Converts PaymentRequestBody to and from JSON with the Kodable library. readValue reads the
 * object's keys into nullable locals, checks that the four required fields arrived, then builds
 * the model. writeValue emits the same nine keys in a fixed order. The nested deviceInfo goes
 * through AppsFlyerDeviceInfoKodable in both directions, so both codecs must agree on its shape.
 */
package ru.lorveren.moretv.purchase_api.models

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

object PaymentRequestBodyKodable : IKodable<PaymentRequestBody> {

	override fun readValue(reader: JsonReader): PaymentRequestBody {
		// Every field starts as null, so a missing key stays null; email, successUrl, failUrl,
		// terminalId and deviceInfo reach the constructor as they are, null included.
		var tariffId: Int? = null
		var paymentSystemId: Int? = null
		var paymentMethodId: Int? = null
		var email: String? = null
		var successUrl: String? = null
		var failUrl: String? = null
		var trial: Boolean? = null
		var terminalId: String? = null
		var deviceInfo: AppsFlyerDeviceInfo? = null

		// Keys are matched by name, so their input order doesn't matter. A repeated key reassigns
		// its local, so the last occurrence wins. Unknown keys go to skipValue so the reader moves
		// past them.
		reader.iterateObject { key ->
			when (key) {
				"tariffId" -> tariffId = IntKodable.readValueOrNull(reader)
				"paymentSystemId" -> paymentSystemId = IntKodable.readValueOrNull(reader)
				"paymentMethodId" -> paymentMethodId = IntKodable.readValueOrNull(reader)
				"email" -> email = StringKodable.readValueOrNull(reader)
				"successUrl" -> successUrl = StringKodable.readValueOrNull(reader)
				"failUrl" -> failUrl = StringKodable.readValueOrNull(reader)
				"trial" -> trial = BooleanKodable.readValueOrNull(reader)
				"terminalId" -> terminalId = StringKodable.readValueOrNull(reader)
				"deviceInfo" -> deviceInfo = AppsFlyerDeviceInfoKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}

		// tariffId, paymentSystemId, paymentMethodId and trial have no default, so each goes to
		// propertyAssert with its key and the model's class name before the !! conversions below,
		// which would throw on any that is still null.
		tariffId.propertyAssert("tariffId", "ru.lorveren.moretv.purchase_api.models.PaymentRequestBody")
		paymentSystemId.propertyAssert("paymentSystemId", "ru.lorveren.moretv.purchase_api.models.PaymentRequestBody")
		paymentMethodId.propertyAssert("paymentMethodId", "ru.lorveren.moretv.purchase_api.models.PaymentRequestBody")
		trial.propertyAssert("trial", "ru.lorveren.moretv.purchase_api.models.PaymentRequestBody")

		return PaymentRequestBody(
			tariffId!!,
			paymentSystemId!!,
			paymentMethodId!!,
			email,
			successUrl,
			failUrl,
			trial!!,
			terminalId,
			deviceInfo
		)
	}

	override fun writeValue(writer: JsonWriter, instance: PaymentRequestBody) {
		// Non-null fields are written with writeValue and nullable ones with writeValueOrNull,
		// matching the nullability readValue gives each field.
		writer.iterateObject(sequenceOf(
			objectProperty("tariffId", instance
				.tariffId) { IntKodable.writeValue(this, instance.tariffId) },
			objectProperty("paymentSystemId", instance
				.paymentSystemId) { IntKodable.writeValue(this, instance.paymentSystemId) },
			objectProperty("paymentMethodId", instance
				.paymentMethodId) { IntKodable.writeValue(this, instance.paymentMethodId) },
			objectProperty("email", instance.email) {
				StringKodable.writeValueOrNull(
					this,
					instance.email
				)
			},
			objectProperty("successUrl", instance.successUrl) {
				StringKodable.writeValueOrNull(
					this,
					instance.successUrl
				)
			},
			objectProperty("failUrl", instance.failUrl) {
				StringKodable.writeValueOrNull(
					this,
					instance.failUrl
				)
			},
			objectProperty("trial", instance
				.trial) { BooleanKodable.writeValue(this, instance.trial) },
			objectProperty("terminalId", instance.terminalId) {
				StringKodable.writeValueOrNull(
					this,
					instance.terminalId
				)
			},
			objectProperty("deviceInfo", instance.deviceInfo) {
				AppsFlyerDeviceInfoKodable.writeValueOrNull(
					this,
					instance.deviceInfo
				)
			}
		))
	}
}
