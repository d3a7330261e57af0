/*
 * For pre-, mid- and post-rolls with an index of at most 1, sends a GET to a fixed counter address
 * with a random integer from the helper appended; other roll types are ignored.
 */
package ru.lorveren.moretv.common.player

import com.github.kittinunf.fuel.Fuel
import ru.lorveren.models.RollType

internal class ConfigRollCounter(private val helper: VodPlayer<*>.PlaybackHelper) : ((RollType, Int, String) -> Unit) {

    // Only the first two rolls are reported to the counter
    override fun invoke(rollType: RollType, rollIndex: Int, source: String) {
        if (rollIndex > 1) return
        when (rollType) {
            RollType.preroll, RollType.midroll, RollType.postroll -> {
                Fuel.get("https://www.tns-counter.ru/V13a****everest_ru/ru/UTF-8/tmsec=everest_network/" + helper.generateRandomInt()).response()
            }
            else -> Unit
        }
    }
}
