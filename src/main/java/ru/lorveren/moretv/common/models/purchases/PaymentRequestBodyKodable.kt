/*
 * Converts PaymentRequestBody to and from JSON with the kodable library. readValue collects each
 * known key into a nullable local, in whatever order the keys arrive, then checks the required
 * ones and builds the body. writeValue emits the same nine keys, handing each value to the kodable
 * for its type, including the nested device info. A key renamed in one method must change in the
 * other too.
 */
package ru.lorveren.moretv.common.models.purchases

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

import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfoKodable

public object PaymentRequestBodyKodable : IKodable<PaymentRequestBody> {
  override fun readValue(reader: JsonReader): PaymentRequestBody {
    // Each field starts null so that a key missing from the input stays unset, and a key seen
    // twice keeps its last value.
    var tariffId: Int? = null
    var paymentSystemId: Int? = null
    var paymentMethodId: Int? = null
    var email: String? = null
    var successUrl: String? = null
    var failUrl: String? = null
    var trial: Boolean? = null
    var terminalId: String? = null
    var deviceInfo: AppsFlyerDeviceInfo? = null
    // Unknown keys are skipped, so extra fields in the input do not break parsing, and a JSON null
    // for a known key leaves its local null.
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
    // Only these four are non-null in the constructor, while email, the URLs, terminalId and
    // deviceInfo may stay null; the !! unwraps below rely on these checks coming first.
    propertyAssert(tariffId, "tariffId", "ru.lorveren.moretv.common.models.purchases.PaymentRequestBody")
    propertyAssert(paymentSystemId, "paymentSystemId", "ru.lorveren.moretv.common.models.purchases.PaymentRequestBody")
    propertyAssert(paymentMethodId, "paymentMethodId", "ru.lorveren.moretv.common.models.purchases.PaymentRequestBody")
    propertyAssert(trial, "trial", "ru.lorveren.moretv.common.models.purchases.PaymentRequestBody")
    return PaymentRequestBody(
        tariffId = tariffId!!,
        paymentSystemId = paymentSystemId!!,
        paymentMethodId = paymentMethodId!!,
        email = email,
        successUrl = successUrl,
        failUrl = failUrl,
        trial = trial!!,
        terminalId = terminalId,
        deviceInfo = deviceInfo,
    )
  }

  override fun writeValue(writer: JsonWriter, instance: PaymentRequestBody) {
    // Keys are written in this listed order, whatever order they were read in, and each lambda
    // runs with the JsonWriter as receiver.
    writer.iterateObject(sequenceOf(
      objectProperty("tariffId", instance.tariffId) {
        IntKodable.writeValue(this, instance.tariffId)
      },
      objectProperty("paymentSystemId", instance.paymentSystemId) {
        IntKodable.writeValue(this, instance.paymentSystemId)
      },
      objectProperty("paymentMethodId", instance.paymentMethodId) {
        IntKodable.writeValue(this, instance.paymentMethodId)
      },
      objectProperty("email", instance.email) {
        // Nullable fields go through writeValueOrNull, while the four required ones use writeValue
        // directly.
        StringKodable.writeValueOrNull(this, instance.email)
      },
      objectProperty("successUrl", instance.successUrl) {
        StringKodable.writeValueOrNull(this, instance.successUrl)
      },
      objectProperty("failUrl", instance.failUrl) {
        StringKodable.writeValueOrNull(this, instance.failUrl)
      },
      objectProperty("trial", instance.trial) {
        BooleanKodable.writeValue(this, instance.trial)
      },
      objectProperty("terminalId", instance.terminalId) {
        StringKodable.writeValueOrNull(this, instance.terminalId)
      },
      objectProperty("deviceInfo", instance.deviceInfo) {
        // Device info is written as a nested object by its own kodable, the same one readValue
        // uses for the deviceInfo key.
        AppsFlyerDeviceInfoKodable.writeValueOrNull(this, instance.deviceInfo)
      },
    ))
  }
}
