/*
 * Converts RecoverEmailHolder to and from a JSON object with a single "email" string, using the
 * Kodable reader and writer.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object RecoverEmailHolderKodable : IKodable<RecoverEmailHolder> {

    override fun readValue(reader: JsonReader): RecoverEmailHolder {
        var email: String? = null

        // Unknown keys are skipped so extra fields don't break reading; if "email" repeats, the
        // last value wins.
        reader.iterateObject {
            when (it) {
                "email" -> email = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A missing "email" key or a JSON null leaves email null; propertyAssert runs on it before
        // the non-null conversion below.
        propertyAssert(email, "email", "ru.lorveren.moretv.common.modules.profile.network.RecoverEmailHolder")

        return RecoverEmailHolder(email!!)
    }

    override fun writeValue(writer: JsonWriter, instance: RecoverEmailHolder) {
        val properties = sequenceOf(
            objectProperty("email", instance.email) { StringKodable.writeValue(this, instance.email) }
        )
        writer.iterateObject(properties)
    }
}
