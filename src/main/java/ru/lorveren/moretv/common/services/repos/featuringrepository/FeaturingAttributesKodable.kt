/*
 * Converts FeaturingAttributes to and from JSON through the kodable IKodable interface. Reading
 * collects object keys in any order into nullable locals and then builds the model. Writing emits
 * a sequence of object properties. Button values go through FeaturingButtonKodable in both
 * directions.
 */
package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object FeaturingAttributesKodable : IKodable<FeaturingAttributes> {

    /**
     * Title, image and description stay null when their keys are absent. Missing version or button
     * are checked by propertyAssert before the model is constructed.
     */
    override fun readValue(reader: JsonReader): FeaturingAttributes {
        var title: String? = null
        var image: String? = null
        var description: String? = null
        var version: String? = null
        var button: FeaturingButton? = null

        // Keys are handled in the order they appear. A duplicate key overwrites the earlier value,
        // and unrecognised keys are skipped so parsing can continue.
        reader.iterateObject {
            when (it) {
                "description" -> description = StringKodable.readValueOrNull(reader)
                "button" -> button = FeaturingButtonKodable.readValueOrNull(reader)
                "image" -> image = StringKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "version" -> version = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // version and button are required properties
        propertyAssert(version, "version", "ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingAttributes")
        propertyAssert(button, "button", "ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingAttributes")

        // The non-null assertions depend on propertyAssert having checked version and button just
        // above.
        return FeaturingAttributes(title, image, description, version!!, button!!)
    }

    override fun writeValue(writer: JsonWriter, instance: FeaturingAttributes) {
        // Optional strings go through writeValueOrNull. Version and button use writeValue
        // directly, matching their required status when read.
        writer.iterateObject(
                sequenceOf(
                        objectProperty("title", instance.title) { StringKodable.writeValueOrNull(this, instance.title) },
                        objectProperty("image", instance.image) { StringKodable.writeValueOrNull(this, instance.image) },
                        objectProperty("description", instance.description) { StringKodable.writeValueOrNull(this, instance.description) },
                        objectProperty("version", instance.version) { StringKodable.writeValue(this, instance.version) },
                        objectProperty("button", instance.button) { FeaturingButtonKodable.writeValue(this, instance.button) }
                )
        )
    }
}
