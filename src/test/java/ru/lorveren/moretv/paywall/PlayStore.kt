package ru.lorveren.moretv.paywall

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A plain stand-in for the Play Store's in-app billing service (not rebuilt), which the served billing library binds to:
 * it answers that billing is supported, describes the subscriptions a test lists (product id -> price in roubles, period,
 * trial), holds no purchases, and answers every purchase request BILLING_UNAVAILABLE, so nothing is paid through it.
 */
class PlayStore(private val products: Map<String, Triple<Int, String, String>>) : Binder() {

    /** Puts the store on the device (before the program starts): the billing library's bind reaches this service. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(component.packageName)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(intent).setComponent(component), component, this)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("com.android.vending.billing.IInAppBillingService")
        val answer = Bundle()
        when (code) {
            1, 5, 10 -> { reply?.writeNoException(); reply?.writeInt(0); return true } // supported, consumed
            2, 901 -> { // product details: apiVersion, package, type, the ids asked
                data.readInt(); data.readString(); val type = data.readString()
                val asked = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data).getStringArrayList("ITEM_ID_LIST") else null
                answer.putInt("RESPONSE_CODE", 0)
                answer.putStringArrayList("DETAILS_LIST", ArrayList(asked.orEmpty().mapNotNull { id ->
                    products[id]?.let { (roubles, period, trial) ->
                        JSONObject().put("productId", id).put("type", type).put("title", id).put("price", "RUB$roubles")
                            .put("price_amount_micros", roubles * 1_000_000L).put("price_currency_code", "RUB")
                            .put("subscriptionPeriod", period).put("freeTrialPeriod", trial).toString()
                    }
                }))
            }
            4, 9, 11 -> { // purchases, purchase history: none
                answer.putInt("RESPONSE_CODE", 0)
                for (key in listOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST"))
                    answer.putStringArrayList(key, ArrayList())
            }
            else -> answer.putInt("RESPONSE_CODE", 3) // a purchase (3, 8) or anything else: BILLING_UNAVAILABLE
        }
        val out = reply ?: return true
        out.writeNoException()
        out.writeInt(1)
        answer.writeToParcel(out, 0)
        return true
    }
}
