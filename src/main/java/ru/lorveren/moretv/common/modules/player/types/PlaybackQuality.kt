/*
 * Maps bitrates and player Quality values to quality levels. Each level has a display caption and
 * a vigoValue.
 */
package ru.lorveren.moretv.common.modules.player.types

import ru.welsavia.channelone.tv1player.entities.Quality

enum class PlaybackQuality(val bitrates: IntRange, val caption: String, val vigoValue: Int)
{
    /**
     * The empty range means no bitrate ever selects AUTO.
     */
    AUTO(IntRange.EMPTY, "\u0410\u0432\u0442\u043e", 100),
    FULL_HD(4902000 until Integer.MAX_VALUE - 1, "Full HD 1080p", 6),
    HD(2451000 until 4902000, "\u0412\u044b\u0441\u043e\u043a\u043e\u0435 720\u0440", 5),
    SD(1126000 until 2451000, "\u0421\u0440\u0435\u0434\u043d\u0435\u0435 480\u0440", 4),
    LOW(0 until 1126000, "\u041d\u0438\u0437\u043a\u043e\u0435 360\u0440", 3);

    companion object
    {
        // Ordered from low to high. AUTO is left out, so bitrate lookup returns only concrete
        // levels.
        val concreteQualities = listOf(LOW, SD, HD, FULL_HD)
        fun playbackQualityFor(bitrate: Int): PlaybackQuality? {
            // The upper bounds are exclusive, so 2451000 gives HD. Negative bitrates give null.
            return concreteQualities.firstOrNull { it.bitrates.contains(bitrate) }
        }

        fun playbackQualityFor(quality: Quality): PlaybackQuality {
            // Low, Middle and High map to LOW, SD and HD, and any other Quality falls back to
            // AUTO.
            return when(quality) {
                is Quality.Low -> LOW
                is Quality.Middle -> SD
                is Quality.High -> HD

                else -> AUTO
            }
        }

    }

}
