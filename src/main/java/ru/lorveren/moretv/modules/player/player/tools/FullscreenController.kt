/*
 * Hides the activity's system bars while enabled and restores them when disabled, picking the
 * mechanism by API level. On R and later a WindowInsetsControllerCompat hides or shows the bars;
 * older versions OR immersive visibility bits and translucent window flags into the current ones,
 * then write back the values captured at construction. On those older versions a visibility
 * listener, registered only between enable and disable, re-hides the bars after a delay.
 */
package ru.lorveren.moretv.modules.player.player.tools

import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.Instance
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.common.utils.EntityScope

class FullscreenController : KodeinGlobalAware, View.OnSystemUiVisibilityChangeListener, CoroutineScope by EntityScope() {

  private val context: Context by Instance(TT(object : TypeReference<Context>() {}), App)

  /**
   * Captured once at construction from the activity's decor view, or 0 when no activity is
   * reachable; showSystemUI writes it back whole on pre-R devices.
   */
  private val initialFullscreenVisibilityFlags = getView()?.systemUiVisibility ?: 0

  /**
   * Window flags captured at construction, or 0 without an activity; reapplied after the
   * translucent flags are cleared.
   */
  private val initialWindowFlags = getWindow()?.attributes?.flags ?: 0

  /**
   * Resolved again on every access, so when the context yields no activity the callers get null
   * and skip their work.
   */
  private val initialWindow
    get() = context.activity()?.window

  private val initialView
    get() = context.activity()?.window?.decorView

  private val fullscreenVisibilityFlags =
    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE

  private val windowFlags: Int =
    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
  private var hideJob: Job? = null
  private var enabled = false

  private fun getView() = initialView
  private fun getWindow() = initialWindow

  @Synchronized
  private fun hideSystemUI() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      getWindow()?.let { window ->
        WindowInsetsControllerCompat(window, window.decorView).apply {
          hide(WindowInsetsCompat.Type.systemBars())
          systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
      }
    } else {
      getView()?.run { systemUiVisibility = systemUiVisibility or fullscreenVisibilityFlags }
      getWindow()?.run { addFlags(windowFlags) }
    }

  private fun showSystemUI() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      getWindow()?.let { window ->
        WindowInsetsControllerCompat(window, window.decorView).apply {
          show(WindowInsetsCompat.Type.systemBars())
          systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
      }
    } else {
      // Resets to the captured value instead of removing only fullscreenVisibilityFlags, so bits
      // set before construction come back.
      getView()?.run { systemUiVisibility = initialFullscreenVisibilityFlags }

      getWindow()
        ?.run {
          clearFlags(windowFlags)
          // Clearing first and then setting only the captured bits leaves the translucent flags
          // off unless they were present at construction.
          setFlags(initialWindowFlags, initialWindowFlags)
        }
    }

  fun enable() {
    // The guard makes repeated calls no-ops, so the listener is registered once and disable only
    // undoes a real enable.
    if (enabled) return
    enabled = true
    hideSystemUI()

    getView()?.setOnSystemUiVisibilityChangeListener(this)
  }

  fun disable() {
    if (!enabled) return
    enabled = false
    showSystemUI()
    // Cancels a pending re-hide so it cannot hide the bars again after the UI was restored.
    hideJob?.cancel()
    getView()?.setOnSystemUiVisibilityChangeListener(null)
  }

  override fun onSystemUiVisibilityChange(visibility: Int) {
    // Each change cancels the previous job, so the bars are hidden again 2000 ms after the last
    // visibility change.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      hideJob?.cancel()
      if (!enabled) return
      hideJob = GlobalScope.launch(Dispatchers.Main) {
        delay(2000)
        hideSystemUI()
      }
    }
  }
}
