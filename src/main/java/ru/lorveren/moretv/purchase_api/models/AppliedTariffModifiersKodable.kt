/*
 * Reads and writes AppliedTariffModifiers as JSON strings holding the exact constant name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object AppliedTariffModifiersKodable : IKodable<AppliedTariffModifiers> {
    /**
     * valueOf is case-sensitive. Any failure, whether a failed read or a name with no matching
     * constant, returns Unknown instead of throwing.
     */
    override fun readValue(reader: JsonReader) = try {
        AppliedTariffModifiers.valueOf(reader.readString())
    } catch (e: Exception) {
        AppliedTariffModifiers.Unknown
    }

    override fun writeValue(writer: JsonWriter, instance: AppliedTariffModifiers) : Unit = writer.writeString(instance.name)
}
