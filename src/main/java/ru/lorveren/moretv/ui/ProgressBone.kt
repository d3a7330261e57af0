/*
 * Shows one shared loading overlay in the current MoreActivity and hides it again, counting nested
 * lock and unlock calls so that the overlay stays up until every lock has been matched by an
 * unlock. A mutex guards the counter, and all view changes and listener notifications are switched
 * to the main thread. Only the first lock and any unlock that leaves the count at zero change the
 * overlay's visibility and tell ProgressBoneListener subscribers through Broadcaster. The opaque
 * flag and unlock also change the overlay background between a black colour resource and a
 * translucent colour.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.navigation.MoreActivity

object ProgressBone : KodeinGlobalAware, CoroutineScope by EntityScope() {

    val context: Context by instance(App)

    /**
     * Number of lock calls not yet matched by an unlock; it is only read or changed while holding
     * mutex, and unlock keeps it from going below zero.
     */
    private var counter: Int = 0

    private val mutex = Mutex()

    /**
     * Looked up again on every access, so the overlay follows whichever activity the context
     * currently resolves to; when that is not a MoreActivity, these getters return null and the
     * view updates below do nothing.
     */
    private val moreActivity: MoreActivity? get() = context.activity() as? MoreActivity

    private val loaderLayout: View? get() = moreActivity?.findViewById(R.id.rootProgress)

    private val loaderProgressBar: View? get() = moreActivity?.findViewById(R.id.rootProgressBar)

    /**
     * Example: three lock calls give counts 1, 2 and 3, but only the first shows the overlay and
     * notifies listeners.
     */
    suspend fun lock(opaque: Boolean = false, showLoader: Boolean = true) = mutex.withLock {
        if (++counter == 1) {
            withContext(Dispatchers.Main) {
                // With showLoader false the overlay still blocks the screen, but its progress bar
                // is hidden.
                loaderProgressBar?.visibility = if (showLoader) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                loaderLayout?.visibility = View.VISIBLE
                Broadcaster.notify(ProgressBoneListener::class) {
                    it.progressBoneState(State.show)
                }
            }
        }

        // There can be a change of state from opaque to transparent and back
        if (counter > 0 && opaque) {
            // Runs on every lock with opaque true, including nested ones, so a later call can
            // darken an overlay that is already showing.
            withContext(Dispatchers.Main) {
                loaderLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ru.lorveren.moretv.cast.R.color.black_l0
                    )
                )
            }
        }
    }


    /**
     * Fire-and-forget form of lock with default arguments, run on the IO dispatcher in this
     * object's own scope.
     */
    fun lockAsync() {
        launch(Dispatchers.IO) { lock() }
    }

    suspend fun unlock() = mutex.withLock {
        if (counter > 0) {
            counter--
        }
        // Also true when the count was already zero, so an extra unlock hides the overlay and
        // sends hide to listeners again.
        if (counter == 0) {
            withContext(Dispatchers.Main) {
                loaderLayout?.visibility = View.INVISIBLE
                Broadcaster.notify(ProgressBoneListener::class) {
                    it.progressBoneState(State.hide)
                }

                // Puts back the translucent background so the next lock starts translucent unless
                // it asks for opaque.
                loaderLayout?.setBackgroundColor(
                    Color.parseColor("#cc000000")
                )
            }
        }
    }

    suspend fun hideKeyboard() {
        withContext(Dispatchers.Main) { context.hideKeyboard() }
    }

    /**
     * Fire-and-forget form of unlock, launched like lockAsync.
     */
    fun unlockAsync() {
        launch(Dispatchers.IO) {
            unlock()
        }
    }

    enum class State {
        show, hide
    }

    interface ProgressBoneListener {
        fun progressBoneState(state: State)
    }
}
