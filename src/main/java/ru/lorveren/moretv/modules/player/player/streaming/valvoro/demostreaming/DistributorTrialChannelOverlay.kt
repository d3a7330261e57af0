/*
 * Shows a demo channel's overlay, whose single text view displays the item's branding advantage
 * title in the branding colour. The item can arrive before or after the view exists. `set` stores
 * it and binds at once only when a view is present, and `setUpView` binds again once the layout is
 * inflated, so either order ends with the text filled in. The block, unblock, playback-state and
 * fill-type callbacks do nothing, and touches go to a swipe reactioneer whose size mode is fixed
 * at `SizeMode.MINIFIED`.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.ui.PlayerSwipeOverlayReactioneer

class DistributorTrialChannelOverlay<DelegateType>(delegate: DelegateType):
    BaseOverlay<StreamingItem.ValvoroDemoItem, DelegateType>(delegate), BlockableOverlay where DelegateType: Overlay.Delegate, DelegateType: PlayerSwipeDelegate {

    /**
     * Kept here so `bindView` can read the branding; it stays null until `set` is first called.
     */
    var currentItem: StreamingItem.ValvoroDemoItem? = null


    /**
     * Passing the container supplies layout params, while `false` leaves the inflated view
     * unattached.
     */
    override fun loadLayout(container: ViewGroup): View {
        return LayoutInflater.from(container.context)
                .inflate(R.layout.overlay_trial_channel, container, false)
    }

    override fun setUpView(contentView: View) {
        // Binds with whatever item is stored at this moment; before any `set`, the text is null
        // and the colour falls back to white.
        bindView(contentView)

    }

    override fun set(item: StreamingItem.ValvoroDemoItem) {
        super.set(item)
        this.currentItem = item
        // A null `view` means the layout is not loaded yet, and `setUpView` will bind the stored
        // item later.
        val views = view ?: return
        bindView(views)
    }

    fun bindView(view: View) {
        // Without an item, branding or colour value, the elvis fallback `"#ffffff"` paints the
        // text white.
        view.findViewById<TextView>(R.id.advantageText).setTextColor(Color.parseColor(currentItem?.branding?.advantageTitleColor ?: "#ffffff"))
        view.findViewById<TextView>(R.id.advantageText).text = currentItem?.branding?.advantageTitleText
    }

    override fun blockOverlay() {
    }

    override fun unblockOverlay(isAdFinishedEvent: Boolean) {
    }

    override var brightControlState = ControlState()

    override var volumeControlState = ControlState()

    /**
     * The size-mode lambda ignores any state and returns `MINIFIED`, and swipes reach `delegate`
     * as a `PlayerSwipeDelegate`.
     */
    override val touchReactioneer: BaseOverlayReactioneer =
        PlayerSwipeOverlayReactioneer(this, context, delegate) { SizeMode.MINIFIED }

    override var activeness: OverlayActiveness = OverlayActiveness.Active(false)

    override fun setPlaybackState(state: PlaybackState) {
    }

    override fun changeFillType(fillType: FillType) {
    }


}
