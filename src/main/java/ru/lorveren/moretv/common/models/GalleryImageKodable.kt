/*
 * Reads one GalleryImage from a JSON object. It collects the format and link keys in any order and
 * skips every other key before building the image.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object GalleryImageKodable : IKodable<GalleryImage> {
    override fun readValue(reader: JsonReader): GalleryImage {
        var size: GalleryImage.Size? = null
        var link: String? = null
        // A repeated key overwrites the earlier value. A missing key, or one whose value reads as
        // null, leaves its variable null.
        reader.iterateObject {
            when (it) {
                // the image size comes under the "format" key
                "format" -> size = GalleryImage.Size.readValueOrNull(reader)
                "link" -> link = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(size, "size", "ru.lorveren.moretv.common.models.GalleryImage")
        propertyAssert(link, "link", "ru.lorveren.moretv.common.models.GalleryImage")
        return GalleryImage(
            size = size!!,
            link = link!!
        )
    }
}
