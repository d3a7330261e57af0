/*
 * Reads and writes WhatsNew as a JSON object with three string properties. Reading walks the keys
 * in any order, keeps the three known ones and skips the rest. It requires all three before
 * building the entry. Writing emits them in the order version, title, subtitle.
 */
package ru.lorveren.moretv.common.services.repos.whatsnewrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object WhatsNewKodable : IKodable<WhatsNew> {
    override fun readValue(reader: JsonReader): WhatsNew {
        var version: String? = null
        var title: String? = null
        var subtitle: String? = null

        // Unknown keys are skipped, so extra fields in the JSON do not break reading.
        reader.iterateObject { propertyName ->
            when (propertyName) {
                "version" -> version = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "subtitle" -> subtitle = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Checked only after the whole object is read, because a key can appear late. A missing or
        // null key leaves its variable null at this point.
        version.propertyAssert("version", WhatsNew::class.java.name)
        title.propertyAssert("title", WhatsNew::class.java.name)
        subtitle.propertyAssert("subtitle", WhatsNew::class.java.name)
        return  WhatsNew(
            version = version!!,
            title = title!!,
            subtitle = subtitle!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: WhatsNew) = writer.iterateObject(
        sequenceOf(
            objectProperty("version", instance.version) { StringKodable.writeValue(this, instance.version) },
            objectProperty("title", instance.title) { StringKodable.writeValue(this, instance.title) },
            objectProperty("subtitle", instance.subtitle) { StringKodable.writeValue(this, instance.subtitle) }
        )
    )
}
