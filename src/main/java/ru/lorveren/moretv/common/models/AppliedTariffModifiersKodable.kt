/*
 * Reads and writes AppliedTariffModifiers as JSON strings that hold the constant name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object AppliedTariffModifiersKodable : IKodable<AppliedTariffModifiers> {

    override fun readValue(reader: JsonReader) = try {
        AppliedTariffModifiers.valueOf(reader.readString())
    } catch (exception: Exception) {
        // Any exception, whether from readString or from a name that does not match, such as
        // "apple_free_trial", yields Unknown.
        AppliedTariffModifiers.Unknown
    }

    override fun writeValue(writer: JsonWriter, instance: AppliedTariffModifiers) {
        writer.writeString(instance.name)
    }
}
