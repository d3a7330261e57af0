/*
 * Parses a distributor JSON object into DistributorWidgetItem. It maps prefixed JSON keys onto
 * shorter property names and reads both galleries through GalleryKodable. All four fields are
 * required, so the item is built only after each one has been checked.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

object DistributorWidgetItemKodable : IKodable<DistributorWidgetItem> {

    override fun readValue(reader: JsonReader): DistributorWidgetItem {

        var id: Int? = null
        var title: String? = null
        var distributorColorGallery: Gallery? = null
        var distributorBlackWhiteGallery: Gallery? = null

        // The JSON keys are "distributorId" and "distributorTitle". Plain "id" or "title" keys
        // fall through to skipValue and leave those fields null.
        reader.iterateObject { key ->
            when (key) {
                "distributorId" -> id = IntKodable.readValueOrNull(reader)
                "distributorTitle" -> title = StringKodable.readValueOrNull(reader)
                "distributorColorGallery" -> distributorColorGallery = GalleryKodable.readValueOrNull(reader)
                "distributorBlackWhiteGallery" -> distributorBlackWhiteGallery = GalleryKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each of the four checks guards a !! below. An object with distributorId 5 and a title
        // but no distributorBlackWhiteGallery is rejected by the last check.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.DistributorWidgetItem")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.DistributorWidgetItem")
        propertyAssert(distributorColorGallery, "distributorColorGallery", "ru.lorveren.moretv.common.models.DistributorWidgetItem")
        propertyAssert(distributorBlackWhiteGallery, "distributorBlackWhiteGallery", "ru.lorveren.moretv.common.models.DistributorWidgetItem")

        return DistributorWidgetItem(
            id = id!!,
            title = title!!,
            distributorColorGallery = distributorColorGallery!!,
            distributorBlackWhiteGallery = distributorBlackWhiteGallery!!
        )
    }
}
