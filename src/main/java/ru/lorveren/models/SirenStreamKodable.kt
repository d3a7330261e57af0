/*
 * Reads one JSON object into a SirenStream from its "protocol" and "url" strings and skips other
 * keys. Both fields are checked only after the whole object has been read.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SirenStreamKodable : IKodable<SirenStream> {
    override fun readValue(reader: JsonReader): SirenStream {
        var _protocol: String? = null
        var _url: String? = null
        reader.iterateObject {
            when (it) {
                "protocol" -> _protocol = readValueOrNull(StringKodable, reader)
                "url"      -> _url = readValueOrNull(StringKodable, reader)
                else       -> reader.skipValue()
            }
        }
        // The checks run after iteration, so key order doesn't matter; propertyAssert gets the
        // field and class names for reporting a missing or null value.
        propertyAssert(_protocol, "protocol", "ru.lorveren.models.SirenStream")
        propertyAssert(_url, "url", "ru.lorveren.models.SirenStream")
        // The !! casts turn the checked String? values into the non-null arguments SirenStream
        // takes.
        return SirenStream(protocol = _protocol!!, url = _url!!)
    }
}
