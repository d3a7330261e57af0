/*
 * Binds one player and one overlay into a single composition. Commands from the owner go down to
 * the player, and player events go up to the overlay and to `playerContext`. Item setup, attaching
 * and detaching always reach the player first and then the overlay. Orientation changes arrive
 * through a `ComponentCallbacks` registered during construction; each change posts a size-mode
 * update to the main thread 100 ms later. `destroy` cancels the latest posted update and
 * unregisters the callbacks. `playerContext` is consulted only when it implements
 * `SizeModeContext` or `VideoFrameContext`; otherwise those calls are silently skipped.
 */
package ru.lorveren.moretv.common.player

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.interfaces.players.FrameLayoutPlayer
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithAds
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerWithQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.modules.player.types.PlaybackState
import ru.lorveren.moretv.common.playercontroller.SizeModeContext
import ru.lorveren.moretv.common.playercontroller.VideoFrameContext
import ru.lorveren.moretv.common.types.Size

abstract class BaseComposition<ItemType : Item, OverlayType, PlayerType> :
    PlayerComposition<ItemType, OverlayType, PlayerType>,
    Overlay.Delegate,
    FrameLayoutOverlay.Delegate,
    OverlayWithQuality.Delegate,
    Player.Delegate,
    FrameLayoutPlayer.Delegate,
    PlayerWithAds.Delegate,
    KodeinGlobalAware where OverlayType : Overlay<ItemType>, OverlayType : FrameLayoutOverlay, OverlayType : BlockableOverlay, OverlayType : OverlayWithQuality,
                       PlayerType : Player<ItemType>, PlayerType : FrameLayoutPlayer, PlayerType : PlayerWithQuality {

    override var delegate: PlayerComposition.Delegate? = null
    override var playerContext: Any? = null

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread
     * triggered the configuration change.
     */
    protected val uiContext = Handler(Looper.getMainLooper())

    protected val context: Context by instance(App)

    /**
     * Only the most recently posted size-mode runnable is kept, and it is the one `destroy`
     * removes from `uiContext`.
     */
    private var pendingSizeModeUpdate: Runnable? = null

    /**
     * Lazy, but first touched by `init`, so the object exists from construction onward.
     */
    private val componentCallback: ComponentCallbacks by lazy {
        object : ComponentCallbacks {
            override fun onConfigurationChanged(configuration: Configuration) {
                // Portrait collapses the player, landscape expands it
                pendingSizeModeUpdate = Runnable {
                    // For example, `ORIENTATION_PORTRAIT` gives `MINIFIED`; landscape or any other
                    // orientation value gives `EXPANDED`.
                    val needSize =
                        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) SizeMode.MINIFIED else SizeMode.EXPANDED

                    (playerContext as? SizeModeContext)?.onRequestSizeMode(needSize)
                    // The context is asked first and the overlay is updated next, whether or not
                    // `playerContext` accepted the request.
                    overlay.setSizeMode(needSize)
                }.also { uiContext.postDelayed(it, 100) }
            }

            override fun onLowMemory() = Unit
        }
    }

    init {
        // Reading `context` here resolves it through the global Kodein container, so that
        // container must be configured before any composition is constructed.
        context.registerComponentCallbacks(componentCallback)
    }

    override fun setTypedItem(item: ItemType) {
        player.set(item)
        overlay.set(item)
    }

    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        player.attachIntoContainer(container)
        overlay.attachIntoContainer(container, setupCallback)
    }

    override fun detachFromContainer() {
        player.detachFromContainer()
        overlay.detachFromContainer()
    }

    override fun destroy() {
        // Cancelled before the overlay is destroyed, because the pending runnable calls
        // `overlay.setSizeMode`.
        pendingSizeModeUpdate?.let { uiContext.removeCallbacks(it) }
        overlay.destroy()
        player.destroy()

        // Without this the application context would keep a reference to this composition after it
        // is destroyed.
        context.unregisterComponentCallbacks(componentCallback)
    }

    override fun errorAppeared(error: Throwable) {
        delegate?.errorAppeared(error)
    }

    override fun play() {
        player.play()
    }

    override fun pause(isPauseEvent: Boolean) {
        player.pause(isPauseEvent = isPauseEvent)
    }

    /**
     * Unlike the rotation path, this only informs the context and leaves the overlay's size mode
     * untouched.
     */
    override fun requestSizeMode(mode: SizeMode) {
        (playerContext as? SizeModeContext)?.onRequestSizeMode(mode)
    }

    override fun requestFillType(fillType: FillType) {
        player.setFillType(fillType)
    }

    /**
     * The size is passed on unchanged to both the overlay and the VideoFrameContext.
     */
    override fun onVideoFrameSizeChanged(size: Size<Int>) {
        overlay.setVideoSize(size)

        (playerContext as? VideoFrameContext)?.onVideoFrameSizeChanged(size)
    }

    override fun onPlaybackStateChanged(state: PlaybackState) {
        overlay.setPlaybackState(state)
    }

    override fun onAdStarted() {
        overlay.blockOverlay()
    }

    override fun onAdFinished() {
        overlay.unblockOverlay(true)
    }

    override val qualityList: List<PlaybackQuality>
        get() = player.qualityList.sortedByDescending { it.vigoValue }

    override fun requestQuality(quality: PlaybackQuality) {
        // Flagged as `Interactive.user`, so the player receives this as a user-made choice.
        player.setQuality(quality, Interactive.user)
    }

    override fun getVideoResolution(): Int? = player.videoResolution
}
