/*
 * Reads and writes Extension as a JSON object with optional "trial" and "subscription" integers.
 * No field is required, so an empty object {} reads as Extension(trial = null, subscription =
 * null). Keys other than these two are skipped.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object ExtensionKodable : IKodable<Extension> {

    override fun readValue(reader: JsonReader): Extension {
        var trial: Int? = null
        var subscription: Int? = null
        reader.iterateObject {
            // Each value is read with readValueOrNull, and a repeated key overwrites the earlier
            // value, so the last one wins.
            when (it) {
                "trial" -> trial = IntKodable.readValueOrNull(reader)
                "subscription" -> subscription = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return Extension(
            trial = trial,
            subscription = subscription
        )
    }

    /**
     * Both fields are nullable, so each is written with writeValueOrNull.
     */
    override fun writeValue(writer: JsonWriter, instance: Extension) = writer.iterateObject(
        sequenceOf(
            objectProperty("trial", instance.trial) { IntKodable.writeValueOrNull(this, instance.trial) },
            objectProperty("subscription", instance.subscription) { IntKodable.writeValueOrNull(this, instance.subscription) }
        )
    )
}
