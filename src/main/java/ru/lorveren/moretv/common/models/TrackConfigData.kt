/*
 * Takes the first playlist item and yields its Widevine URL only when that URL is non-empty and
 * the item is paid.
 */
package ru.lorveren.moretv.common.models

class TrackConfigData(
    val data : TrackConfigPlaylist?
) {
    private val item : TrackConfigPlaylistItem?
        get() = data?.playlist?.items?.getOrNull(0)

    val videoUrl : String?
        get() = item?.widevineModularUrl?.run {
            // A null paid flag counts as unpaid.
            if (isNotEmpty() && item?.paid == true) {
                this
            } else null
        }
}
