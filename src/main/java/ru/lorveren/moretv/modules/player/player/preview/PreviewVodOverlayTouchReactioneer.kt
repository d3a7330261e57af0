/*
 * Forwards taps on the preview overlay into its state system as an OverlayTouch mutation.
 */
package ru.lorveren.moretv.modules.player.player.preview

import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer

internal class PreviewVodOverlayTouchReactioneer(
    private val overlay: PreviewVodOverlay
) : BaseOverlayReactioneer(overlay) {

    /**
     * The base handling runs first, and then the overlay system receives the mutation.
     */
    override fun onClick() {
        super.onClick()
        overlay.system.mutate(PreviewVodOverlay.Mutation.OverlayTouch)
    }
}
