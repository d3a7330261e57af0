/*
 * Builds a PlaybackItem from one JSON object and hands each of its three nested objects to its own
 * Kodable. All three parts are required, so an item is created only when project, season and track
 * are all present and non-null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object PlaybackItemKodable : IKodable<PlaybackItem> {
    override fun readValue(reader: JsonReader): PlaybackItem {
        // properties
        var projectProperty: PlaybackProject? = null
        var seasonProperty: PlaybackSeason? = null
        var trackProperty: PlaybackTrack? = null

        // A repeated key overwrites the earlier value, and any key other than the three is skipped
        // so the reader moves on to the next key.
        reader.iterateObject {
            when (it) {
                "project" -> projectProperty = readValueOrNull(PlaybackProjectKodable, reader)
                "season" -> seasonProperty = readValueOrNull(PlaybackSeasonKodable, reader)
                "track" -> trackProperty = readValueOrNull(PlaybackTrackKodable, reader)

                else -> reader.skipValue()
            }
        }

        // The checks run in the order project, season, track, so when several parts are missing,
        // the failure for project is reported first.
        propertyAssert(
            projectProperty,
            "project",
            "ru.lorveren.moretv.common.models.PlaybackItem"
        )
        propertyAssert(
            seasonProperty,
            "season",
            "ru.lorveren.moretv.common.models.PlaybackItem"
        )
        propertyAssert(
            trackProperty,
            "track",
            "ru.lorveren.moretv.common.models.PlaybackItem"
        )

        // instance creation
        return PlaybackItem(
            project = projectProperty!!,
            season = seasonProperty!!,
            track = trackProperty!!
        )
    }
}
