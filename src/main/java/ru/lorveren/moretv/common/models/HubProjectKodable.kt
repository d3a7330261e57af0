/*
 * Decodes a HubProject from a JSON object whose dash and widevine keys map to the dashUrl and
 * widevineDashUrl properties; scrobbling is the only required key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object HubProjectKodable : IKodable<HubProject> {

    override fun readValue(reader: JsonReader): HubProject {
        var dashUrl: String? = null
        var widevineDashUrl: String? = null
        var id: Int? = null
        var scrobbling: Scrobbling? = null
        // Keys may arrive in any order; repeats overwrite, and unknown keys are skipped so the
        // next key is read correctly.
        reader.iterateObject { key ->
            when (key) {
                "dash" -> dashUrl = readValueOrNull(StringKodable, reader)
                "widevine" -> widevineDashUrl = readValueOrNull(StringKodable, reader)
                "id" -> id = readValueOrNull(IntKodable, reader)
                "scrobbling" -> scrobbling =
                    readValueOrNull(ScrobblingKodable, reader)

                else -> reader.skipValue()
            }
        }

        // A missing scrobbling fails the read here or at the !! below; the URLs and id may stay
        // null.
        propertyAssert(scrobbling, "scrobbling", "ru.lorveren.moretv.common.models.HubProject")

        return HubProject(dashUrl, widevineDashUrl, id, scrobbling!!)
    }
}
