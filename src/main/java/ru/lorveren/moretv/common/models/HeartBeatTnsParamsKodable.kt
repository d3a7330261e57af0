/*
 * Decodes a JSON object into HeartBeatTnsParams. It reads "key" as a string and reads "value"
 * through IntStringKodable, so a numeric value arrives as text, and it skips unknown fields. A
 * missing or null key fails the read, but value may stay null.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object HeartBeatTnsParamsKodable : IKodable<HeartBeatTnsParams> {

    override fun readValue(reader: JsonReader): HeartBeatTnsParams {
        var key: String? = null
        var value: String? = null

        reader.iterateObject { name ->
            when (name) {
                "key" -> key = StringKodable.readValueOrNull(reader)
                "value" -> value = IntStringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(key, "key", "ru.lorveren.moretv.common.models.HeartBeatTnsParams")
        return HeartBeatTnsParams(key!!, value)
    }
}
