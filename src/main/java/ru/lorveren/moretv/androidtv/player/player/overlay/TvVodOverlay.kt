/*
 * Builds the TV overlay for a movie item on top of BaseTvOverlay and connects its buttons to a
 * delegate that must implement every interface in the where clause. loadLayout inflates the
 * overlay layout, keeps the binding in the inherited field and returns the root wrapped in
 * TvKeyEventReactioneer. setUpView, which uses that binding, must come after loadLayout. It sets
 * key listeners so that the centre D-pad press on buy, error response, favourite, like, dislike,
 * quality and search-again first calls blockOverlay and then the matching delegate method.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.ProgressSelector
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

/**
 * The delegate is typed against all of these interfaces at once, because the key handlers below
 * call buyItem, errorResponse, addToFavorites, sendLike, showDialogChangeQuality and searchAgain
 * on the same object.
 */
class TvVodOverlay<ItemType : VodItem.MovieItem, DelegateType>(
    delegate: DelegateType,
) : BaseTvOverlay<ItemType, DelegateType>(
    delegate,
) where DelegateType : BaseComposition<*, *, *>,
        DelegateType : OverlayWithProgress.Delegate,
        DelegateType : OverlayWithAutoSwitch.Delegate,
        DelegateType : Overlay.Delegate,
        DelegateType : FrameLayoutOverlay.Delegate,
        DelegateType : OverlayWithQuality.Delegate,
        DelegateType : BuyerOverlay,
        DelegateType : FavoriteOverlay,
        DelegateType : LikeOverlay,
        DelegateType : ErrorResponseOverplay,
        DelegateType : SearchAgainOverlay,
        DelegateType : TrackSelector,
        DelegateType : ProgressSelector,
        DelegateType : ChangeQualityOverlay {

    override fun changeFillType(fillType: FillType) {
        // TODO: not implemented
    }

    /**
     * Each overlay instance starts with its own default ControlState for brightness and for
     * volume.
     */
    override var brightControlState = ControlState()
    override var volumeControlState = ControlState()

    override fun loadLayout(container: ViewGroup): View {
        // The layout is inflated without attaching it to the container. The binding is kept so
        // that setUpView can wire the buttons, and the returned root is wrapped in
        // TvKeyEventReactioneer rather than returned directly.
        val itemBinding = FragmentVodOverlayBinding.inflate(container.context.layoutInflater, container, false)
        binding = itemBinding
        return TvKeyEventReactioneer(itemBinding.root)
    }

    override fun setUpView(contentView: View) {
        // The base setup runs first. If binding is still null because loadLayout has not run, no
        // button gets a listener.
        super.setUpView(contentView)
        binding?.let { binding ->
            binding.turnOffAdvert.setOnKeyListener { _, keyCode, event ->
                when {
                    // Each handler acts only on the ACTION_DOWN of DPAD_CENTER and returns true to
                    // consume it. The matching ACTION_UP and all other keys return false, so D-pad
                    // navigation between the buttons still works. blockOverlay always runs before
                    // the delegate call.
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        delegate.buyItem()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.errorResponseBtn.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        delegate.errorResponse()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.favoriteBtn.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        delegate.addToFavorites()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.likeBtn.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        // Like and dislike share sendLike and differ only in the ImpressionsType
                        // they pass.
                        delegate.sendLike(ImpressionsType.like)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.dislikeBtn.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        delegate.sendLike(ImpressionsType.dislike)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.btnChangeQuality.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        // The quality button's own view is handed to the delegate together with
                        // the request to show the quality dialog.
                        delegate.showDialogChangeQuality(binding.btnChangeQuality)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            binding.searchAgain.setOnKeyListener { _, keyCode, event ->
                when {
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN -> {
                        blockOverlay()
                        delegate.searchAgain()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }
}
