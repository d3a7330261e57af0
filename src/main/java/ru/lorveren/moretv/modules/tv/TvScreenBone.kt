/*
 * Builds a tab screen from two child bones, which are created and added as children of this
 * phalanx when it is constructed. The index of the selected tab is the shared state: changing it
 * or activating the bone posts a page-view event, and changing it also calls notifyChange so the
 * fragment can follow. Scroll-to-top requests are passed on to the bone of the selected tab.
 */
package ru.lorveren.moretv.modules.tv

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.modules.tv.onair.OnAirBone
import ru.lorveren.moretv.navigation.ScrollableToTop

class TvScreenBone : Phalanx(), FirstLvlBone, KodeinGlobalAware, ScrollableToTop {
    override val seed = { TvScreenFragment() }

    private val analyticService: AnalyticService by instance()

    /**
     * Each child is added before the list is built, so index 0 is the on-air bone and index 1 is
     * the program bone; the fragment relies on this order.
     */
    val tabs: List<Pair<String, Any>> = kotlin.run {
        val onAir = OnAirBone()
        add(onAir)

        val program = TVProgramBone()
        add(program)

        listOf("Сейчас в эфире" to onAir, "Телепрограмма" to program)
    }

    var selectedTab = 0
        set(value) {
            // Setting the current value again does nothing, which avoids a duplicate page view and
            // a needless change notification.
            if (field == value) return

            field = value
            sendPageViewEvent()
            notifyChange()
        }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            if (value) {
                sendPageViewEvent()
            }
        }

    private fun sendPageViewEvent() {
        // Any index other than 0 or 1 posts no event.
        when (selectedTab) {
            0 -> {
                analyticService.post(PageViewEvent("live"))
            }
            1 -> {
                analyticService.post(PageViewEvent("tv_programm"))
            }
        }
    }

    /**
     * Uses the second element of the selected pair, so selectedTab must be a valid index into
     * tabs.
     */
    override fun scrollToTop() {
        (tabs[selectedTab].second as ScrollableToTop?)?.scrollToTop()
    }
}
