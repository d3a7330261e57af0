/*
 * Converts AuthCredential.UserCredential to and from a JSON object with two string fields, email
 * and password. readValue collects both fields in any order and checks each with propertyAssert
 * before building the object. writeValue emits the same two keys.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AuthCredentialUserCredentialKodable : IKodable<AuthCredential.UserCredential> {

  override fun readValue(reader: JsonReader): AuthCredential.UserCredential {
    var email_kodValue: String? = null
    var password_kodValue: String? = null
    // Unknown keys are skipped so that extra input fields do not stop parsing. If a key appears
    // twice, the later value overwrites the earlier one.
    reader.iterateObject {
      when (it) {
        "email" -> email_kodValue = StringKodable.readValueOrNull(reader)
        "password" -> password_kodValue = StringKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }
    // Both checks run before the !! assertions below. A missing or null field reaches
    // propertyAssert as null, along with its field name and the full class name.
    propertyAssert(email_kodValue, "email", "ru.lorveren.moretv.common.services.authService.AuthCredential.UserCredential")
    propertyAssert(password_kodValue, "password", "ru.lorveren.moretv.common.services.authService.AuthCredential.UserCredential")
    return AuthCredential.UserCredential(
      email = email_kodValue!!,
      password = password_kodValue!!)
  }

  override fun writeValue(writer: JsonWriter, instance: AuthCredential.UserCredential) {
    // Writes the properties in a fixed order, email first and then password.
    writer.iterateObject(sequenceOf(
      objectProperty("email", instance.email){
        StringKodable.writeValue(this,instance.email)
      },
      objectProperty("password", instance.password){
        StringKodable.writeValue(this,instance.password)
      }))
  }
}
