/*
 * Reads a ResumePlayback from a JSON object, decoding only "dummy" through Unit_Kodable and
 * skipping every other key. No title is read here, because ResumePlayback always supplies its own
 * fixed title.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

object ResumePlaybackKodable : IKodable<ResumePlayback> {
    override fun readValue(reader: JsonReader): ResumePlayback {
        var dummyVar: Unit? = null

        reader.iterateObject {
            when (it) {
                "dummy" -> dummyVar = Unit_Kodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        return ResumePlayback(
            dummy = dummyVar
        )
    }
}
