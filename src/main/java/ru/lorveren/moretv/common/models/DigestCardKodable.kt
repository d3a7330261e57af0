/*
 * Parses one JSON object into a DigestCard, filling nullable locals as keys arrive and building
 * the card once the object ends. Only id and title are required; the other four stay null when
 * missing, and the gallery is read by GalleryKodable. DigestCardDataKodable uses this adapter for
 * each element of its items list.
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

object DigestCardKodable : IKodable<DigestCard> {

    override fun readValue(reader: JsonReader): DigestCard {

        var id                : Int?                   = null
        var title             : String?                = null
        var canonicalUrl      : String?                = null
        var deepLinkMobile    : String?                = null
        var description       : String?                = null
        var digestGallery     : Gallery?               = null

        // Keys are matched exactly, and the key for deepLinkMobile is spelled "deeplinkMobile". A
        // key such as "deepLinkMobile" is skipped, so the field stays null.
        reader.iterateObject { key ->
            when (key) {
                "id"               -> id                 = IntKodable   .readValueOrNull(reader)
                "title"            -> title              = StringKodable.readValueOrNull(reader)
                "canonicalUrl"     -> canonicalUrl       = StringKodable.readValueOrNull(reader)
                "deeplinkMobile"   -> deepLinkMobile     = StringKodable.readValueOrNull(reader)
                "description"      -> description        = StringKodable.readValueOrNull(reader)
                "digestGallery"    -> digestGallery      = GalleryKodable.readValueOrNull(reader)
                else               -> reader.skipValue()
            }
        }

        // These checks guard the !! unwraps below, so {"title":"A"} with no id is rejected instead
        // of yielding a card.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.DigestCard")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.DigestCard")

        return DigestCard(
            id!!,
            title!!,
            canonicalUrl,
            deepLinkMobile,
            description,
            digestGallery)
    }

}
