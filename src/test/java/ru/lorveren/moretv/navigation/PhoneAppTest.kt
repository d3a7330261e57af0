package ru.lorveren.moretv.navigation

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** The phone app from its launcher, with the stub server answering. */
@RunWith(RobolectricTestRunner::class)
class PhoneAppTest {

    @Test
    fun startsOnTheRootScreenWithItsFourTabsAndTheMainGrid() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        assertTrue(activity.javaClass.name, activity is RootActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.bottomTabBar)
        assertEquals(4, tabs.tabCount)
        val titles = (0 until tabs.tabCount).flatMap { ProgramStart.visibleText(tabs.getTabAt(it)!!.customView!!) }
        assertEquals(4, titles.toSet().size)
        // the Main tab lays out the server's grid "main": a project of the slider (it turns on its own) and the shelves below it
        val shown = ProgramStart.visibleText(activity.window.decorView)
        val slides = setOf("Northern Lights Precinct", "Paper Birds", "Wild Coast")
        assertTrue(shown.toString(), shown.any { it in slides } && "Popular series" in shown)
    }
}
