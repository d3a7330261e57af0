/*
 * Parses a JSON object into BeholderToken.Attributes, reading only the player_token string and
 * skipping every other key.
 */
package ru.lorveren.moretv.common.modules.player.progress

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/**
 * Kodable for [BeholderToken.Attributes]
 */
object BeholderTokenAttributesKodable: IKodable<BeholderToken.Attributes> {
    override fun readValue(reader: JsonReader): BeholderToken.Attributes {

        // Remains null if player_token is missing or JSON null; construction then fails instead of
        // producing a token.
        var playerToken: String? = null

        reader.iterateObject {

            // Skipping unknown values keeps the reader on the next key; a repeated player_token
            // keeps the last value.
            when( it ) {
                "player_token" -> playerToken = readValueOrNull( StringKodable , reader )
                else -> reader.skipValue()
            }
        }

        // Проверяем наличие обязательных свойств
        propertyAssert( playerToken , "playerToken" , "ru.lorveren.moretv.common.modules.player.progress.BeholderToken.Attributes" )

        return BeholderToken.Attributes(
                playerToken = playerToken!!
        )
    }
}
