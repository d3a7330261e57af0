/*
 * Decodes an AutoSwitch from a JSON object with the Kodable reader. Each field is first gathered
 * into a nullable local while the keys arrive in any order. The two required ints are then
 * checked, and only after that is the object built.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AutoSwitchKodable : IKodable<AutoSwitch> {

    override fun readValue(reader: JsonReader): AutoSwitch {
        // Every local starts as null so that missing keys can still be told apart after the loop;
        // if a key is repeated, the last value wins.
        var countdown: Int? = null
        var point: Int? = null
        var caption: String? = null
        var projectPosterUrl: String? = null
        var captionV2: String? = null
        var badge: Badge? = null

        // JSON keys differ from property names: for example, project_poster fills projectPosterUrl
        // and caption_v2 fills captionV2, while badge is decoded through BadgeKodable.
        reader.iterateObject { key ->
            when (key) {
                "caption_v2" -> captionV2 = StringKodable.readValueOrNull(reader)
                "badge" -> badge = BadgeKodable.readValueOrNull(reader)
                "point" -> point = IntKodable.readValueOrNull(reader)
                "caption" -> caption = StringKodable.readValueOrNull(reader)
                "project_poster" -> projectPosterUrl = StringKodable.readValueOrNull(reader)
                "countdown" -> countdown = IntKodable.readValueOrNull(reader)
                else -> {
                    // Keys that are not listed are skipped so the reader stays positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        // Only countdown and point are asserted, each given its field name and class name; the
        // other fields may stay null.
        propertyAssert(countdown, "countdown", "ru.lorveren.moretv.common.models.AutoSwitch")
        propertyAssert(point, "point", "ru.lorveren.moretv.common.models.AutoSwitch")

        // If countdown or point were still null here, !! would throw NullPointerException.
        return AutoSwitch(
            countdown = countdown!!,
            point = point!!,
            caption = caption,
            projectPosterUrl = projectPosterUrl,
            captionV2 = captionV2,
            badge = badge,
        )
    }
}
