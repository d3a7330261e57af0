/*
 * Converts SvgGalleryImageCommon to and from a JSON object keyed aspectRatio and url. readValue
 * gathers each key into a nullable local as the reader iterates, then checks that both are present
 * and constructs the instance. writeValue writes the same two keys back, aspectRatio first.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/** JSON reader and writer for [SvgGalleryImageCommon]; both properties are required. */
object SvgGalleryImageCommonKodable : IKodable<SvgGalleryImageCommon> {

    override fun readValue(reader: JsonReader): SvgGalleryImageCommon {
        var aspectRatio: Double? = null
        var url: String? = null
        // Dispatch is by key name, so field order in the input does not matter. Unrecognised keys
        // are skipped to keep the reader aligned, and a duplicate key replaces the value read
        // before it.
        reader.iterateObject {
            when (it) {
                "aspectRatio" -> aspectRatio = DoubleKodable.readValueOrNull(reader)
                "url" -> url = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // A key missing from the input leaves its local null, and the !! on the return line throws
        // then, so a partial object is never returned.
        propertyAssert(aspectRatio, "aspectRatio", "ru.lorveren.moretv.common.ui.SvgGalleryImageCommon")
        propertyAssert(url, "url", "ru.lorveren.moretv.common.ui.SvgGalleryImageCommon")
        return SvgGalleryImageCommon(aspectRatio!!, url!!)
    }

    override fun writeValue(writer: JsonWriter, instance: SvgGalleryImageCommon) {
        writer.iterateObject(
            sequenceOf(
                objectProperty("aspectRatio", instance.aspectRatio) { DoubleKodable.writeValue(this, instance.aspectRatio) },
                objectProperty("url", instance.url) { StringKodable.writeValue(this, instance.url) }
            )
        )
    }
}
