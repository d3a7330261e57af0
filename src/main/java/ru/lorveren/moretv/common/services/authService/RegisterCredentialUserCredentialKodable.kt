/*
 * Reads and writes RegisterCredential.UserCredential as a JSON object with the keys email and
 * password. Reading skips other keys and requires both values; writing emits both, email first.
 */
package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object RegisterCredentialUserCredentialKodable : IKodable<RegisterCredential.UserCredential> {

  override fun readValue(reader: JsonReader): RegisterCredential.UserCredential {
    var email_kodValue: String? = null
    var password_kodValue: String? = null
    reader.iterateObject {
      when (it) {
        "email" -> email_kodValue = StringKodable.readValueOrNull(reader)
        "password" -> password_kodValue = StringKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }
    // A missing or null email or password is caught by these checks, and the !! unwrapping below
    // relies on them.
    propertyAssert(email_kodValue, "email", "ru.lorveren.moretv.common.services.authService.RegisterCredential.UserCredential")
    propertyAssert(password_kodValue, "password", "ru.lorveren.moretv.common.services.authService.RegisterCredential.UserCredential")
    return RegisterCredential.UserCredential(
      email = email_kodValue!!,
      password = password_kodValue!!)
  }

  override fun writeValue(writer: JsonWriter, instance: RegisterCredential.UserCredential) {
    // The sequence fixes the key order in the output. Each lambda runs with the writer as receiver
    // and writes its value through StringKodable.
    writer.iterateObject(sequenceOf(
      objectProperty("email", instance.email){
        StringKodable.writeValue(this,instance.email)
      },
      objectProperty("password", instance.password){
        StringKodable.writeValue(this,instance.password)
      }))
  }
}
