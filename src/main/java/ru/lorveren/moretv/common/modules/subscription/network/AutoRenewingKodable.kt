/*
 * Converts AutoRenewing to and from a JSON object with one boolean key, isAutoRenewing. Reading
 * walks every key of the object, keeps that key and skips the values of all others.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AutoRenewingKodable : IKodable<AutoRenewing> {
    override fun readValue(reader: JsonReader): AutoRenewing {
        var isAutoRenewing: Boolean? = null
        reader.iterateObject {
            when (it) {
                "isAutoRenewing" -> isAutoRenewing = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // The value must have been found before the non-null assertion below builds the result.
        propertyAssert(isAutoRenewing, "isAutoRenewing", "ru.lorveren.moretv.common.modules.subscription.network.AutoRenewing")
        return AutoRenewing(isAutoRenewing!!)
    }

    override fun writeValue(writer: JsonWriter, instance: AutoRenewing) {
        // Writes an object that contains only the isAutoRenewing property.
        writer.iterateObject(sequenceOf(objectProperty("isAutoRenewing", instance.isAutoRenewing) { BooleanKodable.writeValue(this, instance.isAutoRenewing) })) }
}
