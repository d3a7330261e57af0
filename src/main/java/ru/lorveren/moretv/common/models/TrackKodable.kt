/*
 * Reads a Track from a JSON object through Kodable. Each known key is decoded by the Kodable for
 * its type into a nullable local, and unknown keys are skipped. After the pass, eleven required
 * fields are checked before the Track is built. The other nine fields stay null when their key is
 * not read, so the JSON may omit them.
 */
package ru.lorveren.moretv.common.models

import java.util.Date
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import ru.lorveren.moretv.common.services.networkservice.api.DateKodable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.ui.GalleryKodable

object TrackKodable : IKodable<Track> {
    override fun readValue(reader: JsonReader): Track {
        // Each local stays null until its key is read to a value, and the checks after the loop
        // use that null to detect absence.
        var id: Int? = null
        var hubId: String? = null
        var morpheusId: Int? = null
        var seasonId: Int? = null
        var projectId: Int? = null
        var numInProject: Int? = null
        var numInSeason: Int? = null
        var viewType: TrackType? = null
        var isActive: Boolean? = null
        var title: String? = null
        var description: String? = null
        var duration: Int? = null
        var trackFreezeGallery: Gallery? = null
        var firstPublishedAt: Date? = null
        var approximatePublishedAt: String? = null
        var view: TrackView? = null
        var previewDuration: Long? = null
        var availability: Availability? = null
        var showIconLock: Boolean? = null
        var badge: Badge? = null
        reader.iterateObject {
            // Keys must match exactly. A repeated key overwrites the earlier value, and any other
            // key, such as a differently cased "Id", goes to skipValue so the reader moves on to
            // the next key.
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "hubId" -> hubId = StringKodable.readValueOrNull(reader)
                "morpheusId" -> morpheusId = IntKodable.readValueOrNull(reader)
                "seasonId" -> seasonId = IntKodable.readValueOrNull(reader)
                "projectId" -> projectId = IntKodable.readValueOrNull(reader)
                "numInProject" -> numInProject = IntKodable.readValueOrNull(reader)
                "numInSeason" -> numInSeason = IntKodable.readValueOrNull(reader)
                "viewType" -> viewType = TrackTypeKodable.readValueOrNull(reader)
                "isActive" -> isActive = BooleanKodable.readValueOrNull(reader)
                "title" -> title = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "showIconLock" -> showIconLock = BooleanKodable.readValueOrNull(reader)
                "duration" -> duration = IntKodable.readValueOrNull(reader)
                "trackFreezeGallery" -> trackFreezeGallery = GalleryKodable.readValueOrNull(reader)
                "firstPublishedAt" -> firstPublishedAt = DateKodable.readValueOrNull(reader)
                "approximatePublishedAt" -> approximatePublishedAt = StringKodable.readValueOrNull(reader)
                "view" -> view = TrackViewKodable.readValueOrNull(reader)
                "previewDuration" -> previewDuration = LongKodable.readValueOrNull(reader)
                "availability" -> availability = AvailabilityKodable.readValueOrNull(reader)
                "badge" -> badge = BadgeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // The required fields are id, hubId, projectId, numInProject, viewType, isActive, title,
        // description, duration, trackFreezeGallery and availability. If any of them is absent,
        // reading fails here or at its !! below, so no Track is built with a null required field.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(hubId, "hubId", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(projectId, "projectId", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(numInProject, "numInProject", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(viewType, "viewType", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(isActive, "isActive", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(description, "description", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(duration, "duration", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(trackFreezeGallery, "trackFreezeGallery", "ru.lorveren.moretv.common.models.Track")
        propertyAssert(availability, "availability", "ru.lorveren.moretv.common.models.Track")

        // Arguments are positional, so their order must match Track's constructor. Swapping two
        // fields of the same type, such as projectId and numInProject, would still compile but
        // would silently exchange their values. For example, JSON with id 5 and no seasonId yields
        // a Track whose seasonId is null.
        return Track(
            id!!,
            hubId!!,
            morpheusId,
            seasonId,
            projectId!!,
            numInProject!!,
            numInSeason,
            viewType!!,
            isActive!!,
            title!!,
            description!!,
            duration!!,
            trackFreezeGallery!!,
            firstPublishedAt,
            approximatePublishedAt,
            view,
            previewDuration,
            availability!!,
            showIconLock,
            badge
        )
    }

}
