package ru.lorveren.moretv.tvscreen

import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.player.Decoders
import ru.lorveren.moretv.profile.Screens
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.ui.widgets_new.views.TvProgramEventView
import kotlin.math.abs

/**
 * A free channel tapped on the TV tab plays: the live player opens with the channel's stream from the stub server, its
 * overlay pauses and resumes it, the first tab below the video lists the channel's programme and the second the
 * other channels on air.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneChannelPlayTest {

    @Test
    fun tappedChannelPlaysItsStream() = FirstNorthern.onAirSinceMidnight {
        Decoders.install()
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        val root = activity.window.decorView
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        ProgramStart.follow(activity, "phone-tv-tab")
        // the programme's rows tick their progress on each frame without end (TvProgramEventView's TimeAnimator): the
        // frames come with the clock, as on a device, not one straight after another with the clock run on by each
        ShadowChoreographer.setPaused(true)
        Screens.tap(activity, "First Northern")
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player }
        ProgramStart.follow(activity, "phone-channel-play")
        assertEquals("/media/live/1.m3u8", player?.currentMediaItem?.localConfiguration?.uri?.path)
        assertNotEquals(Player.STATE_IDLE, player!!.playbackState)
        // the overlay's pause and play, tapped where they show over the video
        ProgramStart.tapControl(root.findViewById<View>(R.id.pauseBtn))
        assertFalse(ProgramStart.turnUntil(5_000) { player.playWhenReady.takeIf { !it } } ?: true)
        ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))
        assertTrue(ProgramStart.turnUntil(5_000) { player.playWhenReady.takeIf { it } } ?: false)
        // while it plays no spinner shows: neither the player's own controls' nor the overlay's in the video's middle
        assertEquals(emptyList<View>(), views(root).filter { (it.id == R.id.progress_bar || it.id == R.id.loadProgress) && it.isShown })
        // the tabs below the video show their words; the second, tapped where it shows, turns the pager to its page
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Далее в эфире", "Смотри также"), ProgramStart.visibleText(tabs))
        // the first tab's page lists the channel's programme from the stub server (First Northern's repeats all day)
        val programme = FirstNorthern.programme.map { it.first }
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        val next = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(pageInPlace(pager)).takeIf { shown -> shown.any { it in programme } } }
        assertTrue(ProgramStart.visibleText(pageInPlace(pager)).toString(), next != null && activity.getString(R.string.tv_program_not_available) !in next)
        // each of its rows draws a bar across it, filled as far as its programme has run: the list, swiped up, comes to
        // the one on air, part-way (here begun at midnight)
        val rows = { ProgramStart.layOut(root); views(pageInPlace(pager)).filterIsInstance<TvProgramEventView>().filter { it.isShown && it.height > 0 && it.value is TvProgramItem.Event } }
        val parts = ProgramStart.turnUntil(120_000) {
            val parts = rows().map { row ->
                val bar = row.findViewById<ProgressBar>(R.id.cardProgress)
                val event = (row.value as TvProgramItem.Event).current
                val part = (System.currentTimeMillis() - event.beginDate.time).coerceAtLeast(0) * 100.0 / (event.endDate.time - event.beginDate.time)
                val drawn = (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress).level
                assertTrue("${bar.progress} of ${bar.max}, drawn $drawn, ${bar.width} of ${row.width}: $part",
                    !bar.isIndeterminate && bar.width == row.width && abs(drawn - bar.progress * 100) <= 1 && abs(bar.progress - (if (part > 100) 0.0 else part)) <= 1)
                bar.progress
            }
            if (parts.none { it in 1..99 }) {
                // up a row's height at a time, back down where the rows shown are all to come
                val up = if (rows().all { row -> (row.value as TvProgramItem.Event).current.beginDate.time > System.currentTimeMillis() }) -1 else 1
                val page = pageInPlace(pager)
                val middle = IntArray(2).also { page.getLocationInWindow(it) }[1] + page.height / 2f
                ProgramStart.swipe(root, page.width / 2f, middle + up * 30, middle - up * 30)
            }
            parts.takeIf { it.any { it in 1..99 } }
        }
        assertTrue(rows().map { it.value }.toString(), parts != null)
        // each row reads its time and title inside its box; the programme on air alone is marked «В эфире», the one after it
        // «Далее» (the marks follow the clock on a row's next frame, so a programme ending just now is waited out)
        val box = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        val playing = { event: ScheduleEvent? -> event != null && System.currentTimeMillis() in event.beginDate.time + 1 until event.endDate.time }
        val marks = ProgramStart.turnUntil(5_000) {
            rows().map { row ->
                listOf(R.id.scheduleTime, R.id.scheduleTitle).map { row.findViewById<TextView>(it) }.forEach { text ->
                    assertTrue("${text.text} at ${box(text)} in ${box(row)}", text.isShown && text.text.isNotBlank() && box(row).contains(box(text)))
                }
                val event = row.value as TvProgramItem.Event
                val meant = if (playing(event.current)) R.string.tv_program_item_on_air else if (playing(event.previous)) R.string.next else null
                ProgramStart.visibleText(row.findViewById(R.id.inAir)) + ProgramStart.visibleText(row.findViewById(R.id.next)) to listOfNotNull(meant?.let { activity.getString(it) })
            }.takeIf { it.all { (shown, meant) -> shown == meant } }
        }
        assertTrue(rows().map { ProgramStart.visibleText(it) }.toString(), marks != null)
        // swiped down to its top, the list's first row of today is the day's first programme, begun at midnight
        val dayFirst = ProgramStart.turnUntil(10_000) {
            val page = pageInPlace(pager)
            val middle = IntArray(2).also { page.getLocationInWindow(it) }[1] + page.height / 2f
            if (views(page).any { it.canScrollVertically(-1) }) null.also { ProgramStart.swipe(root, page.width / 2f, middle - 30, middle + 30) }
            else rows().minByOrNull { box(it).top }?.let { row -> listOf(R.id.scheduleTime, R.id.scheduleTitle).joinToString(" ") { row.findViewById<TextView>(it).text } }
        }
        assertEquals(FirstNorthern.dayFirst(java.time.LocalDate.now()), dayFirst)
        ProgramStart.tap(tabs.getTabAt(1)!!.view)
        assertEquals(1, ProgramStart.turnUntil(5_000) { pager.currentItem.takeIf { it == 1 } })
        ProgramStart.follow(activity, "phone-channel-see-also")
        // the page in the pager's place lists the other channels on air (their programmes change with the hour): the
        // free Kids Harbour and the subscription's Cinema Plus, the played free channel left out
        val shown = ProgramStart.visibleText(pageInPlace(pager))
        assertEquals(shown.toString(), listOf("Бесплатно", "Подписка"), shown.filter { it == "Бесплатно" || it == "Подписка" }.sorted())
    }

    private fun pageInPlace(pager: ViewPager): View = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
