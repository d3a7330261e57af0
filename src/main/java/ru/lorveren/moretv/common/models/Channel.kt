/*
 * Holds one channel's decoded data, and its identity rests on id and availability rather than on
 * every field.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery

class Channel(
    val id: Int,
    val title: String,
    val logo: String,
    override val availability: Availability,
    val dashUrl: String?,
    val channelColorGallery: Gallery,
    val channelBlackWhiteGallery: Gallery,
    val genres: List<Genre>,
    val valvoroAndroidSDK: String?,
    val valvoroAndroidTVSDK: String?
) : WithAvailability {

    @Deprecated("WTF?!")
    var isSelected: Boolean = false

    // Equality considers only the id and whether the channel is available
    override fun equals(other: Any?): Boolean {
        return (other is Channel
                && id == other.id
                && availability.isAvailable == other.availability.isAvailable
                )
    }

    /**
     * Hashing only id stays consistent with equals, because equal channels always share an id. For
     * example, two channels with id 5, one available and one not, are unequal but hash the same.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
