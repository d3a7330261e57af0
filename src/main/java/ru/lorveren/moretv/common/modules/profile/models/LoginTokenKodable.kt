/*
 * Decodes a LoginToken from a JSON object by walking its keys, keeping the access and refresh
 * token strings and skipping the rest, then requiring the access token before building the result.
 */
package ru.lorveren.moretv.common.modules.profile.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object LoginTokenKodable : IKodable<LoginToken> {
    override fun readValue(reader: JsonReader): LoginToken {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.iterateObject {
            when (it) {
                LoginToken::accessToken.name -> {
                    accessToken = StringKodable.readValueOrNull(reader)
                }
                LoginToken::refreshToken.name -> {
                    refreshToken = StringKodable.readValueOrNull(reader)
                }
                else -> {
                    // Unknown keys must be skipped so the reader moves past their values to the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // A missing accessToken stops decoding here or at the !! below, while refreshToken may
        // stay null.
        propertyAssert(accessToken, LoginToken::accessToken.name, "ru.lorveren.moretv.common.modules.profile.models.LoginToken")
        return LoginToken(accessToken = accessToken!!, refreshToken = refreshToken)
    }
}
