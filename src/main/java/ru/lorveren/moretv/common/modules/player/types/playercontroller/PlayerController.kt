/*
 * Runs playback by picking, from process-wide registered factories, the first composition that
 * supports a given item, and reuses it while the active composition's class matches that factory's
 * type. Host views are attached through a black, clickable FrameLayout wrapper; the container and
 * setup callback are remembered so a composition created later by set attaches into the same
 * place. Play, pause and overlay tweaks go to the active composition, the overlay ones only when
 * its overlay implements the matching capability interface. Composition errors reach playerContext
 * when it implements Delegate, and after destroy set does nothing.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerComposition
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerCompositionFactory
import ru.lorveren.moretv.common.modules.player.interfaces.PlayerLifecycle
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.player.interfaces.players.Player

class PlayerController : PlayerLifecycle, PlayerComposition.Delegate {
    companion object {
        /**
         * Shared by every controller; registration order decides priority, because set takes the
         * first factory that supports the item, and an already registered factory is ignored.
         */
        private val registeredCompositions = arrayListOf<PlayerCompositionFactory>()
        fun register(compositionFactory: PlayerCompositionFactory) {
            if (registeredCompositions.contains(compositionFactory)) return
            registeredCompositions.add(compositionFactory)
        }
    }

    /**
     * Also serves as the error receiver: delegate is this same object cast to Delegate.
     */
    var playerContext: Any? = null

    set(newPlayerContext) {
        field = newPlayerContext
        activeComposition?.playerContext = field
    }

    private var activeComposition: PlayerComposition<*, *, *>? = null
    /**
     * Null when the context does not implement Delegate, so errors are dropped.
     */
    private val delegate: PlayerController.Delegate?
        get() = playerContext as? Delegate

    private var wrapper: FrameLayout? = null

    private var thisIsDestroyed: Boolean = false
    /**
     * Set and cleared together with wrapper, so this is non-null only while attached.
     */
    private var storedState: AttachState? = null
    /**
     * Read only when set creates a composition; later changes do not reach the current overlay.
     */
    var isRestartWatchingEnabled: Boolean = true
    var isVisibleSearchAgainButton: Boolean = false

    fun set(item: Item) {
        if (thisIsDestroyed) return
        val supportedType = registeredCompositions.firstOrNull {
            it.doesSupportType(item)
        } ?: throw Exception("There is no registered composition for type '${item::class}'")

        val active = activeComposition

        // E.g. two items whose factory type equals the active class keep one composition and only
        // get setPlayerItem.
        val mustReSetupComposition = active == null || active::class != supportedType.type

        if (mustReSetupComposition) {
            // The old composition is destroyed before its replacement is created.
            activeComposition?.destroy()
            val composition = supportedType.create()
            composition.playerContext = playerContext
            composition.delegate = this

            storedState?.let {
                // While attached, wrapper is non-null, so this normally attaches into the existing
                // wrapper.
                composition.attachIntoContainer(wrapper ?: it.container, it.setupCallback)
            }

            if(!isRestartWatchingEnabled){
                (composition.overlay as? DisableableRestartWatching)?.disableRestartWatching()
            }
            (composition.overlay as? HandleSearchAgainBtn)?.enableSearchAgain(isVisibleSearchAgainButton)

            activeComposition = composition
        }

        // Runs for both reused and new compositions.
        activeComposition?.setPlayerItem(item) ?: throw Exception("There is no registered composition for ${item::class}")
    }

    fun play(context: Interactive = Interactive.user) {
        // Does nothing until set has created a composition.
        val active = activeComposition ?: return
        (active.player as Player<*>).play(context)
    }

    fun pause(context: Interactive = Interactive.user) {
        val active = activeComposition ?: return
        (active.player as Player<*>).pause(context)
    }

    /**
     * Called by the composition, since set makes this controller its delegate.
     */
    override fun errorAppeared(error: Throwable) {
        delegate?.playerControllerGotError(this, error)
    }

    // MARK: - Untethering from Overlay
    fun unlockOverlay() {
        (activeComposition?.overlay as? BlockableOverlay)?.unblockOverlay()
    }

    // MARK: - Managing Item container
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (view: View) -> Unit) {
        // Any previous wrapper is removed first, so repeated attaches leave only one.
        val wrapper = this.wrapContent(container, setupCallback)
        activeComposition?.attachIntoContainer(wrapper, setupCallback)
    }

    override fun detachFromContainer() {
        // Clearing the stored state here means a later set will not attach a new composition.
        this.unwrapContent()
        activeComposition?.detachFromContainer()
    }

    private class AttachState(val container: ViewGroup, val setupCallback: (view: View) -> Unit)

    private fun wrapContent(container: ViewGroup, setupCallback: (view: View) -> Unit): ViewGroup {
        this.unwrapContent()
        storedState = AttachState(container, setupCallback)

        val newWrapper = FrameLayout(container.context)

        /**
         * Being clickable, the wrapper consumes touches its children do not handle.
         */
        newWrapper.setBackgroundColor(Color.BLACK)
        newWrapper.isFocusable = false
        newWrapper.isClickable = true

        wrapper = newWrapper
        container.addView(newWrapper)

        return newWrapper
    }

    /**
     * Safe to call repeatedly; with no wrapper it only clears state.
     */
    private fun unwrapContent() {
        wrapper?.let {
            it.removeFromSuperView()
        }
        wrapper = null
        storedState = null
    }

    // MARK: - Hiding Embedded element
    fun hidePurchaseBtn() {
        (activeComposition?.overlay as? HideblePurchaseBtn)?.hidePurchaseBtn()
    }

    // MARK: - MarkbleFavoriteBtn
    fun markFavoriteBtn(inFavorites: Boolean) {
        (activeComposition?.overlay as? MarkebleFavoriteBtn)?.markFavoriteBtn(inFavorites)
    }

    // MARK: - MarkbleLikeBtn
    fun markLikeBtn(likePressed: ImpressionsType, impressionType: ImpressionsType) {
        (activeComposition?.overlay as? MarkebleLikeBtn)?.markLikeBtn(likePressed, impressionType)
    }

    // MARK: - HideableAdditionalControls
    fun hideAdditionalControls() {
        (activeComposition?.overlay as? HideableAdditionalControls)?.hideAdditionalControls(true)
    }

    fun showAdditionalControls() {
        (activeComposition?.overlay as? HideableAdditionalControls)?.showAdditionalControls(true)
    }

    // MARK: - HideableContinueWatchingControls
    fun setRestartCallback(restartCallback: () -> Unit) {
        (activeComposition?.overlay as? HideableContinueWatchingControls)?.setRestartCallback(restartCallback)
    }

    // MARK: - Destroying
    override fun destroy() {
        // The wrapper goes before the composition, and the flag makes later set calls return
        // early.
        this.unwrapContent()
        activeComposition?.destroy()
        thisIsDestroyed = true
    }

    /**
     * Implemented by whatever object is assigned to playerContext to receive errors.
     */
    interface Delegate {
        fun playerControllerGotError(controller: PlayerController, error: Throwable)
    }
}
