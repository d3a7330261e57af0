package ru.lorveren.moretv.navigation

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.modules.stormwall.StormWallFragment
import java.net.HttpURLConnection
import java.net.URL

/** A request the server's anti-bot wall refuses with HTTP 451 (the stub's switch) puts the geo-block screen over the app; its button closes it. */
@RunWith(RobolectricTestRunner::class)
class PhoneStormWallTest {

    @Test
    fun refusedRequestShowsTheWallAndItsButtonClosesIt() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-stormwall") as FragmentActivity
        val refuse = URL("https://api.streaming.example/stub/refuse?path=channels&status=451").openConnection() as HttpURLConnection
        assertEquals(200, refuse.responseCode)
        // the TV tab asks for the channels
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        val wall = ProgramStart.turnUntil(20_000) {
            activity.supportFragmentManager.findFragmentByTag(StormWallFragment.TAG) as DialogFragment? }
        val view = wall!!.dialog!!.window!!.decorView
        val text = ProgramStart.visibleText(view)
        assertTrue(text.toString(), activity.getString(R.string.addos_geo_title) in text && activity.getString(R.string.addos_btn_title) in text)
        // it reads down: its icon, title, text, then its button
        val rows = ProgramStart.rows(view, R.id.ivIcon, R.id.tvTitle, R.id.tvSubtitle, R.id.btnRetry)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first })
        // its button's word reads on its fill
        val retry = view.findViewById<android.widget.Button>(R.id.btnRetry)
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(retry.currentTextColor, retry.backgroundTintList!!.getColorForState(retry.drawableState, 0)) >= 3)
        ProgramStart.tap(retry)
        assertTrue(ProgramStart.turnUntil(5_000) {
            true.takeIf { activity.supportFragmentManager.findFragmentByTag(StormWallFragment.TAG) == null } } == true)
    }
}
