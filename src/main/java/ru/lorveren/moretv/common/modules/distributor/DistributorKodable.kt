/*
 * Decodes a Distributor from a JSON object by collecting four known keys into nullable locals,
 * then checking that each is present before building the result. Nested gallery objects are handed
 * to GalleryKodable.
 */
package ru.lorveren.moretv.common.modules.distributor

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

object DistributorKodable : IKodable<Distributor> {
    override fun readValue(reader: JsonReader): Distributor {
        var id: Int? = null 
        var title: String? = null 
        var distributorSubstrateGallery: Gallery? = null 
        var distributorLogoGallery: Gallery? = null 

        // Each key overwrites its local, so a duplicated key keeps its last value; unknown keys
        // are skipped so the reader moves on to the next key.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "distributorSubstrateGallery" -> distributorSubstrateGallery = GalleryKodable.readValueOrNull(reader)
                "distributorLogoGallery" -> distributorLogoGallery = GalleryKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }


        // All four fields are required; a key that never appeared leaves its local null and is
        // checked here before the !! below.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.distributor.Distributor")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.modules.distributor.Distributor")
        propertyAssert(distributorSubstrateGallery, "distributorSubstrateGallery", "ru.lorveren.moretv.common.modules.distributor.Distributor")
        propertyAssert(distributorLogoGallery, "distributorLogoGallery", "ru.lorveren.moretv.common.modules.distributor.Distributor")


        // The !! casts rely on the checks above.
        return Distributor(
                id!!,
                title!!,
                distributorSubstrateGallery!!,
                distributorLogoGallery!!
        )
    }
}
