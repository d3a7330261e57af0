/*
 * Decodes EmailExistData by reading only the exist key of a JSON object and skipping every other
 * key.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object EmailExistDataKodable : IKodable<EmailExistData> {
    override fun readValue(reader: JsonReader): EmailExistData {
        var exist: Boolean? = null
        reader.iterateObject {
            when (it) {
                EmailExistData::exist.name -> {
                    exist = BooleanKodable.readValueOrNull(reader)
                }
                else -> reader.skipValue()
            }
        }
        // If exist was never read it stays null, and at the latest the !! below throws, so a reply
        // without it never yields a result.
        propertyAssert(exist, EmailExistData::exist.name, "ru.lorveren.moretv.common.modules.profile.network.EmailExistData")
        return EmailExistData(exist = exist!!)
    }
}
