package ru.lorveren.moretv.paywall

import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.HttpURLConnection
import java.net.URL

/**
 * The manager's auto-renew switch -> the two steps of the disable screen: "another reason" needs a longer text (the field
 * shows the form's message); a reason picked -> the server stops renewing. With Remote Config's long-tariff promo on (12
 * months), once the trial has ended unrenewed Main shows the promo (no subscription, no trial offered again).
 */
@RunWith(RobolectricTestRunner::class)
class AutoRenewOffTest {

    @Test
    fun turningAutoRenewOffStopsTheServersRenewal() {
        ru.lorveren.moretv.StubServer.start()
        val put = URL("https://api.streaming.example/stub/remote-config/promoLongTermTariff").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("""{"task": "long_tariff", "variant": "b", "data": {"tariffDuration": "P12M"}}""".toByteArray()) }
        assertEquals(200, put.responseCode)
        val activity = Money.launch("phone-auto-renew-off")
        val email = Money.signUp()
        Money.openPaywall(activity)
        Money.payByCard(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        ProgramStart.turnUntil(40_000) { purchases.activeSubscription }
        Money.openManager(activity, activity.getString(R.string.subscription_renewed_status_enabled))

        assertTrue(ComposeScreen.tap(activity, activity.getString(R.string.subscription_renewed_status_enabled)))
        // a progress-bar button takes its clicks on the button inside it
        fun press(id: Int) = ProgramStart.tap(ProgramStart.turnUntil(10_000) { activity.findViewById<View>(id)?.takeIf { it.isShown } }!!
            .let { it.findViewById<View>(R.id.button) ?: it })
        press(R.id.buttonDisableAutoRenew)
        // "another reason" with a two-letter text: the field shows the form's message, the renewal stays on
        press(R.id.layoutReason5)
        val other = activity.findViewById<EditText>(R.id.etTellMore)
        ProgramStart.tap(other)
        other.setText("ab")
        press(R.id.buttonDisable)
        assertEquals(activity.getString(R.string.error_disable_auto_renew_step_2_field_validate, 3, "символа", 200), ProgramStart.turnUntil(5_000) { other.error }?.toString())
        assertEquals(true, purchases.activeSubscription?.isAutoRenewing)
        // the server refusing: the form's error shows, and still shows with its text once the phone is turned
        fun refuse(query: String) = assertEquals(200, (URL("https://api.streaming.example/stub/refuse?$query").openConnection() as HttpURLConnection).responseCode)
        // RootActivity handles orientation changes itself: Robolectric hands it the new configuration
        fun rotate(qualifiers: String) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val config = Configuration(activity.application.resources.configuration)
            activity.resources.configuration.setTo(config)
            activity.onConfigurationChanged(config)
            ProgramStart.turnUntil(1_000) { null }
        }
        refuse("path=autorenewing&status=400")
        press(R.id.layoutReason1)
        press(R.id.buttonDisable)
        val error = activity.getString(R.string.disable_autorenew_error)
        assertEquals(error, ProgramStart.turnUntil(10_000) { activity.findViewById<TextView>(R.id.tvError).takeIf { it.isShown }?.text?.toString() })
        refuse("path=x")
        rotate("+land")
        assertEquals("the error after turning the phone", error, activity.findViewById<TextView>(R.id.tvError).takeIf { it.isShown }?.text?.toString())
        rotate("+port")
        press(R.id.layoutReason1)
        press(R.id.buttonDisable)

        assertEquals(false, ProgramStart.turnUntil(20_000) { purchases.activeSubscription?.isAutoRenewing?.takeIf { !it } })
        val shown = ProgramStart.turnUntil(10_000) { ComposeScreen.texts(activity).takeIf { activity.getString(R.string.subscription_renewed_status_disabled) in it } }
        assertTrue(ComposeScreen.texts(activity).toString(), shown != null)

        Money.lapseAndOpenMain(activity, email)
        val promo = ProgramStart.turnUntil(20_000) { ComposeScreen.texts(activity).firstOrNull { it.startsWith(activity.getString(R.string.promo_long_term_tariffs_12months, "33%")) } }
        assertTrue(ComposeScreen.texts(activity).toString(), promo != null)
    }
}
