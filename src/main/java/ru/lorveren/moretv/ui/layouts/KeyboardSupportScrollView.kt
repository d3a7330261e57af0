/*
 * Broadcasts the on-screen keyboard height to KeyboardSizeResult subscribers after each global
 * layout while the view is attached. The listener subtracts the bottom of the visible window frame
 * from the content view's height, and attach and detach add and remove it.
 */
package ru.lorveren.moretv.ui.layouts

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout

import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.modules.search.views.KeyboardSizeResult

class KeyboardSupportScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Listener to notify subscribers about keyboard size changes
    private val onGlobalLayoutListener = OnGlobalLayoutListener {
        // If the context is not an Activity, every lookup below yields null, r stays empty and 0
        // is broadcast.
        val activity = ((context as? Activity))
        val window = activity?.window
        val rootView = window?.decorView?.findViewById<View>(android.R.id.content)
        val r = Rect()
        // r will be populated with the coordinates of your view that area still visible.
        window?.decorView?.getWindowVisibleDisplayFrame(r)

        // For example, a 1920 px content view with a visible frame ending at 1200 gives 720. The
        // result is not clamped, so it can be zero or negative.
        notifyKeyboardChanged((rootView?.height ?: 0) - r.bottom)
    }

    private fun notifyKeyboardChanged(keyboardSize: Int?) {
        keyboardSize ?: return
            Broadcaster.notify(KeyboardSizeResult::class) {
                it.keyboardSizeChanged(keyboardSize)
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

}
