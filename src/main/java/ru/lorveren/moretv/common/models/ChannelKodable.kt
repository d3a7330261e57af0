/*
 * Reads a Channel from a JSON object through the kodable library. readValue walks the object once
 * and stores each recognised key in a nullable local. It then asserts the required fields and
 * unwraps them into the Channel constructor.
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

/**
 * Holds no state of its own, so the single object instance serves every read.
 */
object ChannelKodable: IKodable<Channel> {
    override fun readValue(reader: JsonReader): Channel {
        // Every local starts null, so a key absent from the JSON leaves its local null.
        var id: Int? = null
        var title: String? = null
        var logo: String? = null
        var availability: Availability? = null
        var dashUrl: String? = null
        var channelColorGallery: Gallery? = null
        var channelBlackWhiteGallery: Gallery? = null
        var genres: List<Genre>? = null
        var valvoroAndroidSDK: String? = null
        var valvoroAndroidTVSDK: String? = null

        // Key order does not matter, a repeated key keeps its last value, and keys not listed
        // below are passed over with skipValue.
        reader.iterateObject {
            // The JSON key DASH, in capitals, fills dashUrl, and genres is read as a JSON array of
            // Genre values.
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)

                "logo" -> logo = StringKodable.readValueOrNull(reader)

                "availability" -> availability = AvailabilityKodable.readValueOrNull(reader)

                "DASH" ->  dashUrl = StringKodable.readValueOrNull(reader)

                "channelColorGallery" -> channelColorGallery = GalleryKodable.readValueOrNull(reader)

                "channelBlackWhiteGallery" -> channelBlackWhiteGallery = GalleryKodable.readValueOrNull(reader)

                "genres" -> genres = GenreKodable.list.readValueOrNull(reader)

                "valvoroAndroidSDK" -> valvoroAndroidSDK = StringKodable.readValueOrNull(reader)

                "valvoroAndroidTVSDK" -> valvoroAndroidTVSDK = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // These seven fields are required. dashUrl and both valvoro strings may be absent and stay
        // null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(logo, "logo", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(availability, "availability", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(channelColorGallery, "channelColorGallery", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(channelBlackWhiteGallery, "channelBlackWhiteGallery", "ru.lorveren.moretv.common.models.Channel")
        propertyAssert(genres, "genres", "ru.lorveren.moretv.common.models.Channel")

        // The !! unwraps rely on the asserts above, so a missing required field makes the read
        // fail instead of producing a Channel. The three optional fields go into the constructor
        // as they are and may be null.
        return Channel(id!!, title!!, logo!!, availability!!, dashUrl, channelColorGallery!!, channelBlackWhiteGallery!!, genres!!, valvoroAndroidSDK, valvoroAndroidTVSDK)
    }

}
