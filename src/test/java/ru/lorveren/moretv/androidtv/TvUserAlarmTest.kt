package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.StubServer

/** The server's users-alarm setting (riddler "usersAlarm"): the main screen shows its notice; the remote's centre key closes it. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvUserAlarmTest {

    @Test
    fun theMainScreenShowsTheServersAlarmUntilItsButtonClosesIt() {
        StubServer.start()
        val put = URL("https://api.streaming.example/riddler/android/setting/usersAlarm").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use {
            it.write("""{"title": "Planned maintenance tonight", "subtitle": "Playback may pause from 2 to 3 a.m.", "backgroundColor": "#FF1075CC",
                "textColor": "#FFFFFFFF", "url": "https://streaming.example/news", "qrDescription": "Read more"}""".toByteArray())
        }
        assertEquals(200, put.responseCode)
        val main = TvStart.main()
        val shown = ProgramStart.turnUntil(20_000) { all(main).takeIf { it.containsAll(listOf("Planned maintenance tonight", "Read more")) } }
        assertNotNull(all(main).toString(), shown)
        // the notice's own window has the remote's keys, its close button the focus
        val dialog = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!
        TvStart.focusWindow(main, dialog)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER, dialog)
        assertNotNull(all(main).toString(), ProgramStart.turnUntil(5_000) { all(main).takeIf { "Planned maintenance tonight" !in it } })
    }

    private fun all(main: android.app.Activity) = TvStart.views(main).flatMap { ProgramStart.visibleText(it) }
}
