/*
 * Converts User to and from JSON through the Kodable library. readValue walks the JSON object once
 * and stores each recognised key in a nullable local. It then checks the four required fields and
 * builds the User. writeValue emits the same seven keys in constructor order and hands each value
 * to its matching Kodable, including PaymentSubscriptionV1Kodable for the nested subscription.
 */
package ru.lorveren.moretv.user_api

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1Kodable

object UserKodable : IKodable<User> {
    override fun readValue(reader: JsonReader): User {
        // Each field starts as null so an absent key can be told apart from a present one. Email,
        // name and subscription may stay null, but the others may not.
        var id: Int? = null
        var email: String? = null
        var name: String? = null
        var subscription: PaymentSubscriptionV1? = null
        var isAnonymous: Boolean? = null
        var isEmailConfirmed: Boolean? = null
        var isFamiliarized: Boolean? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so
        // {"id":1,"id":2} yields id 2.
        reader.iterateObject {
            when (it) {
                "id" -> {
                    id = IntKodable.readValueOrNull(reader)
                }
                "email" -> {
                    email = StringKodable.readValueOrNull(reader)
                }
                "name" -> {
                    name = StringKodable.readValueOrNull(reader)
                }
                "subscription" -> {
                    subscription = PaymentSubscriptionV1Kodable.readValueOrNull(reader)
                }
                "isAnonymous" -> {
                    isAnonymous = BooleanKodable.readValueOrNull(reader)
                }
                "isEmailConfirmed" -> {
                    isEmailConfirmed = BooleanKodable.readValueOrNull(reader)
                }
                "isFamiliarized" -> {
                    isFamiliarized = BooleanKodable.readValueOrNull(reader)
                }
                else -> {
                    // Unknown keys have their values skipped, which keeps the reader aligned on
                    // the next key so extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }

        // Only id and the three flags are required. Each is passed to propertyAssert with its key
        // and the class name before the unwraps below.
        propertyAssert(id, "id", "ru.lorveren.moretv.user_api.User")
        propertyAssert(isAnonymous, "isAnonymous", "ru.lorveren.moretv.user_api.User")
        propertyAssert(isEmailConfirmed, "isEmailConfirmed", "ru.lorveren.moretv.user_api.User")
        propertyAssert(isFamiliarized, "isFamiliarized", "ru.lorveren.moretv.user_api.User")

        // The !! unwraps depend on the four checks above having run for exactly these values.
        return User(id!!, email, name, subscription, isAnonymous!!, isEmailConfirmed!!, isFamiliarized!!)
    }

    override fun writeValue(writer: JsonWriter, instance: User) {
        // Properties are written in sequence order, which matches the constructor. Nullable values
        // go through writeValueOrNull and non-null ones through writeValue.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) {
                    IntKodable.writeValue(this, instance.id)
                },

                objectProperty("email", instance.email) {
                    StringKodable.writeValueOrNull(this, instance.email)
                },

                objectProperty("name", instance.name) {
                    StringKodable.writeValueOrNull(this, instance.name)
                },

                objectProperty("subscription", instance.subscription) {
                    PaymentSubscriptionV1Kodable.writeValueOrNull(this, instance.subscription)
                },

                objectProperty("isAnonymous", instance.isAnonymous) {
                    BooleanKodable.writeValue(this, instance.isAnonymous)
                },

                objectProperty("isEmailConfirmed", instance.isEmailConfirmed) {
                    BooleanKodable.writeValue(this, instance.isEmailConfirmed)
                },

                objectProperty("isFamiliarized", instance.isFamiliarized) {
                    BooleanKodable.writeValue(this, instance.isFamiliarized)
                }
            )
        )
    }
}
