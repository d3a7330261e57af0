package ru.lorveren.moretv.modules.search

import android.widget.EditText
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** The Catalogue tab's search field, typed into from the phone's start, shows what the stub server's suggest finds. */
@RunWith(RobolectricTestRunner::class)
class PhoneSearchTest {

    @Test
    fun typingATitleShowsTheProjectFound() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-search")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(1)!!.select()
        ProgramStart.turnUntil(3_000) { null }
        val root = activity.window.decorView
        assertFalse("Бесплатно" in ProgramStart.visibleText(root))
        activity.findViewById<EditText>(R.id.editText).apply { requestFocus(); setText("Kitchen") }
        // "Kitchen Rules" is the stub data's free project: its card carries the free badge
        val shown = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(root).takeIf { "Бесплатно" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), shown != null)
    }
}
