package ru.lorveren.moretv.common.player.controllers

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorveren.moretv.common.models.AutoSwitch

/** The next-episode prompt: it shows once, on the point's own second; a position past the point or a zero countdown never shows it. */
class AutoSwitchControllerTest {

    private fun shows(countdown: Int, vararg positions: Double): List<Boolean> {
        val controller = AutoSwitchController(AutoSwitch(countdown, point = 1470, caption = "Next", projectPosterUrl = null, captionV2 = null, badge = null))
        return positions.map { controller.isShowAutoSwitch(it) }
    }

    @Test
    fun showsOnceOnThePointsSecond() {
        assertEquals(listOf(false, true, false), shows(5, 1469.9, 1470.6, 1470.9))
        assertEquals(listOf(false, false), shows(5, 1469.0, 1471.0))
        assertEquals(listOf(false), shows(0, 1470.0))
    }
}
