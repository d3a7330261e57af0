/*
 * Converts AospSubscriptionState to and from a JSON string that holds the enum constant's exact
 * name.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object AospSubscriptionStateKodable : IKodable<AospSubscriptionState> {

    /**
     * valueOf throws IllegalArgumentException when the string matches no constant name, with case
     * counted.
     */
    override fun readValue(reader: JsonReader) = AospSubscriptionState.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: AospSubscriptionState) = writer.writeString(instance.name)
}
