package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

// Reads a label string as true only when it is "INCLUDED"
object Label: IKodable<Boolean> {
    override fun readValue(reader: JsonReader): Boolean {
        // The match is exact and case-sensitive, so any other string gives false.
        return reader.readString() == "INCLUDED"
    }
}
