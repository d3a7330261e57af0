/*
 * Drives the on-screen controls overlay for a serial episode during playback on TV. loadLayout
 * inflates the overlay layout and stores its binding. setUpView then uses that binding to hook a
 * D-pad handler onto each action button. Each handler blocks the overlay and forwards the action
 * to the composition delegate. bindUi fills the season/episode subtitle. loadLayout must run
 * before setUpView, because every later step reads the stored binding and skips its work while it
 * is null.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorveren.moretv.androidtv.player.player.VodSerialComposition
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.ControlState
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

/**
 * The item type is limited to serial items, so bindUi can read season and track info from
 * currentItem.
 */
class TvVodSerialOverlay<ItemType : VodItem.SerialItem, DelegateType>(delegate: VodSerialComposition) :
    BaseTvOverlay<ItemType, VodSerialComposition>(delegate)
    where DelegateType : Overlay.Delegate, DelegateType : OverlayWithProgress.Delegate,
          DelegateType : ChangeQualityOverlay,
          DelegateType : SearchAgainOverlay, DelegateType : FrameLayoutOverlay.Delegate,
          DelegateType : OverlayWithQuality.Delegate,
          DelegateType : BuyerOverlay {

    /**
     * Inflates without attaching to the container, keeps the binding for the other methods, and
     * returns the root wrapped in a TvKeyEventReactioneer instead of the bare root.
     */
    override fun loadLayout(container: ViewGroup): View {
        val binding = FragmentVodOverlayBinding.inflate(
            container.context.layoutInflater, container, false
        )
        this.binding = binding
        return TvKeyEventReactioneer(binding.root)
    }

    /**
     * The base setup runs first. If the binding is still null, no listeners are attached and
     * bindUi is not called from here.
     */
    override fun setUpView(contentView: View) {
        super.setUpView(contentView)
        binding?.let { outer ->
            outer.turnOffAdvert.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // The overlay is blocked before the delegate is called, and the handler
                    // returns true to consume the press.
                    blockOverlay()
                    delegate.buyItem()
                    return@setOnKeyListener true
                }

                // Any other key or action returns false, so arrow keys keep their default focus
                // navigation.
                false
            }

            outer.errorResponseBtn.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    delegate.errorResponse()
                    return@setOnKeyListener true
                }

                false
            }


            outer.favoriteBtn.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    delegate.addToFavorites()
                    return@setOnKeyListener true
                }
                false
            }

            outer.likeBtn.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    // The like and dislike buttons call the same delegate method and differ only
                    // in the ImpressionsType they pass.
                    delegate.sendLike(ImpressionsType.like)
                    return@setOnKeyListener true
                }
                false
            }

            outer.dislikeBtn.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    delegate.sendLike(ImpressionsType.dislike)
                    return@setOnKeyListener true
                }
                false
            }

            outer.btnChangeQuality.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    // The quality button passes its own view to the delegate along with the
                    // request.
                    delegate.showDialogChangeQuality(outer.btnChangeQuality)
                    return@setOnKeyListener true
                }
                false
            }

            outer.searchAgain.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                    blockOverlay()
                    delegate.searchAgain()
                    return@setOnKeyListener true
                }

                false
            }

            // Runs after all listeners are attached, so the subtitle and promo handler are set on
            // fully wired views.
            bindUi()
        }
    }

    /**
     * Does nothing unless both the current item and its season are non-null.
     */
    override fun bindUi() {
        super.bindUi()
        val item = currentItem
        if (item != null) {
            val season = item.info?.season
            if (season != null) {
                val track = currentItem?.info?.track
                // The view writes run in a coroutine on the Main dispatcher, so they land on the
                // UI thread whatever thread called bindUi.
                launch(Dispatchers.Main) {
                    binding?.let {
                        // A PROMO track shows its own title. Otherwise season 2 with numInSeason 5
                        // gives "2 сезон 5 cерия".
                        it.subTitle.text = if (track?.viewType == TrackType.PROMO) {
                            track.title
                        } else {
                            "${season.number} сезон ${track?.numInSeason} cерия"
                        }
                        // The promo button's listener is set again on each bindUi, replacing any
                        // earlier one. The null-safe call skips this when the button is absent.
                        simpleButtonPromo?.setOnKeyListener { _, keyCode, event ->
                            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN) {
                                blockOverlay()
                                delegate.buyItem()
                                return@setOnKeyListener true
                            }

                            false
                        }

                    }
                }
            }
        }
    }

    /**
     * Fill type changes are ignored by this overlay.
     */
    override fun changeFillType(fillType: FillType) {
    }

    /**
     * Each instance starts with its own default ControlState for brightness and for volume.
     */
    override var brightControlState: ControlState = ControlState()

    override var volumeControlState: ControlState = ControlState()
}
