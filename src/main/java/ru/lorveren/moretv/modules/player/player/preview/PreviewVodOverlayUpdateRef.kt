/*
 * Returns a reference to update that stays bound to the given overlay instance.
 */
package ru.lorveren.moretv.modules.player.player.preview

internal fun previewVodOverlayUpdateRef(overlay: PreviewVodOverlay)= overlay::update
