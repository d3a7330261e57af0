/*
 * Converts TrackView to and from a JSON object with the keys user_id and views. The integer goes
 * through IntKodable, and the views array goes through the list form of
 * TrackViewBeholderViewKodable.
 */
package ru.lorveren.moretv.common.modules.player.progress

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import kotlin.sequences.sequenceOf

object TrackViewKodable : IKodable<TrackView> {

    override fun readValue(reader: JsonReader): TrackView {
        var userId: Int? = null
        var views: List<TrackView.BeholderView>? = null
        // Keys may come in any order. Unknown keys are skipped so the reader moves past their
        // values, and a repeated key overwrites the earlier value.
        reader.iterateObject {
            when (it) {
                "user_id" -> userId = readValueOrNull(IntKodable, reader)
                "views" -> views = readValueOrNull(TrackViewBeholderViewKodable.list, reader)
                else -> reader.skipValue()
            }
        }
        // Both fields are required: a missing key leaves its variable null, and the !! on the
        // return throws if such a null gets past these checks.
        propertyAssert(userId, "userId", "ru.lorveren.moretv.common.modules.player.progress.TrackView")
        propertyAssert(views, "views", "ru.lorveren.moretv.common.modules.player.progress.TrackView")
        return TrackView(userId!!, views!!)
    }

    override fun writeValue(writer: JsonWriter, instance: TrackView) {
        // Writing emits the same two keys that readValue looks for, user_id first and then views.
        val properties = sequenceOf(
            objectProperty("user_id", instance.userId) { IntKodable.writeValue(this, instance.userId) },
            objectProperty("views", instance.views) { TrackViewBeholderViewKodable.list.writeValue(this, instance.views) }
        )
        writer.iterateObject(properties)
    }
}
