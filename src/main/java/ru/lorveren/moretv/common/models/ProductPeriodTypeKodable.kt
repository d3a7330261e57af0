/*
 * Kodable JSON adapter for `ProductPeriodType` that stores the constant name, so "Monthly"
 * round-trips but ISO codes like "P1M" do not.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object ProductPeriodTypeKodable : IKodable<ProductPeriodType> {
    /**
     * `valueOf` throws on any string that is not an exact constant name.
     */
    override fun readValue(reader: JsonReader): ProductPeriodType = ProductPeriodType.valueOf(reader.readString())
    override fun writeValue(writer: JsonWriter, instance: ProductPeriodType) = writer.writeString(instance.name)
}
