/*
 * Converts Option to and from JSON with Kodable. Reading gathers fields by key into nullable
 * locals, then requires the title before building the object. Writing emits both properties
 * through objectProperty.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object OptionKodable : IKodable<Option> {
    override fun readValue(reader: JsonReader): Option {
        var title: String? = null
        var label: Boolean? = null

        // Keys may arrive in any order. Unknown keys are skipped so extra fields do not fail
        // parsing. The label is read through Label, not a plain Boolean reader.
        reader.iterateObject { key ->
            when (key) {
                "title" -> title = StringKodable.readValueOrNull(reader)
                "label" -> label = Label.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // propertyAssert checks that a title was read; the title!! below relies on it, while label
        // stays optional.
        title.propertyAssert("title", "ru.lorveren.moretv.common.modules.subscription.network.models.Option")

        return Option(
                title = title!!,
                label = label
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Option) {
        // Properties go out as a sequence, title first; the label uses writeValueOrNull because it
        // may be null.
        writer.iterateObject(
                sequenceOf(
                        objectProperty("title", instance.title) { StringKodable.writeValue(this, instance.title) },
                        objectProperty("label", instance.label) { Label.writeValueOrNull(this, instance.label) }
                )
        )
    }
}
