/*
 * Builds a TrackView from a JSON object for the Kodable library; it only reads and never writes.
 * Each known key is decoded into a nullable local, and unknown keys are skipped. All four fields
 * must be present before the constructor runs.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

object TrackViewKodable : IKodable<TrackView> {

    override fun readValue(reader: JsonReader): TrackView {
        var stopTime: Int? = null
        var percent: Float? = null
        var date: Date? = null
        var badge: TrackBadge? = null

        // Key order does not matter, and a repeated key keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "stopTime" -> stopTime = IntKodable.readValueOrNull(reader)
                "percent" -> percent = FloatKodable.readValueOrNull(reader)
                "date" -> date = DateKodable.readValueOrNull(reader)
                "badge" -> badge = TrackBadgeKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // These checks run only after the whole object has been read, so any missing key is
        // detected once the reader is already past the object.
        propertyAssert(stopTime, "stopTime", "ru.lorveren.moretv.common.models.TrackView")
        propertyAssert(percent, "percent", "ru.lorveren.moretv.common.models.TrackView")
        propertyAssert(date, "date", "ru.lorveren.moretv.common.models.TrackView")
        propertyAssert(badge, "badge", "ru.lorveren.moretv.common.models.TrackView")

        return TrackView(
            stopTime!!,
            percent!!,
            date!!,
            badge!!
        )
    }
}
