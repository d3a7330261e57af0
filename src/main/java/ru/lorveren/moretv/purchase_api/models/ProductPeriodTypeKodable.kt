/*
 * Serializes ProductPeriodType to JSON as its constant name and reads it back with valueOf.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object  ProductPeriodTypeKodable : IKodable<ProductPeriodType> {
    /**
     * A name that matches no constant makes valueOf throw, and there is no fallback.
     */
    override fun readValue(reader: JsonReader) = ProductPeriodType.valueOf(reader.readString())
    override fun writeValue(writer: JsonWriter, instance: ProductPeriodType) = writer.writeString(instance.name)
}
