/*
 * Reports that an offer push was opened, with the push's deep-link query parameters as event data.
 * If no user is signed in yet, events wait in a shared list. This singleton registers itself as a
 * UserService listener, and the next user change posts the queued events and unregisters it. When
 * a user is already present, it posts at once and unregisters.
 */
package ru.lorveren.moretv.analytics.handlers

import android.content.Intent
import android.net.Uri

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.OpenOfferPushEvent
import ru.lorveren.moretv.user_api.UserService

object AnalyticsPushHandler: BaseAnalyticsHandler(), KodeinGlobalAware, UserService.Listener {

    /**
     * The private constructor means only the nested subclasses can create push types.
     */
    abstract class PushType private constructor(val intent: Intent? = null, val neededAuthority: String? = null) {
        class OfferPush(intent: Intent, neededAuthority: String) : PushType(intent, neededAuthority)
    }

    private val userService: UserService by instance()
    /**
     * Queue of events made while currentUser was null. It lives as long as the singleton.
     */
    private val events = ArrayList<BaseAppMetricaEvent>()

    override fun sendEvent(item: Any) {
        // Registers on every call, before the item is checked, so that a later user change can
        // flush the queue.
        userService.multicast.addDelegate(this)
        when (item) {
            is PushType.OfferPush -> {
                val intent = item.intent ?: return
                val neededAuthority = item.neededAuthority ?: return
                val params = getDeepLinkParams(intent, neededAuthority) ?: return
                val event = OpenOfferPushEvent(params.mapKeys { "push_${it.key}" })
                // Posts straight away when a user exists. Otherwise the event waits for
                // userWasChanged.
                if (userService.currentUser != null) {
                    analyticService.post(event)
                    userService.multicast.removeDelegate(this)
                } else {
                    // Kept until a user appears
                    events += event
                }
            }
        }
    }

    private fun getDeepLinkParams(intent: Intent, neededAuthority: String): Map<String, String>? {
        // A "Deeplink" string extra takes precedence over the intent's data URI. With neither,
        // there are no params.
        val data: Uri = intent.getStringExtra("Deeplink")?.let { Uri.parse(it) }
            ?: intent.data ?: return null
        // Only URIs with scheme "more" and the expected authority are accepted.
        val uri = data.requiredScheme(neededAuthority) ?: return null
        // A parameter whose value comes back null is recorded as an empty string.
        return uri.queryParameterNames?.map { it to uri.getQueryParameter(it, "") }?.toMap()
    }

    private fun Uri.requiredScheme(neededAuthority: String): Uri? = this.takeIf {
        it.scheme == "more" && it.authority == neededAuthority
    }

    private fun Uri.getQueryParameter(key: String, defValue: String) : String = this.getQueryParameter(key) ?: defValue

    /**
     * Sends every queued event in order, then clears the queue so none is posted twice.
     */
    override fun userWasChanged() {
        if(events.isNotEmpty()) {
            events.forEach { analyticService.post(it) }
            events.clear()
        }
        userService.multicast.removeDelegate(this)
    }

}
