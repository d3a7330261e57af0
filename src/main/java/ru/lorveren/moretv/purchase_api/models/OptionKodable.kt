/*
 * Converts Option to and from a JSON object with a required "title" string and an optional "label"
 * that Label reads and writes. Reading accepts keys in any order and skips unknown ones. Only the
 * title is asserted, so a missing label becomes null.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object OptionKodable : IKodable<Option> {
    override fun readValue(reader: JsonReader): Option {
        var title: String? = null
        var label: Boolean? = null

        // Keys other than title and label are skipped, so extra fields in the object don't break
        // parsing.
        reader.iterateObject {
            when (it) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "label" -> label = Label.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only the title is required
        propertyAssert(title, "title", "ru.lorveren.moretv.purchase_api.models.Option")

        return Option(
            title!!,
            label
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Option) = with(writer) {
        iterateObject(
            sequenceOf(
                objectProperty("title", instance.title) { StringKodable.writeValue(this, instance.title) },
                objectProperty("label", instance.label) { Label.writeValueOrNull(this, instance.label) }
            )
        )
    }
}
