package ru.lorveren.moretv.mobilesearch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.elbenia.mobile.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Catalogue's filters, opened from the search field: where they fail to load, the sheet shows the error and its retry
 * loads them; the free series of the stub data are one, and applying shows it alone.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneFiltersTest {

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun refuse(status: Int) {
        val get = URL("https://api.streaming.example/stub/refuse?path=projects/filters" + (if (status > 0) "&status=$status" else "")).openConnection() as HttpURLConnection
        assertEquals(200, get.responseCode)
    }

    @Test
    fun freeFilterNarrowsTheSeriesToTheFreeOne() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-filters")
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(1)!!.view)
        val root = activity.window.decorView
        ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(root).takeIf { "Popular series" in it } }
        // the filters fail to load: the sheet shows the error, whose retry loads them once the server answers again
        refuse(503)
        Screens.click(activity, R.id.filter)
        val sheet = ProgramStart.turnUntil(10_000) { ShadowDialog.getLatestDialog()?.window?.decorView }!!
        val retry = ProgramStart.turnUntil(10_000) { sheet.findViewById<View>(R.id.btnRetry).takeIf { it.isShown } }
        assertTrue(ProgramStart.visibleText(sheet).toString(), retry != null && sheet.findViewById<View>(R.id.tvErrorTitle).isShown)
        val cover = (sheet.findViewById<View>(R.id.cover).background as ColorDrawable).color
        listOf(R.id.tvErrorTitle, R.id.tvErrorDescription).forEach {
            assertTrue(ColorUtils.calculateContrast(sheet.findViewById<TextView>(it).currentTextColor, cover) >= 4.5) }
        val retryFill = (retry!!.background as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(sheet.findViewById<TextView>(R.id.btnBackText).currentTextColor, retryFill) >= 4.5)
        refuse(0)
        ProgramStart.tap(retry!!)
        assertTrue(ProgramStart.turnUntil(10_000) { true.takeIf { sheet.findViewById<View>(R.id.fragmentContainer).isShown && !retry.isShown } } == true)
        // the fields' words read on what is drawn under them (the sheet's own dark, not a white sheet)
        fun under(v: View) = generateSequence(v) { it.parent as? View }.mapNotNull { when (val b = it.background) {
            is ColorDrawable -> b.color; is GradientDrawable -> b.color?.defaultColor; is MaterialShapeDrawable -> b.fillColor?.defaultColor; else -> null } }
            .first { Color.alpha(it) > 0 }
        val words = ProgramStart.turnUntil(10_000) { views(sheet.findViewById(R.id.rvFilterFields)).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.takeIf { it.isNotEmpty() } }!!
        words.forEach { assertTrue("${it.text} ${Integer.toHexString(it.currentTextColor)} on ${Integer.toHexString(under(it))}", ColorUtils.calculateContrast(it.currentTextColor, under(it)) >= 4.5) }
        // the subscription type "free": a tab of the sheet
        var free: View? = ProgramStart.turnUntil(10_000) {
            views(sheet).firstOrNull { (it as? TextView)?.text?.toString() == activity.getString(R.string.filter_free) }
        }
        while (free != null && !free.isClickable) free = free.parent as? View
        ProgramStart.tap(free!!)
        val one = activity.getString(R.string.filter_show_count, 1, "")
        val count = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(sheet).firstOrNull { it.startsWith(one) } }
        assertTrue(ProgramStart.visibleText(sheet).toString(), count != null)
        ProgramStart.tap(sheet.findViewById<View>(R.id.btnApplyFilters))
        val shown = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), shown != null)
        assertEquals(shown.toString(), 0, listOf("Northern Lights Precinct", "Steppe Road").count { it in shown!! })
        // the filtered screen reads down: its toolbar at the top, the list under it down to the screen's foot
        val screen = root.findViewById<View>(R.id.rvFilteredProjects).parent as View
        val (bar, list, whole) = ProgramStart.rows(screen, R.id.toolbar, R.id.rvFilteredProjects, R.id.rootContainer)
        assertTrue("$bar $list $whole", bar.first >= whole.first && bar.last < list.first && list.last == whole.last)
        // a line under the toolbar, across the screen, in the dividers' colour
        val divider = screen.findViewById<View>(R.id.divider)
        assertTrue("${divider.width}x${divider.height}", divider.width == screen.width && divider.height > 0)
        assertEquals(activity.getColor(R.color.dark_l4), (divider.background as ColorDrawable).color)
        // the applied filter stands as a chip, its name on it; its cross takes it off and the whole catalogue comes back
        val chips = root.findViewById<View>(R.id.rvAppliedFilters) as ViewGroup
        val chip = ProgramStart.turnUntil(10_000) { chips.getChildAt(0)?.takeIf { it.isShown && it.width > 0 } }!!
        assertEquals(activity.getString(R.string.filter_free), chip.findViewById<TextView>(R.id.tvName).text.toString())
        ProgramStart.tap(chip.findViewById(R.id.vCloseArea))
        assertTrue(ProgramStart.turnUntil(15_000) { true.takeIf { "Northern Lights Precinct" in ProgramStart.visibleText(root) && !chips.isShown } } == true)
    }
}
