/*
 * Converts BitmapGalleryImageCommon to and from a JSON object with the keys width, height, url and
 * aspectRatio. readValue collects the keys into nullable locals, checks each with propertyAssert,
 * then builds the instance. writeValue emits the same four fields through the library's default
 * codecs.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object BitmapGalleryImageCommonKodable : IKodable<BitmapGalleryImageCommon> {

    /**
     * Keys may arrive in any order. If a key repeats, the later value replaces the earlier one.
     * Unknown keys are passed to skipValue so the reader moves on to the next key.
     */
    override fun readValue(reader: JsonReader): BitmapGalleryImageCommon {
        // Init result vars
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var aspectRatio: Double? = null

        // iterate fields
        reader.iterateObject { key ->
            when (key) {
                "width" -> width = IntKodable.readValueOrNull(reader)
                "height" -> height = IntKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                "aspectRatio" -> aspectRatio = DoubleKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // test if all properties isn't null
        width.propertyAssert("width", "ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon")
        // A key missing from the input leaves its local null. Each property goes through
        // propertyAssert with its name and the class name before the !! unwrap below.
        height.propertyAssert("height", "ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon")
        url.propertyAssert("url", "ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon")
        aspectRatio.propertyAssert("aspectRatio", "ru.lorveren.moretv.common.ui.BitmapGalleryImageCommon")

        // return immutable entity
        return BitmapGalleryImageCommon(width!!, height!!, url!!, aspectRatio!!)
    }

    /**
     * Writes the four keys readValue reads, always in the order width, height, url, aspectRatio.
     */
    override fun writeValue(writer: JsonWriter, instance: BitmapGalleryImageCommon) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("width", instance.width) { IntKodable.writeValue(this, instance.width) },
                objectProperty("height", instance.height) { IntKodable.writeValue(this, instance.height) },
                objectProperty("url", instance.url) { StringKodable.writeValue(this, instance.url) },
                objectProperty("aspectRatio", instance.aspectRatio) { DoubleKodable.writeValue(this, instance.aspectRatio) }
            )
        )
    }
}
