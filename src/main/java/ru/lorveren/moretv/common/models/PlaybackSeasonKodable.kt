/*
 * Decodes one JSON object into a PlaybackSeason, in the same way as the project decoder. Known
 * keys fill nullable locals, unknown keys are skipped, and five fields are checked with
 * propertyAssert before construction. closeDate is the one optional field.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

object PlaybackSeasonKodable : IKodable<PlaybackSeason> {
    override fun readValue(reader: JsonReader): PlaybackSeason {
        var idProp: Int? = null
        var hubIdProp: String? = null
        var titleProp: String? = null
        var descriptionProp: String? = null
        var releaseDateProp: Date? = null
        // Stays null when closeDate is missing or null, and that null goes straight into the
        // result.
        var closeDateProp: Date? = null
    
        // Any key order is accepted. A repeated key keeps its last value.
        reader.iterateObject { key ->
            when (key) {
                "description" -> descriptionProp = StringKodable.readValueOrNull(reader)
                "closeDate" -> closeDateProp = DateKodable.readValueOrNull(reader)
                "id" -> idProp = IntKodable.readValueOrNull(reader)
                "hubId" -> hubIdProp = StringKodable.readValueOrNull(reader)
                "title" -> titleProp = StringKodable.readValueOrNull(reader)
                "releaseDate" -> releaseDateProp = DateKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
    
        // closeDate is left out of these checks, so
        // {"id":1,"hubId":"a","title":"t","description":"d","releaseDate":…} is enough.
        propertyAssert(idProp, "id", "ru.lorveren.moretv.common.models.PlaybackSeason")
        propertyAssert(hubIdProp, "hubId", "ru.lorveren.moretv.common.models.PlaybackSeason")
        propertyAssert(titleProp, "title", "ru.lorveren.moretv.common.models.PlaybackSeason")
        propertyAssert(descriptionProp, "description", "ru.lorveren.moretv.common.models.PlaybackSeason")
        propertyAssert(releaseDateProp, "releaseDate", "ru.lorveren.moretv.common.models.PlaybackSeason")
    
        // Only the five asserted fields are unwrapped with !!. closeDate is passed through as
        // nullable.
        return PlaybackSeason(
            id = idProp!!,
            hubId = hubIdProp!!,
            title = titleProp!!,
            description = descriptionProp!!,
            releaseDate = releaseDateProp!!,
            closeDate = closeDateProp
        )
    }
}
