/*
 * Parses a playback track from a JSON object in one pass. The reader walks the object's keys,
 * decodes each known key's value with the matching element reader into a local nullable variable,
 * and skips unknown keys. After the walk, id, hubId, title, description, duration,
 * trackFreezeGallery and availability are checked with propertyAssert, while seasonId and view may
 * stay null. Only then is the PlaybackTrack built.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

object PlaybackTrackKodable : IKodable<PlaybackTrack> {
    override fun readValue(reader: JsonReader): PlaybackTrack {
        // Every field starts as null, so a key missing from the JSON can be detected after the
        // walk; the asserts below decide which missing keys are allowed.
        var idItem: Int? = null
        var hubIdItem: String? = null
        var seasonIdItem: Int? = null
        var titleItem: String? = null
        var descriptionItem: String? = null
        var durationItem: Int? = null
        var trackFreezeGalleryItem: Gallery? = null
        var viewItem: TrackView? = null
        var availabilityItem: Availability? = null
        // Keys may come in any order. If a key repeats, the later value overwrites the earlier
        // one. skipValue consumes an unknown key's value so iteration continues with the next key.
        reader.iterateObject { key ->
            when (key) {
                "id" -> idItem = readValueOrNull(IntKodable, reader)
                "hubId" -> hubIdItem = readValueOrNull(StringKodable, reader)
                "seasonId" -> seasonIdItem = readValueOrNull(IntKodable, reader)
                "title" -> titleItem = readValueOrNull(StringKodable, reader)
                "description" -> descriptionItem = readValueOrNull(StringKodable, reader)
                "duration" -> durationItem = readValueOrNull(IntKodable, reader)
                "trackFreezeGallery" -> trackFreezeGalleryItem = readValueOrNull(GalleryKodable, reader)
                "view" -> viewItem = readValueOrNull(TrackViewKodable, reader)
                "availability" -> availabilityItem = readValueOrNull(AvailabilityKodable, reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(idItem, "id", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(hubIdItem, "hubId", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(titleItem, "title", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(descriptionItem, "description", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(durationItem, "duration", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(trackFreezeGalleryItem, "trackFreezeGallery", "ru.lorveren.moretv.common.models.PlaybackTrack")
        propertyAssert(availabilityItem, "availability", "ru.lorveren.moretv.common.models.PlaybackTrack")
        // The !! on the asserted fields would throw NullPointerException if a value were still
        // null. seasonId and view are passed as they are, so a JSON null or a missing key leaves
        // them null.
        return PlaybackTrack(
                id = idItem!!,
                hubId = hubIdItem!!,
                seasonId = seasonIdItem,
                title = titleItem!!,
                description = descriptionItem!!,
                duration = durationItem!!,
                trackFreezeGallery = trackFreezeGalleryItem!!,
                view = viewItem,
                availability = availabilityItem!!
        )
    }
}
