/*
 * Converts a refresh credential to and from a JSON object holding the string keys accessToken and
 * refreshToken. Reading gathers both keys in a single pass over the object, runs propertyAssert on
 * each, then builds the credential. Writing outputs the same two keys, accessToken first.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AuthCredentialRefreshCredentialKodable : IKodable<AuthCredential.RefreshCredential> {

    override fun readValue(reader: JsonReader): AuthCredential.RefreshCredential {
        // Null until the matching key is read. With duplicate keys the last one wins, and an
        // explicit JSON null keeps the variable null.
        var accessToken: String? = null
        var refreshToken: String? = null

        reader.iterateObject { name ->

            when (name) {
                "accessToken" -> accessToken = StringKodable.readValueOrNull(reader)
                "refreshToken" -> refreshToken = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(
            accessToken,
            "accessToken",
            "ru.lorveren.moretv.common.services.authService.AuthCredential.RefreshCredential"
        )
        propertyAssert(
            refreshToken,
            "refreshToken",
            "ru.lorveren.moretv.common.services.authService.AuthCredential.RefreshCredential"
        )

        // A token that is still null here makes the !! throw a NullPointerException.
        return AuthCredential.RefreshCredential(
            accessToken = accessToken!!,
            refreshToken = refreshToken!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: AuthCredential.RefreshCredential) {
        // Both properties go into a single object, in the listed order, so the output keys match
        // the names readValue looks for.
        writer.iterateObject(
            sequenceOf(
                objectProperty("accessToken", instance.accessToken) { StringKodable.writeValue(this, instance.accessToken) },
                objectProperty("refreshToken", instance.refreshToken) { StringKodable.writeValue(this, instance.refreshToken) }
            )
        )
    }
}
