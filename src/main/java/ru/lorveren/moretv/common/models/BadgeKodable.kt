/*
 * Reads and writes Badge as a JSON object with the keys text, badgeColor and textColor. Reading is
 * lenient: unknown keys are skipped and any field may be absent, which yields a Badge with that
 * field null.
 */
package ru.lorveren.moretv.common.models

import kotlin.sequences.sequenceOf
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object BadgeKodable : IKodable<Badge> {

    override fun readValue(reader: JsonReader): Badge {
        var text: String? = null
        var badgeColor: String? = null
        var textColor: String? = null

        // A key seen twice keeps its last value.
        reader.iterateObject {property ->
            when(property) {
                "badgeColor" -> badgeColor = StringKodable.readValueOrNull(reader)
                "text" -> text = StringKodable.readValueOrNull(reader)
                "textColor" -> textColor = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // No field is checked here; Badge.isValid and the colour defaults are what cope with nulls
        // later.
        return Badge(text, badgeColor, textColor)

    }

    override fun writeValue(writer: JsonWriter, instance: Badge) {
        // Properties are emitted in the fixed order text, badgeColor, textColor, each through
        // StringKodable.
        writer.iterateObject(sequenceOf(
            objectProperty("text", instance.text) { StringKodable.writeValueOrNull(this, instance.text) },
            objectProperty("badgeColor", instance.badgeColor) { StringKodable.writeValueOrNull(this, instance.badgeColor) },
            objectProperty("textColor", instance.textColor) { StringKodable.writeValueOrNull(this, instance.textColor) }
        ))
    }

}
