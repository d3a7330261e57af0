/*
 * Reads and writes SvgGalleryImage as a JSON object with the kodable library. Reading walks the
 * object's keys, keeps aspectRatio and url, and passes both to propertyAssert before building the
 * image. Writing emits both properties in order.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object SvgGalleryImageKodable : IKodable<SvgGalleryImage> {
    override fun readValue(reader: JsonReader): SvgGalleryImage {
        var aspectRatio: Double? = null
        var url: String? = null
        reader.iterateObject {
            // If a key appears twice, the later value overwrites the earlier one. Values under
            // unknown keys are skipped so the reader stays in step with the next key.
            when (it) {
                "aspectRatio" -> aspectRatio = DoubleKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(aspectRatio, "aspectRatio", "ru.lorveren.moretv.common.ui.SvgGalleryImage")
        propertyAssert(url, "url", "ru.lorveren.moretv.common.ui.SvgGalleryImage")

        // The !! operators throw if either value is still null at this point.
        return ru.lorveren.moretv.common.ui.SvgGalleryImage(aspectRatio!!, url!!)
    }

    override fun writeValue(writer: JsonWriter, instance: SvgGalleryImage) {
        writer.iterateObject(
                sequenceOf(
                        objectProperty("aspectRatio", instance.aspectRatio) { DoubleKodable.writeValue(this, instance.aspectRatio) },
                        objectProperty("url", instance.url) { StringKodable.writeValue(this, instance.url) }
                )
        )
    }
}
