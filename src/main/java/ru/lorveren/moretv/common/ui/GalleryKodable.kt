/*
 * Parses a JSON object into a Gallery by reading the JPEG, SVG and PNG entries, each a map of
 * images, and keeping only valid ones.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object GalleryKodable: IKodable<Gallery> {
    override fun readValue(reader: JsonReader): Gallery {

        var jpeg: List<GalleryImageCommon>? = null
        var svg: List<GalleryImageCommon>? = null
        var png: List<GalleryImageCommon>? = null

        // Keys match exactly, and any other key is skipped, so unrecognised formats leave the
        // result unchanged.
        reader.iterateObject { key ->
            when (key) {
                "JPEG" -> {
                    jpeg = BitmapGalleryImageCommonKodable.readFromMap(reader)
                }
                "SVG" -> {
                    svg = SvgGalleryImageCommonKodable.readFromMap(reader)
                }
                "PNG" -> {
                    png = BitmapGalleryImageCommonKodable.readFromMap(reader)
                }
                else -> reader.skipValue()
            }
        }

        return Gallery(jpeg, png, svg)
    }

    private fun IKodable<out GalleryImageCommon>.readFromMap(reader: JsonReader): List<GalleryImageCommon>? {

        // Map keys are dropped; a missing map, or one whose images all fail isValid, gives null
        // rather than an empty list.
        return dictionary.readValueOrNull(reader)?.values?.filter {
            it.isValid
        }?.let { if (it.isEmpty()) null else it }
    }
}
