/*
 * Base for player overlays. Subclasses build the content view through loadLayout and setUpView.
 * This class wraps that view in an unfocusable frame layout inside the host container and reuses
 * the wrapper when it can be reinserted. It registers itself on the current activity's lifecycle
 * at construction and unregisters in destroy. Touches on the content view go to touchReactioneer.
 */
package ru.lorveren.moretv.common.modules.player.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.SeaApplication
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.modules.player.extensions.frameLayout
import ru.lorveren.moretv.common.modules.player.extensions.insertInto
import ru.lorveren.moretv.common.modules.player.extensions.replaceWith
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithActiveness
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithSwipeControls

abstract class BaseOverlay<ItemType: Item, DelegateType: Overlay.Delegate>(val delegate: DelegateType): Overlay<ItemType>, OverlayWithActiveness, OverlayWithSwipeControls, KodeinGlobalAware, LifecycleObserver
{
    val context: Context by instance()

    protected open val touchReactioneer = BaseOverlayReactioneer(this)

    // Read once during construction. It is null when context is not a SeaApplication or its
    // current activity is not a LifecycleOwner, and then no observer is added.
    private val rootActivityLifecycle: Lifecycle? = getRootActivityLifeCycle()

    init {
        rootActivityLifecycle?.addObserver(this)
    }

    private fun getRootActivityLifeCycle(): Lifecycle?
    {
        return (context as? SeaApplication)?.currentActivity
                ?.let { it as? LifecycleOwner }
                ?.lifecycle
    }

    // Wrapper that holds view. It is kept after an attach so a later attach can reinsert it
    // instead of rebuilding.
    protected var overlayContainer: ViewGroup? = null
    protected var setupCallback: ((View) -> Unit)? = null

    protected var view: View? = null

    protected abstract fun loadLayout(container: ViewGroup): View
    protected abstract fun setUpView(contentView: View)

    // MARK: -
    protected fun rebuildLayout(container: ViewGroup) {
        // A new view is built on every call. If an old one exists, replaceWith puts the new view
        // in its place. The callback runs last, so it sees a view that already has setUpView and
        // the touch listener applied.
        val originView = loadLayout(container)
        view?.replaceWith(originView)
        view = originView
        setUpView(originView)
        setupActivenessReactions()

        setupCallback?.invoke(originView)
    }

    // Clearing both references makes the next attach rebuild from scratch.
    private fun destroyView() {
        overlayContainer?.removeFromSuperView()
        overlayContainer = null
        view = null;

    }

    // MARK: - Overlay
    override fun attachIntoContainer(container: ViewGroup, setupCallback: (View) -> Unit) {
        this.setupCallback = setupCallback

        // When an earlier wrapper can be reinserted, the existing view is reused unchanged. The
        // new callback is still stored for later rebuilds.
        val attached = overlayContainer?.insertInto(container) == true
        if (attached)
            return

        // Leaves view null, so rebuildLayout skips replaceWith.
        destroyView()

        rebuildLayout(container)

        val layout = frameLayout(container.context)

        // do not request focus by default
        layout.isFocusable = false

        container.addView(layout)
        // Index 0 keeps the content below any later children of the wrapper.
        layout.addView(view, 0)
        overlayContainer = layout
    }

    override fun detachFromContainer() {
    }

    override fun destroy() {
        // After this, callbacks and views are released and lifecycle events are no longer
        // received.
        rootActivityLifecycle?.removeObserver(this)
        this.setupCallback = null
        destroyView()
    }

    // MARK: - OverlayWithActiveness
    private fun setupActivenessReactions() {
        // With no view, there is nothing to attach the listener to.
        val overlayView = view ?: return
        overlayView.setOnTouchListener(touchReactioneer)
    }

}
