package ru.lorveren.moretv.common.player

object RollsTypeFactory {
    /**
     * Reads the ad controller's roll positions, given as fractions of the content: 0 is the start,
     * 1 the end, anything between a mid-roll; positions outside 0..1 are skipped. A pause roll is
     * added when any roll is scheduled and the ad time limit (seconds) leaves room for ads.
     */
    fun getRollsFromMid(mid: List<Double>, adsMaxTime: Int): Set<AdsRollType> {
        val rolls = mid.filter { it in 0.0..1.0 }.mapTo(mutableSetOf()) {
            when (it) {
                0.0 -> AdsRollType.PREROLL
                1.0 -> AdsRollType.POSTROLL
                else -> AdsRollType.MIDROLL
            }
        }
        if (rolls.isNotEmpty() && adsMaxTime > 0) rolls.add(AdsRollType.PAUSE)
        return rolls
    }
}
