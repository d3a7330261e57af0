/*
 * Reads a JSON object into SirenAdRollParams, keeping the string "type" and the integer "limiter"
 * and skipping every other key.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object SirenAdRollParamsKodable : IKodable<SirenAdRollParams> {
    override fun readValue(reader: JsonReader): SirenAdRollParams {
        var type: String? = null
        var limiter: Int? = null

        reader.iterateObject { key ->
            when (key) {
                "type" -> type = StringKodable.readValueOrNull(reader)
                "limiter" -> limiter = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Neither field is asserted, so an object without these keys yields
        // SirenAdRollParams(null, null) instead of failing.
        return SirenAdRollParams(type, limiter)
    }
}
