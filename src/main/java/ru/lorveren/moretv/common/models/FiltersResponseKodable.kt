/*
 * Reads the top-level filters response, passing the data key to FiltersResponseDataKodable and
 * skipping every other key.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object FiltersResponseKodable : IKodable<FiltersResponse> {
    override fun readValue(reader: JsonReader): FiltersResponse {
        var _data: FiltersResponse.Data? = null

        reader.iterateObject { 
            when (it) {
                "data" -> {
                    _data = FiltersResponseDataKodable.readValueOrNull(reader)
                }
                else -> {
                    reader.skipValue()
                }
            }
        }

        // Unlike the nested readers, this one treats data as optional: if the key is missing, the
        // FiltersResponse gets null data.
        return FiltersResponse(_data)
    }
}
