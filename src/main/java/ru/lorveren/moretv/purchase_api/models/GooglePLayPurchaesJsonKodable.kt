/*
 * Converts a Google Play purchase JSON object to and from GooglePLayPurchaesJson using the Kodable
 * streaming reader and writer. readValue walks the object's keys once and stores each known field
 * in a nullable local. It skips unknown keys, then checks that every field was set before it
 * builds the instance. writeValue emits the same seven keys, with the same value kodables, in
 * declaration order.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object GooglePLayPurchaesJsonKodable: IKodable<GooglePLayPurchaesJson> {
        
    override fun readValue(reader : JsonReader): GooglePLayPurchaesJson {
        
        // Each field starts as null, so a key that is missing from the input stays null and is
        // caught by the checks below. A key that appears twice keeps its last value.
        var `orderId`         : String?  = null
        var `packageName`     : String?  = null
        var `productId`       : String?  = null
        var `purchaseTime`    : Long?    = null
        var `purchaseState`   : Int?     = null
        var `purchaseToken`   : String?  = null
        var `autoRenewing`    : Boolean? = null
    
        // Keys may arrive in any order. Any key not listed is consumed with skipValue so the
        // reader stays positioned at the next key instead of misreading the value as a key.
        reader.iterateObject { key -> when(key) {
            "orderId"         -> { `orderId`         = StringKodable.readValueOrNull(reader)  }
            "packageName"     -> { `packageName`     = StringKodable.readValueOrNull(reader)  }
            "productId"       -> { `productId`       = StringKodable.readValueOrNull(reader)  }
            "purchaseTime"    -> { `purchaseTime`    = LongKodable.readValueOrNull(reader)    }
            "purchaseState"   -> { `purchaseState`   = IntKodable.readValueOrNull(reader)     }
            "purchaseToken"   -> { `purchaseToken`   = StringKodable.readValueOrNull(reader)  }
            "autoRenewing"    -> { `autoRenewing`    = BooleanKodable.readValueOrNull(reader) }
            else -> reader.skipValue()
        } }
        
        // All seven fields are required. Each check receives the JSON key and the target class
        // name, so an absent or JSON-null field is reported by name before the non-null assertions
        // in the constructor call.
        propertyAssert(`orderId`        , "orderId"        , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`packageName`    , "packageName"    , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`productId`      , "productId"      , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`purchaseTime`   , "purchaseTime"   , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`purchaseState`  , "purchaseState"  , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`purchaseToken`  , "purchaseToken"  , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        propertyAssert(`autoRenewing`   , "autoRenewing"   , "ru.lorveren.moretv.purchase_api.models.GooglePLayPurchaesJson")
        
        // Arguments are positional, so this order must track the data class's constructor if
        // fields are added or reordered.
        return GooglePLayPurchaesJson(
            `orderId`!!         ,
            `packageName`!!     ,
            `productId`!!       ,
            `purchaseTime`!!    ,
            `purchaseState`!!   ,
            `purchaseToken`!!   ,
            `autoRenewing`!!    
        )
    }
    
    /**
     * Uses exactly the key spellings that readValue matches, so output from here parses back
     * through readValue with every required field present.
     */
    override fun writeValue(writer : JsonWriter, instance: GooglePLayPurchaesJson) {
        
        writer.iterateObject(sequenceOf(
            objectProperty("orderId"        , instance.`orderId`        ) { StringKodable.writeValue(this, instance.`orderId`        ) },
            objectProperty("packageName"    , instance.`packageName`    ) { StringKodable.writeValue(this, instance.`packageName`    ) },
            objectProperty("productId"      , instance.`productId`      ) { StringKodable.writeValue(this, instance.`productId`      ) },
            objectProperty("purchaseTime"   , instance.`purchaseTime`   ) { LongKodable.writeValue(this, instance.`purchaseTime`   ) },
            objectProperty("purchaseState"  , instance.`purchaseState`  ) { IntKodable.writeValue(this, instance.`purchaseState`  ) },
            objectProperty("purchaseToken"  , instance.`purchaseToken`  ) { StringKodable.writeValue(this, instance.`purchaseToken`  ) },
            objectProperty("autoRenewing"   , instance.`autoRenewing`   ) { BooleanKodable.writeValue(this, instance.`autoRenewing`   ) }
        ))
    }
}
