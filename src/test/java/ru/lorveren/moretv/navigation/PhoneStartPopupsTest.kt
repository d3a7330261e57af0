package ru.lorveren.moretv.navigation

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton
import ru.lorveren.moretv.modules.featuring.FeaturingFragment
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.profile.Screens
import java.net.HttpURLConnection
import java.net.URL

/**
 * The phone's start shows the popups the server's settings hold: the service alarm ("usersAlarmAndroid", new to this
 * device) and, where the popup order ("featurePriority") names it, the featuring promo of apollon's featuring-lists; each once.
 * The e-mail popup's button opens, for an account without an e-mail, the gift screen that saves one.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneStartPopupsTest {

    private fun serverSetting(name: String, json: String) {
        val put = URL("https://api.streaming.example/riddler/android/setting/$name").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    @Test
    fun startShowsTheServersAlarmAndFeaturing() {
        ru.lorveren.moretv.StubServer.start()
        serverSetting("usersAlarmAndroid", """{"title": "Planned maintenance", "subtitle": "Tonight 02:00-04:00",
            "backgroundColor": "#FF1075CC", "textColor": "#FFFFFFFF", "url": "https://streaming.example/news", "buttonTitle": "Details"}""")
        serverSetting("featurePriority", """["featuring"]""")
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-start-popups") as FragmentActivity
        assertTrue(activity.javaClass.name, activity is RootActivity)

        // the featuring sheet, with the server's promo: its button closes it and opens the project it names
        val sheet = ProgramStart.turnUntil(20_000) {
            activity.supportFragmentManager.findFragmentByTag(FeaturingFragment.TAG) as DialogFragment? }
        val sheetView = sheet!!.dialog!!.window!!.decorView
        val promo = ProgramStart.turnUntil(5_000) { ProgramStart.visibleText(sheetView).takeIf { "New season" in it } }
        assertTrue(ProgramStart.visibleText(sheetView).toString(), promo != null && "Steppe Road season 2 is out" in promo)
        // the promo's words read on the sheet's own fill (the sheet itself is transparent)
        val fill = (sheetView.findViewById<View>(R.id.clContent).background as ColorDrawable).color
        listOf(R.id.tvTitle, R.id.tvDescription, R.id.btnActionText).forEach {
            assertTrue(ColorUtils.calculateContrast(sheetView.findViewById<TextView>(it).currentTextColor, fill) >= 4.5) }
        ProgramStart.tap(sheetView.findViewById<View>(R.id.btnAction))
        assertTrue(ProgramStart.turnUntil(5_000) { true.takeIf { activity.supportFragmentManager.findFragmentByTag(FeaturingFragment.TAG) == null } } == true)
        val page = ProgramStart.turnUntil(20_000) { ProgramStart.visibleText(activity.window.decorView).takeIf { "Steppe Road" in it } }
        assertTrue(ProgramStart.visibleText(activity.window.decorView).toString(), page != null)

        // the alarm, presented over the tabs, opens its link in a browser tab and leaves
        val root = activity.window.decorView
        val alarm = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(root).takeIf { "Planned maintenance" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), alarm != null && "Tonight 02:00-04:00" in alarm)
        Screens.tap(activity, "DETAILS")
        val opened = ProgramStart.turnUntil(5_000) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://streaming.example/news", opened?.dataString)
        assertTrue(ProgramStart.turnUntil(5_000) { true.takeIf { "Planned maintenance" !in ProgramStart.visibleText(root) } } == true)

        // each shows once: the next start shows neither
        val again = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-start-popups-again") as FragmentActivity
        val shown = ProgramStart.visibleText(again.window.decorView)
        assertTrue(shown.toString(), "Popular series" in shown && "Planned maintenance" !in shown)
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(FeaturingFragment.TAG))

        // the e-mail popup's button, by its own handler, for this account without an e-mail (none signed in): the gift
        // screen, with its picture, its field's hint and «Сохранить» across the form, saves the address typed on the server
        // (this start's paywall over Main, for a user without a subscription, is closed by its cross first, as the user does)
        ProgramStart.tap(Screens.nodes(again).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && Screens.text(it).isEmpty() })
        val main = (((again as RootActivity).bone.vertebrae.first() as Wrist).activeBone as Finger).phalanxes.first() as MainBone
        main.getDaysClick(5)
        val save = Screens.view<ProgressBarButton>(again, R.id.saveButton)
        ProgramStart.layOut(again.window.decorView)
        val gift = Screens.view<View>(again, R.id.gift)
        assertTrue("${gift.width}x${gift.height}", gift.width > 0 && gift.height > 0)
        val edit = Screens.view<EditText>(again, R.id.emailEdit)
        assertEquals("Электронная почта", edit.hint.toString())
        assertEquals("Сохранить", save.text)
        assertTrue("${save.width} of ${again.window.decorView.width}", save.width > again.window.decorView.width * 3 / 4)
        // its button (the inner one that takes the tap) is off until the field holds an address: empty, a tap saves nothing
        val button = save.findViewById<View>(ru.lorveren.moretv.core_ui_common.R.id.button)
        assertEquals(false, button.isEnabled)
        Screens.click(again, R.id.saveButton)
        assertEquals(null, ProgramStart.turnUntil(3_000) { again.window.decorView.findViewById<View>(R.id.okButton) })
        edit.setText("gift@")
        assertEquals(false, button.isEnabled)
        val email = "gift-${java.util.UUID.randomUUID()}@example.org"
        edit.setText(email)
        assertEquals(true, button.isEnabled)
        Screens.click(again, R.id.saveButton)
        // the letter's screen names the address, which the server now holds, above «ОК» in the window, which opens the profile
        Screens.waitForText(again, again.getString(R.string.mail_confirm_motivation_verify_subtitle, email), 15_000)
        assertTrue(Screens.held(email))
        val ok = Screens.view<TextView>(again, R.id.okButton)
        assertEquals("ОК", ok.text.toString())
        val (words, okRow) = ProgramStart.rows(ok.parent as View, R.id.subtitle, R.id.okButton)
        assertTrue("$words $okRow", words.last < okRow.first && okRow.last < again.window.decorView.height)
        Screens.click(again, R.id.okButton)
        Screens.find(again, again.getString(R.string.pi_enter))
        assertEquals(3, again.findViewById<com.google.android.material.tabs.TabLayout>(R.id.bottomTabBar).selectedTabPosition)
    }
}
