/*
 * Maps PurchaseType to and from a JSON string using the enum constant name, so written values read
 * back as the same constant.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object PurchaseTypeKodable : IKodable<PurchaseType> {

    override fun readValue(reader: JsonReader): PurchaseType {

        // Unknown or malformed values fall back to DEFAULT
        val value = try {
            // valueOf is case-sensitive, so "winback_offer" throws and becomes DEFAULT.
            PurchaseType.valueOf(reader.readString())
        } catch (e: Exception) {
            PurchaseType.DEFAULT
        }

        return value
    }

    override fun writeValue(writer: JsonWriter, instance: PurchaseType) =
            writer.writeString(instance.name)


}
