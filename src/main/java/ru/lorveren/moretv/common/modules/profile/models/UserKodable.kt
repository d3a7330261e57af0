/*
 * Converts User objects to and from JSON with the Kodable library. Writing emits six properties
 * and hands each value to the Kodable for its type, with PaymentSubscriptionKodable handling the
 * nested subscription. Reading gathers properties into nullable locals as they arrive, then checks
 * the required ones and builds the User. The key strings in writeValue and readValue must stay
 * identical for a written User to read back.
 */
package ru.lorveren.moretv.common.modules.profile.models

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

import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscriptionKodable

object UserKodable : IKodable<User> {

    override fun writeValue(writer: JsonWriter, instance: User) {

        // Properties are written in a fixed order: id, email, name, subscription, isAnonymous,
        // isEmailConfirmed. The three nullable fields go through writeValueOrNull, while id and
        // the two flags use writeValue.
        writer.iterateObject(
            sequenceOf(
                objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
                objectProperty("email", instance.email) { StringKodable.writeValueOrNull(this, instance.email) },
                objectProperty("name", instance.name) { StringKodable.writeValueOrNull(this, instance.name) },
                objectProperty("subscription", instance.subscription) {
                    PaymentSubscriptionKodable.writeValueOrNull(this, instance.subscription)
                },
                objectProperty("isAnonymous", instance.isAnonymous) {
                    BooleanKodable.writeValue(this, instance.isAnonymous)
                },
                objectProperty("isEmailConfirmed", instance.isEmailConfirmed) {
                    BooleanKodable.writeValue(this, instance.isEmailConfirmed)
                }
            )
        )
    }

    override fun readValue(reader: JsonReader): User {

        var id: Int? = null
        var name: String? = null
        var email: String? = null
        var subscription: PaymentSubscription? = null
        var isAnonymous: Boolean? = null
        var isEmailConfirmed: Boolean? = null

        // Keys may come in any order. A repeated key overwrites the earlier value. Unknown keys
        // are consumed with skipValue so the reader stays aligned with the next property.
        reader.iterateObject {
            when (it) {
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "email" -> email = StringKodable.readValueOrNull(reader)
                "subscription" -> subscription = PaymentSubscriptionKodable.readValueOrNull(reader)
                "isAnonymous" -> isAnonymous = BooleanKodable.readValueOrNull(reader)
                "isEmailConfirmed" -> isEmailConfirmed = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only id, isAnonymous and isEmailConfirmed are checked here, by key name and class name,
        // before the unwrapping with !! below. A missing email, name or subscription simply stays
        // null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.profile.models.User")
        propertyAssert(isAnonymous, "isAnonymous", "ru.lorveren.moretv.common.modules.profile.models.User")
        propertyAssert(isEmailConfirmed, "isEmailConfirmed", "ru.lorveren.moretv.common.modules.profile.models.User")
        return User(id!!,email, name, subscription, isAnonymous!!, isEmailConfirmed!!)
    }
}
