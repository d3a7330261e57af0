/*
 * Reads and writes EmailConfirmationOfferActivateRequestBody as a JSON object with one integer
 * property "id": readValue scans the object's keys and builds the body, and writeValue emits that
 * single property.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object EmailConfirmationOfferActivateRequestBodyKodable: IKodable<EmailConfirmationOfferActivateRequestBody> {
    override fun readValue(reader: JsonReader): EmailConfirmationOfferActivateRequestBody {
        // Holds the parsed id until the whole object has been read, and stays null if the key
        // never appears.
        var id_kodable_tmp: Int? = null
        // Keys other than "id" are skipped, so extra fields are ignored, and a repeated "id" keeps
        // the last value read.
        reader.iterateObject { k ->
            when (k) {
                "id" -> id_kodable_tmp = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // If id is still null here, the !! below throws.
        propertyAssert(id_kodable_tmp, "id", "ru.lorveren.moretv.common.modules.subscription.network.EmailConfirmationOfferActivateRequestBody")
        return EmailConfirmationOfferActivateRequestBody(
                id = id_kodable_tmp!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: EmailConfirmationOfferActivateRequestBody) {
        writer.iterateObject(sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) }
        ))
    }
}
