package ru.lorveren.moretv.modules.category

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** The Catalogue tab, opened from the phone's start, shows the stub server's grid of each type without a search. */
@RunWith(RobolectricTestRunner::class)
class PhoneCatalogueTest {

    @Test
    fun catalogueTabShowsTheGridOfTheTypePicked() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-catalogue")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(1)!!.select()
        val root = activity.window.decorView
        // the first type, series: the stub's grid "tvseries" opens with its shelf "Popular series"
        val series = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(root).takeIf { "Popular series" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), series != null && "Сериалы" in series)
        // films: the grid "films" opens with its slider, whose first project is The Last Ferry
        activity.findViewById<TabLayout>(R.id.projectTypeTabs).getTabAt(1)!!.select()
        val films = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(root).takeIf { "The Last Ferry" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), films != null)
        // the chosen type's word reads on the tab row
        val tabs = activity.findViewById<TabLayout>(R.id.projectTypeTabs)
        val row = (tabs.background as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0), row) >= 3)
    }
}
