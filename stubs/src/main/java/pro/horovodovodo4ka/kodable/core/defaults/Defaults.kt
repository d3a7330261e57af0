// Stand-in for the kodable JSON codec library, written from this project's callers: coders of plain values.
package pro.horovodovodo4ka.kodable.core.defaults

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

object StringKodable : IKodable<String> {
    override fun readValue(reader: JsonReader) = reader.readString()
    override fun writeValue(writer: JsonWriter, instance: String) = writer.writeString(instance)
}

object IntKodable : IKodable<Int> {
    override fun readValue(reader: JsonReader) = reader.readInt()
    override fun writeValue(writer: JsonWriter, instance: Int) = writer.writeNumber(instance)
}

object LongKodable : IKodable<Long> {
    override fun readValue(reader: JsonReader) = reader.readLong()
    override fun writeValue(writer: JsonWriter, instance: Long) = writer.writeNumber(instance)
}

object DoubleKodable : IKodable<Double> {
    override fun readValue(reader: JsonReader) = reader.readDouble()
    override fun writeValue(writer: JsonWriter, instance: Double) = writer.writeNumber(instance)
}

object FloatKodable : IKodable<Float> {
    override fun readValue(reader: JsonReader) = reader.readFloat()
    override fun writeValue(writer: JsonWriter, instance: Float) = writer.writeNumber(instance)
}

object BooleanKodable : IKodable<Boolean> {
    override fun readValue(reader: JsonReader) = reader.readBoolean()
    override fun writeValue(writer: JsonWriter, instance: Boolean) = writer.writeBoolean(instance)
}
