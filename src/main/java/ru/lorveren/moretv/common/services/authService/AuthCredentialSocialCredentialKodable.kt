/*
 * Writes a social credential as a JSON object with the string keys accessToken and providerId.
 * Only writing is defined for this type.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty

object AuthCredentialSocialCredentialKodable : IKodable<AuthCredential.SocialCredential> {

    override fun writeValue(writer: JsonWriter, instance: AuthCredential.SocialCredential) {
        // Both written values are taken from this one Out instance rather than from the credential
        // directly.
        val out = instance.Out()

        writer.iterateObject(
            sequenceOf(
                objectProperty("accessToken", out.accessToken) { StringKodable.writeValue(this, out.accessToken) },
                objectProperty("providerId", out.providerId) { StringKodable.writeValue(this, out.providerId) }
            )
        )
    }
}
