/*
 * Converts BitmapGalleryImage to and from a JSON object with keys width, height, url and
 * aspectRatio. Writing emits all four properties in that order. Reading accepts the keys in any
 * order, skips unknown keys and then requires every field to be set.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

@Suppress("IMPLICIT_CAST_TO_ANY")
object BitmapGalleryImageKodable : IKodable<BitmapGalleryImage> {
    override fun writeValue(writer: JsonWriter, instance: BitmapGalleryImage) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("width", instance.width) { IntKodable.writeValue(this, instance.width) },
                objectProperty("height", instance.height) { IntKodable.writeValue(this, instance.height) },
                objectProperty("url", instance.url) { StringKodable.writeValue(this, instance.url) },
                objectProperty("aspectRatio", instance.aspectRatio) { DoubleKodable.writeValue(this, instance.aspectRatio) }
            )
        )
    }

    override fun readValue(reader: JsonReader): BitmapGalleryImage {
        // Each field starts null, so a key absent from the input stays detectable after the loop.
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var aspectRatio: Double? = null

        // A repeated key overwrites the earlier value. Skipping unrecognised values keeps the
        // reader aligned on the next property.
        reader.iterateObject { property ->
            when (property) {
                "width" -> width = IntKodable.readValueOrNull(reader)
                "height" -> height = IntKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                "aspectRatio" -> aspectRatio = DoubleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // propertyAssert gets each field with its name and the class name, so a failure can name
        // the absent property. The !! calls below would still throw for any field left null, for
        // example an object lacking url.
        propertyAssert(width, "width", "ru.lorveren.moretv.common.ui.BitmapGalleryImage")
        propertyAssert(height, "height", "ru.lorveren.moretv.common.ui.BitmapGalleryImage")
        propertyAssert(url, "url", "ru.lorveren.moretv.common.ui.BitmapGalleryImage")
        propertyAssert(aspectRatio, "aspectRatio", "ru.lorveren.moretv.common.ui.BitmapGalleryImage")

        return BitmapGalleryImage(
            width = width!!,
            height = height!!,
            url = url!!,
            aspectRatio = aspectRatio!!
        )
    }
}
