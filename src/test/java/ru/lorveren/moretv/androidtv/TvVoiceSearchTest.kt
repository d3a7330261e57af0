package ru.lorveren.moretv.androidtv

import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The Search slot's mic with the remote: the recogniser (asked in Russian) hears a phrase, the screen searches for it. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvVoiceSearchTest {

    @Test
    fun aSpokenQueryShowsTheServersProject() {
        val main = TvStart.main()
        shadowOf(main.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), up to Search, right into the search field, right to the mic at its end
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        assertEquals(R.id.speakButton, main.window.decorView.findFocus()?.id)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("ru", recognizer.lastRecognizerIntent.getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE))
        // the phrase heard; in the results row, the card of catalog.json's "Steppe Road" (its rating and offer)
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("steppe")) })
        val results = main.findViewById<android.view.View>(R.id.rvSearchProjects)
        val shown = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(results).takeIf { it.containsAll(listOf("7.9", "Подписка")) } }
        assertNotNull(TvStart.text(main).toString(), shown)
    }
}
