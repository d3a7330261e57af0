/*
 * Converts InitPaymentSessionRequest to and from JSON through the Kodable reader and writer.
 * readValue gathers each known key into a nullable local, ignores unknown keys, then checks that
 * every required value arrived before building the data class. writeValue emits all eleven
 * properties in the order the constructor declares them, so its output holds every key readValue
 * demands. The extension function below makes this object reachable as
 * InitPaymentSessionRequest::class.kodable().
 */
package ru.lorveren.moretv.common.modules.requests

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.sequences.sequenceOf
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
 * The JVM name is set explicitly because every KClass<X> receiver erases to the same KClass
 * parameter type on the JVM.
 */
@JvmName("InitPaymentSessionRequestKodable_kodable")
fun KClass<InitPaymentSessionRequest>.kodable(): IKodable<InitPaymentSessionRequest> = InitPaymentSessionRequestKodable

object InitPaymentSessionRequestKodable : IKodable<InitPaymentSessionRequest> {
    /**
     * Reads one JSON object. If a key appears twice, the later value wins, because each branch
     * simply reassigns its local.
     */
    override fun readValue(reader: JsonReader): InitPaymentSessionRequest {
        var manufacturer: String? = null
        var terminalId: String? = null
        var paymentMethodId: Int? = null
        var failUrl: String? = null
        var successUrl: String? = null
        var tariffId: Int? = null
        var duid: String? = null
        var email: String? = null
        var model: String? = null
        var trial: Boolean? = null
        var paymentSystemId: Int? = null
        // Unknown keys must still go through skipValue so the reader moves past their values. A
        // JSON null or a missing key both leave the local null, because readValueOrNull is used
        // throughout.
        reader.iterateObject { field ->
            when (field) {
                "manufacturer" -> manufacturer = StringKodable.readValueOrNull(reader)
                "terminalId" -> terminalId = StringKodable.readValueOrNull(reader)
                "paymentMethodId" -> paymentMethodId = IntKodable.readValueOrNull(reader)
                "failUrl" -> failUrl = StringKodable.readValueOrNull(reader)
                "successUrl" -> successUrl = StringKodable.readValueOrNull(reader)
                "tariffId" -> tariffId = IntKodable.readValueOrNull(reader)
                "duid" -> duid = StringKodable.readValueOrNull(reader)
                "email" -> email = StringKodable.readValueOrNull(reader)
                "model" -> model = StringKodable.readValueOrNull(reader)
                "trial" -> trial = BooleanKodable.readValueOrNull(reader)
                "paymentSystemId" -> paymentSystemId = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // email and terminalId are optional, the rest must be present
        propertyAssert(tariffId, "tariffId", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        // successUrl, failUrl and trial have defaults in the data class, but they are still
        // checked here. For example, a JSON object without failUrl is rejected rather than given
        // "". Each checked value is unwrapped with !! below.
        propertyAssert(paymentSystemId, "paymentSystemId", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(paymentMethodId, "paymentMethodId", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(duid, "duid", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(manufacturer, "manufacturer", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(successUrl, "successUrl", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(failUrl, "failUrl", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(model, "model", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        propertyAssert(trial, "trial", "ru.lorveren.moretv.common.modules.requests.InitPaymentSessionRequest")
        // The arguments are positional and must follow the data class's property order. Swapping
        // successUrl and failUrl in the class without changing this call would silently swap the
        // two URLs, because both are String.
        return InitPaymentSessionRequest(
                tariffId!!,
                paymentSystemId!!,
                paymentMethodId!!,
                duid!!,
                manufacturer!!,
                successUrl!!,
                failUrl!!,
                model!!,
                email,
                trial!!,
                terminalId
        )
    }

    /**
     * Writes a single JSON object whose properties come from the sequence in the order listed.
     */
    override fun writeValue(writer: JsonWriter, instance: InitPaymentSessionRequest) {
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
                objectProperty("duid", instance.duid) {
                    StringKodable.writeValue(this, instance.duid)
                },
                objectProperty("manufacturer", instance.manufacturer) {
                    StringKodable.writeValue(this, instance.manufacturer)
                },
                objectProperty("successUrl", instance.successUrl) {
                    StringKodable.writeValue(this, instance.successUrl)
                },
                objectProperty("failUrl", instance.failUrl) {
                    StringKodable.writeValue(this, instance.failUrl)
                },
                objectProperty("model", instance.model) {
                    StringKodable.writeValue(this, instance.model)
                },
                objectProperty("email", instance.email) {
                    // email and terminalId are nullable, so they go through writeValueOrNull,
                    // while the non-null properties use writeValue.
                    StringKodable.writeValueOrNull(this, instance.email)
                },
                objectProperty("trial", instance.trial) {
                    BooleanKodable.writeValue(this, instance.trial)
                },
                objectProperty("terminalId", instance.terminalId) {
                    StringKodable.writeValueOrNull(this, instance.terminalId)
                }
        ))
    }
}
