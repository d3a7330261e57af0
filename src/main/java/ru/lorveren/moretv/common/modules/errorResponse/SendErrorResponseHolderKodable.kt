/*
 * Converts SendErrorResponseHolder to and from a JSON object with the keys subject, from and
 * contents. Writing emits the three properties in that order. Reading collects them into nullable
 * locals, requires subject and contents, and lets from stay null.
 */
package ru.lorveren.moretv.common.modules.errorResponse

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

object SendErrorResponseHolderKodable : IKodable<SendErrorResponseHolder> {
    override fun writeValue(writer: JsonWriter, instance: SendErrorResponseHolder) {
        writer.iterateObject(sequenceOf(
            objectProperty("subject", instance.subject) {
                StringKodable.writeValue(this, instance.subject)
            },
            objectProperty("from", instance.from) {
                // from is nullable, so it goes through writeValueOrNull instead of writeValue.
                StringKodable.writeValueOrNull(this, instance.from)
            },
            objectProperty("contents", instance.contents) {
                StringKodable.writeValue(this, instance.contents)
            }
        ))
    }

    override fun readValue(reader: JsonReader): SendErrorResponseHolder {
        var subject: String? = null
        var from: String? = null
        var contents: String? = null

        reader.iterateObject {
            // Later duplicates overwrite earlier values; unknown keys are skipped to keep the
            // reader aligned.
            when (it) {
                "subject" -> subject = StringKodable.readValueOrNull(reader)
                "from" -> from = StringKodable.readValueOrNull(reader)
                "contents" -> contents = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // from is not asserted, so a missing from key yields from = null.
        propertyAssert(subject, "subject", "ru.lorveren.moretv.common.modules.errorResponse.SendErrorResponseHolder")
        propertyAssert(contents, "contents", "ru.lorveren.moretv.common.modules.errorResponse.SendErrorResponseHolder")

        // Only subject and contents are forced with !!, matching the two checks above.
        return SendErrorResponseHolder(
            subject = subject!!,
            from = from,
            contents = contents!!
        )
    }
}
