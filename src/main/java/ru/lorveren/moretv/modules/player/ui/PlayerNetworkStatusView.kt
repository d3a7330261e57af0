package ru.lorveren.moretv.modules.player.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.DisplayCutout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewPlayerNetworkStatusBinding

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.CutoutPosition
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getStatusBarHeight
import ru.lorveren.moretv.common.extensions.topCutoutDescription
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

/**
 * Strip under the status bar that shows lost and restored connection, driven by reachability
 * events while attached to a window.
 */
class PlayerNetworkStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), KodeinGlobalAware, NetworkReachabilityService.Listener, CoroutineScope {

    var listener: PlayerNetworkStatusViewListener? = null

    private var hideJob: Job? = null

    /**
     * Owns its Job, which is cancelled on detach and never recreated, so the view's coroutines run
     * only until the first detach.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    /**
     * Enumeration contains 3 value:
     * hidden
     * networkNotAvailable
     * networkIsAvailable
     */
    private enum class State {
        // hidden covers any status that is neither Reachable nor NotReachable.
        hidden, networkNotAvailable, networkIsAvailable
    }

    /**
     * Binding reference
     */
    private val binding: ViewPlayerNetworkStatusBinding = ViewPlayerNetworkStatusBinding.inflate(LayoutInflater.from(context), this)

    /**
     * [NetworkReachabilityService] instance
     */
    private val networkReachabilityService: NetworkReachabilityService by instance()

    /**
     * Current [State] of the view
     */
    private var viewState = State.hidden
        set(value) {
            // Must run before the assignment: visualizeState needs the old value, and once field
            // is updated both arguments would match and nothing would be drawn.
            visualizeState(field, value)
            field = value
        }

    /**
     * Method responsible for transition between [State]s
     * @param lastState previous [State]
     * @param newState current [State] which should be set
     */
    private fun visualizeState(lastState: State, newState: State) {
        // Repeated statuses are ignored, so the hide timer is not restarted.
        if (lastState == newState) return
        TransitionManager.beginDelayedTransition(parent as? ViewGroup)
        if (newState == State.networkNotAvailable) {
            drawNotReachableState()
        } else if (lastState == State.networkNotAvailable && newState == State.networkIsAvailable) {
            drawReachableState()
        }
    }

    /**
     * Event taking place on Configuration change
     * @param newConfig The new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutParams()
    }

    /**
     * Function checking display cutout
     * @param displayCutout DisplayCutout object
     * @return int
     */
    private fun checkCutout(displayCutout: DisplayCutout?): Int {
        if (displayCutout == null) return 0
        val decorView = context.activity()?.window?.decorView
        // Only a cutout centred at the top gets the inset as padding plus 24dp of extra height;
        // any other position clears the padding.
        val cutoutPosition = displayCutout.topCutoutDescription(decorView).cutoutPosition
        val topInset = displayCutout.safeInsetTop

        return if (cutoutPosition == CutoutPosition.center) {
            setPadding(0, topInset, 0, 0)
            24.getDp()
        } else {
            setPadding(0, 0, 0, 0)
            0
        }
    }

    /**
     * Event taking place when view is attached to window
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLayoutParams()
        networkReachabilityService.multicast.addDelegate(this)
    }

    /**
     * Updates layout parameters depending on SDK version
     */
    private fun updateLayoutParams() {
        // Assumes layoutParams is already set, which is true once attached to a parent.
        val params = layoutParams
        // Cutout insets exist only from API 28. A null cutout still reaches checkCutout, which
        // returns 0.
        val cutoutHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) context.activity()?.window?.decorView?.rootWindowInsets?.displayCutout.let { checkCutout(it) } else 0
        // For example, with a centred cutout the height is the status bar height plus 24dp.
        params.height = context.getStatusBarHeight() + cutoutHeight

        layoutParams = params
    }

    /**
     * When view is detached from window needs cancel coroutine context and remove listener from [NetworkReachabilityService]
     */
    override fun onDetachedFromWindow() {
        // Unsubscribes first so that no further status arrives after the scope is cancelled.
        networkReachabilityService.multicast.removeDelegate(this)
        coroutineContext.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Here you teach the view how to behave according to [NetworkReachability.Status]
     * @param status current status of the networkRechability
     */
    override fun networkStatusChanged(status: NetworkReachability.Status) {
        viewState = when (status) {
            is NetworkReachability.Status.Reachable -> State.networkIsAvailable
            is NetworkReachability.Status.NotReachable -> State.networkNotAvailable
            else -> State.hidden
        }
    }

    /**
     * Draws state of the devise attached to reachable network
     */
    private fun drawReachableState() {
        setBackgroundResource(R.color.network_is_available_container_color)
        binding.statusText.text = resources.getString(R.string.connectionIsAvailable)
        // The 2-second wait runs off the main thread, and the listener is called on Main because
        // it changes views.
        hideJob = launch {
            delay(2000L)
            withContext(Dispatchers.Main) { listener?.changeNetworkStatusViewState(isVisible = false) }
        }
    }

    /**
     * Draws state of the devise detached from a net
     */
    private fun drawNotReachableState() {
        // The view only shows itself; hiding it again is left to the listener.
        hideJob?.cancel()
        visibility = VISIBLE
        setBackgroundResource(R.color.network_error_container_color)
        binding.statusText.text = resources.getString(R.string.lostConnectionText)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Stays gone until the first loss of connection.
        visibility = GONE
    }
}
