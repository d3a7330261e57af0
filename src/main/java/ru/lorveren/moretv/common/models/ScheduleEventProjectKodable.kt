/*
 * Parses a JSON object into a ScheduleEventProject. Known keys can come in any order and are read
 * one at a time into nullable locals, and unknown keys are skipped. After the whole object is
 * read, the required fields are checked. The constructor is then called with those fields forced
 * non-null, while the remaining fields stay optional.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

@Suppress(
    "UNUSED_ANONYMOUS_PARAMETER"
)
object ScheduleEventProjectKodable : IKodable<ScheduleEventProject> {
    @Throws(Throwable::class)
    override fun readValue(reader: JsonReader): ScheduleEventProject {
        // Each local stays null until its key appears, and a key that repeats in the input
        // overwrites the earlier value.
        var projectId: Int? = null
        var title: String? = null
        var description: String? = null
        var season: String? = null
        var episode: String? = null
        var gallery: List<GalleryImage>? = null
        var channel: ScheduleEventProject.ChannelDesc? = null
        reader.iterateObject { key ->
            when (key) {
                "description" -> {
                    description = readValueOrNull(StringKodable, reader)
                }
                "episode" -> {
                    episode = readValueOrNull(StringKodable, reader)
                }
                "season" -> {
                    season = readValueOrNull(StringKodable, reader)
                }
                "projectId" -> {
                    projectId = readValueOrNull(IntKodable, reader)
                }
                "gallery" -> {
                    gallery = readValueOrNull(GalleryImageKodable.list, reader)
                }
                "title" -> {
                    title = readValueOrNull(StringKodable, reader)
                }
                "channel" -> {
                    channel = readValueOrNull(ScheduleEventProjectChannelDescKodable, reader)
                }
                else -> {
                    // The value under an unknown key must still be consumed so that the reader is
                    // positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        // Only title, description and gallery are checked here and forced with !! below, while
        // projectId, season, episode and channel are passed through as null when absent.
        propertyAssert(title, "title", "ru.lorveren.moretv.common.models.ScheduleEventProject")
        propertyAssert(
            description,
            "description",
            "ru.lorveren.moretv.common.models.ScheduleEventProject"
        )
        propertyAssert(gallery, "gallery", "ru.lorveren.moretv.common.models.ScheduleEventProject")
        return ScheduleEventProject(
            projectId,
            title!!,
            description!!,
            season,
            episode,
            gallery!!,
            channel
        )
    }
}
