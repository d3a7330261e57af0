package ru.lorveren.moretv.tvscreen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/**
 * The TV tab's guide shows the day's programme of the first channel from its midnight, the one on air marked (the channel list's),
 * another channel's day when its logo is tapped, and tomorrow's programme when tomorrow's tab is.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneTvProgramTest {

    @Test
    fun guideShowsTheChosenChannelsDay() = FirstNorthern.onAirSinceMidnight {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        val root = activity.window.decorView
        // the guide marks the programme on air at its own time, between these two reads of the clock
        val before = java.time.LocalTime.now().toString().take(5)
        val day = java.time.LocalDate.now()
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        // the channel list's row of the first channel: the start and title of its programme on air
        val row = Regex("(\\d{1,2}):(\\d\\d) (.*) First Northern \\S+")
        val listed = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(root).firstNotNullOfOrNull { row.matchEntire(it) } }
            ?.groupValues ?: error("no First Northern row: " + ProgramStart.visibleText(root))
        Screens.tap(activity, "Расписание")
        ProgramStart.follow(activity, "phone-tv-program")
        val first = ProgramStart.visibleText(root)
        // the channel logos: tappable, no text
        val logos = ProgramStart.composeNodes(root).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null
        }
        ProgramStart.tap(logos[1])
        ProgramStart.follow(activity, "phone-tv-program-2")
        val second = ProgramStart.visibleText(root)
        assertTrue(first.toString(), first.any { "Northern Lights Precinct" in it } && first.none { "Paper Birds" in it })
        // the programme marked on air is the one whose start is the last before now
        val onAir = first.indexOf(activity.getString(R.string.tv_program_item_on_air).uppercase())
        val times = first.withIndex().filter { Regex("\\d\\d:\\d\\d").matches(it.value) }
        val now = java.time.LocalTime.now().toString().take(5)
        // the day's first row, of the day the guide read, is the first programme to begin at its midnight or after (its
        // predecessor began yesterday): here the one on air, begun at midnight
        val dayFirst = listOf(day, java.time.LocalDate.now()).map { FirstNorthern.dayFirst(it) }
        val rows = first.filter { it != activity.getString(R.string.tv_program_item_on_air).uppercase() }
        assertTrue(first.toString(), "${times.first().value} ${rows[rows.indexOf(times.first().value) + 1]}" in dayFirst)
        assertTrue(first.toString(), onAir >= 0)
        val start = times.last { it.index < onAir }.value
        // the next start, unless it is past midnight (under tomorrow's date)
        val next = times.firstOrNull { it.index > onAir }?.value?.takeIf { it > start } ?: "24:00"
        assertTrue(first.toString(), start <= now && next > before)
        // the same programme as the channel list's, when it was on air before both read the server
        if (start <= before) assertEquals(first.toString(), "%02d:%s %s".format(listed[1].toInt(), listed[2], listed[3]), "$start ${first[onAir + 1]}")
        assertTrue(second.toString(), second.any { "Paper Birds" in it } && second.none { "Northern Lights Precinct" in it })
        // tomorrow's tab: the guide scrolls to tomorrow's programme, under its date
        val tomorrow = org.joda.time.LocalDate().plusDays(1)
        val weekday = tomorrow.dayOfWeek().asShortText.replaceFirstChar { it.titlecase(java.util.Locale.getDefault()) }
        val tab = activity.getString(R.string.week_day_title, weekday, tomorrow.dayOfMonth().asShortText, "%02d".format(tomorrow.monthOfYear))
        Screens.tap(activity, tab)
        val header = org.joda.time.format.DateTimeFormat.forPattern("dd MMMM, EEEE").print(tomorrow).lowercase(java.util.Locale.getDefault())
        val third = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(root).takeIf { header in it } }
        assertTrue("$header: ${ProgramStart.visibleText(root)}", third != null && third.any { "Paper Birds" in it })
    }
}
