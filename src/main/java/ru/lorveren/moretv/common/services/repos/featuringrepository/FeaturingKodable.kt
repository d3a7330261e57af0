/*
 * Converts Featuring to and from a JSON object whose three keys, type, id and attributes, are all
 * required. Reading accepts the keys in any order, skips unknown ones and hands the nested
 * attributes object to FeaturingAttributesKodable. Writing emits the three keys through the same
 * per-type codecs.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object FeaturingKodable: IKodable<Featuring> {

    override fun readValue(reader: JsonReader): Featuring {

        var type: String? = null
        var id: Int? = null
        var attributes: FeaturingAttributes? = null

        // A repeated key keeps its last value, and an unknown key is skipped so that the reader
        // stays aligned on the next key.
        reader.iterateObject {
            when (it) {
                "type" -> {
                    type = StringKodable.readValueOrNull(reader)
                }
                "id" -> {
                    id = IntKodable.readValueOrNull(reader)
                }
                "attributes" -> {
                    // The nested object is read by its own codec, and a missing attributes key
                    // fails the checks below.
                    attributes = FeaturingAttributesKodable.readValueOrNull(reader)
                }
                else -> {
                    reader.skipValue()
                }
            }
        }

        // Each required field is checked in turn against its key and the Featuring class name, so
        // the !! below is reached only when all three fields were read.
        propertyAssert(type, "type", "ru.lorveren.moretv.common.services.repos.featuringrepository.Featuring")
        propertyAssert(id, "id", "ru.lorveren.moretv.common.services.repos.featuringrepository.Featuring")
        propertyAssert(attributes, "attributes", "ru.lorveren.moretv.common.services.repos.featuringrepository.Featuring")

        return Featuring(type!!, id!!, attributes!!)
    }

    override fun writeValue(writer: JsonWriter, instance: Featuring) {
        writer.iterateObject(sequenceOf(

            objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },

            objectProperty("attributes", instance.attributes) {
                FeaturingAttributesKodable.writeValue(this, instance.attributes)
            }
        ))
    }
}
