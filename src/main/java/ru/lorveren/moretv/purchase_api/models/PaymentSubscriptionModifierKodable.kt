/*
 * Converts PaymentSubscriptionModifier to and from JSON objects field by field. Reading stores
 * each known key in a nullable local, then requires id and tryingToRedeem before building the
 * model. Writing lists all five properties as objectProperty entries and passes them to the writer
 * at once. The nested benefits object is read and written by BenefitKodable.
 */
package ru.lorveren.moretv.purchase_api.models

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

object PaymentSubscriptionModifierKodable : IKodable<PaymentSubscriptionModifier> {
    override fun readValue(reader: JsonReader): PaymentSubscriptionModifier {
        // Each local starts null, so a key missing from the JSON stays null; for type,
        // influenceStopDate and benefits that null goes straight into the model.
        var influenceStopDate: String? = null
        var id: Int? = null
        var type: String? = null
        var tryingToRedeem: Boolean? = null
        var benefits: Benefit? = null
        // Keys can come in any order, and each one overwrites its local, so a repeated key keeps
        // its last value.
        reader.iterateObject { key ->
             when (key) {
                    "influenceStopDate" -> {
                       influenceStopDate = StringKodable.readValueOrNull(reader);
                    }
                    "id" -> {
                        id = IntKodable.readValueOrNull(reader);
                    }
                    "type" -> {
                        type = StringKodable.readValueOrNull(reader);
                    }
                    "benefits" -> {
                        benefits = BenefitKodable.readValueOrNull(reader);
                    }
                    "tryingToRedeem" -> {
                        tryingToRedeem = BooleanKodable.readValueOrNull(reader);
                    }
                    else -> {
                        // Unknown keys still have to be consumed so that reading can go on to the
                        // next key.
                        reader.skipValue();
                    }
                }

        }
        // Only these two fields are checked, because the constructor takes them as non-null; if
        // either were still null, the !! below would throw NullPointerException.
        propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionModifier")
        propertyAssert(tryingToRedeem, "tryingToRedeem", "ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionModifier")
        return PaymentSubscriptionModifier(id!!, type, tryingToRedeem!!, influenceStopDate, benefits)
    }

    override fun writeValue(writer: JsonWriter, instance: PaymentSubscriptionModifier) {
        // Properties are written in a fixed order: id, type, tryingToRedeem, influenceStopDate,
        // benefits. Non-null fields use writeValue, and nullable ones use writeValueOrNull.
        val items = sequenceOf(
            objectProperty("id", instance.id){
                IntKodable.writeValue(this, instance.id)
            },
            objectProperty("type", instance.type, {
                StringKodable.writeValueOrNull(this, instance.type); }),
            objectProperty("tryingToRedeem", instance.tryingToRedeem,{
                BooleanKodable.writeValue(this, instance.tryingToRedeem)}),
            objectProperty("influenceStopDate", instance.influenceStopDate,{
                StringKodable.writeValueOrNull(this, instance.influenceStopDate)}),
            objectProperty("benefits", instance.benefits){
                BenefitKodable.writeValueOrNull(this, instance.benefits)
            }
        )
        writer.iterateObject(items)
    }
}
