/*
 * Maps a JSON string to a Boolean: reading gives true only for the exact, case-sensitive text
 * INCLUDED and false for any other string.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object Label : IKodable<Boolean>{

    override fun readValue(reader: JsonReader): Boolean {
        return (reader.readString() == "INCLUDED")
    }

    override fun writeValue(writer: JsonWriter, value: Boolean) {
        super.writeValue(writer, value)
    }

}
