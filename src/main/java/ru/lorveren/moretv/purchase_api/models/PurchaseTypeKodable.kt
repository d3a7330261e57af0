/*
 * Serializes PurchaseType to JSON as its constant name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object PurchaseTypeKodable : IKodable<PurchaseType> {
    /**
     * Any failure, whether in reading the string or from an unknown name, falls back to DEFAULT
     * instead of throwing.
     */
    override fun readValue(reader: JsonReader) = try {
        PurchaseType.valueOf(reader.readString())
    } catch (e: Exception) {
        PurchaseType.DEFAULT
    }

    override fun writeValue(writer: JsonWriter, instance: PurchaseType) = writer.writeString(instance.name)
}
