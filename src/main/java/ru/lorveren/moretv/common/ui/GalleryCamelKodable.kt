/*
 * Decodes a JSON object into a GalleryCamel by reading the JPEG, PNG and SVG keys into image lists
 * through readFromMap. Each key is optional, so a format that is missing or has no valid images
 * stays null in the result.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.json.JsonReader

object GalleryCamelKodable : IKodable<GalleryCamel> {

    override fun readValue(reader: JsonReader): GalleryCamel {
        var jpeg: List<GalleryImageInterfaceCamel>? = null
        var png: List<GalleryImageInterfaceCamel>? = null
        var svg: List<GalleryImageInterfaceCamel>? = null

        reader.iterateObject { key ->

            when (key) {
                "JPEG" -> {
                    jpeg = readFromMap(BitmapGalleryImageCamelKodable, reader)
                }
                "SVG" -> {
                    svg = readFromMap(BitmapGalleryImageCamelKodable, reader)
                }

                "PNG" -> {
                    png = readFromMap(BitmapGalleryImageCamelKodable, reader)
                }
                else -> {
                    // Unknown keys must still be consumed so that the reader stays positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }

        return GalleryCamel(
            jpeg,
            png,
            svg
        )
    }

    // Reads a map of images, keeps only valid ones; an empty result becomes null
    fun readFromMap(kodable: IKodable<out GalleryImageInterfaceCamel>, reader: JsonReader): List<GalleryImageInterfaceCamel>? {
        // Each format is a JSON object whose values are images; the map keys are dropped and only
        // the values are kept, in map order.
        val list = readValueOrNull(kodable.dictionary, reader)
        return list?.values?.filter { it.isValid }?.takeIf { it.isNotEmpty() }
    }
}
