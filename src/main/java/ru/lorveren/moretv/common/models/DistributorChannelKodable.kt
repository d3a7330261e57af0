/*
 * Builds a DistributorChannel from one JSON object in a single pass. Each known key is read into a
 * nullable local and unknown keys are skipped. The six required values are then checked before the
 * constructor runs. androidVitrinatvConfig and mobileWidgetBranding may stay null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

/**
 * Reads a DistributorChannel; JSON keys are the property names.
 */
object DistributorChannelKodable : IKodable<DistributorChannel> {
    /**
     * Keys may arrive in any order; a repeated key keeps the last value read.
     */
    override fun readValue(reader: JsonReader): DistributorChannel {
        var id: Int? = null
        var title: String? = null
        var genres: List<Genre>? = null
        var logo: String? = null
        var androidVitrinatvConfig: String? = null
        var channelColorGallery: Gallery? = null
        var channelBlackWhiteGallery: Gallery? = null
        var mobileWidgetBranding: WidgetChannelBranding? = null

        // Skipping the value of an unknown key leaves the reader at the next key, so extra server
        // fields do not break decoding.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)
                "logo" -> logo = StringKodable.readValueOrNull(reader)
                "androidVitrinatvConfig" -> androidVitrinatvConfig = StringKodable.readValueOrNull(reader)
                "channelColorGallery" -> channelColorGallery = GalleryKodable.readValueOrNull(reader)
                "channelBlackWhiteGallery" -> channelBlackWhiteGallery = GalleryKodable.readValueOrNull(reader)
                "mobileWidgetBranding" -> mobileWidgetBranding = WidgetChannelBrandingKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Each required value goes to propertyAssert with its JSON key and the model's class name.
        // A required field that is absent, or whose read yields null, is caught here, and the !!
        // calls below rely on these checks having passed.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.DistributorChannel")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.DistributorChannel")
        propertyAssert(genres, "genres", "ru.lorveren.moretv.common.models.DistributorChannel")
        propertyAssert(logo, "logo", "ru.lorveren.moretv.common.models.DistributorChannel")
        propertyAssert(channelColorGallery, "channelColorGallery", "ru.lorveren.moretv.common.models.DistributorChannel")
        propertyAssert(channelBlackWhiteGallery, "channelBlackWhiteGallery", "ru.lorveren.moretv.common.models.DistributorChannel")

        // The arguments are positional, so their order must follow DistributorChannel's
        // parameters.
        return DistributorChannel(
            id!!, title!!, genres!!, logo!!, androidVitrinatvConfig,
            channelColorGallery!!, channelBlackWhiteGallery!!, mobileWidgetBranding
        )
    }
}
