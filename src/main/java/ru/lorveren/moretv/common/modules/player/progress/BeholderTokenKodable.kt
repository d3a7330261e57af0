/*
 * Parses a JSON object into a BeholderToken, reading the type string and handing the nested
 * attributes object to BeholderTokenAttributesKodable. Both fields are required, and other keys
 * are skipped.
 */
package ru.lorveren.moretv.common.modules.player.progress

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/**
 * Kodable for [BeholderToken]
 */
object BeholderTokenKodable: IKodable<BeholderToken> {
    override fun readValue(reader: JsonReader): BeholderToken {

        var type: String? = null
        var attributes: BeholderToken.Attributes? = null

        reader.iterateObject {

            // JSON key order does not matter: fields are stored as they are read and checked only
            // after the whole object.
            when( it ) {
                "type" -> type = readValueOrNull( StringKodable , reader )
                "attributes" -> attributes = readValueOrNull( BeholderTokenAttributesKodable , reader )
                else -> reader.skipValue()
            }
        }

        // Проверяем наличие обязательных свойств
        propertyAssert( type , "type" , "ru.lorveren.moretv.common.modules.player.progress.BeholderToken" )
        propertyAssert( attributes , "attributes" , "ru.lorveren.moretv.common.modules.player.progress.BeholderToken" )

        // A null value fails at the asserts above or at the !! below.
        return BeholderToken(
                type = type!!,
                attributes = attributes!!
        )
    }
}
