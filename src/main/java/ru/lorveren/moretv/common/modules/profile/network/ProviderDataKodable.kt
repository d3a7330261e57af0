/*
 * Decodes ProviderData from a JSON object, taking the id and name keys and skipping any others.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ProviderDataKodable : IKodable<ProviderData> {
    override fun readValue(reader: JsonReader): ProviderData {
        var id: Int? = null
        var name: String? = null
        reader.iterateObject {
            when (it) {
                ProviderData::id.name -> {
                    // A repeated key keeps its last value.
                    id = IntKodable.readValueOrNull(reader)
                }
                ProviderData::name.name -> {
                    name = StringKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }
        // Unlike the other decoders here, nothing is asserted: an object with neither key, such as
        // {}, yields ProviderData(id = null, name = null).
        return ProviderData(id = id, name = name)
    }
}
