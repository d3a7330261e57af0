package ru.lorveren.moretv.tvscreen

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** The phone's TV tab lists the stub server's channels, each with the programme on air now. */
@RunWith(RobolectricTestRunner::class)
class PhoneTvTabTest {

    @Test
    fun tvTabListsTheChannelsWithWhatIsOnAir() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        ProgramStart.follow(activity, "phone-tv-tab")
        val shown = ProgramStart.visibleText(activity.window.decorView)
        // a channel row: its programme's start, title, the channel and its access (the stub server's programmes cycle without a break)
        val row = Regex("\\d{1,2}:\\d\\d \\S.* First Northern Бесплатно")
        assertTrue(shown.toString(), shown.any { row.matches(it) })
        assertTrue(shown.toString(), shown.any { it.endsWith("Cinema Plus Подписка") })
    }
}
