/*
 * Shows the app logo, with the image picked once at construction from a remote boolean setting and
 * not from the bound item. A coroutine in the view's own EntityScope reads the setting and then
 * sets the drawable on the main thread. When the view is attached, it pads its top by the
 * safe-area value.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewLogoBinding
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.extensions.safePaddingTop
import ru.lorveren.moretv.common.models.Logo
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class LogoView @kotlin.jvm.JvmOverloads constructor(
    context: Context
) : FrameLayout(context), WidgetView<Logo>, CoroutineScope by EntityScope() {

    private val binding: ViewLogoBinding =
        ViewLogoBinding.inflate(LayoutInflater.from(context), this)

    private val gson = Gson()

    /**
     * The change block is empty, so binding an item never changes the shown logo.
     */
    override var item: WidgetItem<Logo> by didSet(invalidItem()) {}

    init {
        updateLogo()
    }

    // The remote setting decides which logo variant is shown
    private fun updateLogo() {
        launch {
            // true gives the new-font drawable and false the old logo; a failed read or a missing
            // boolean also falls back to the old logo.
            val resId = SettingRiddlerRequest("dobroshriftLogo").read().getOrNull()?.valueBoolean?.let { isNewLogo ->
                when (isNewLogo) {
                    true -> R.drawable.ic_more_dobro_font
                    false -> R.drawable.ic_more_logo
                }
            } ?: R.drawable.ic_more_logo
            // The image is set only on the main thread, whatever thread ran the read.
            withContext(Dispatchers.Main) { binding.ivMoreLogo.setImageResource(resId) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.safePaddingTop().let {
            // Layout params have no setPadding, so this call pads the view itself; reassigning the
            // params makes the view lay out again, and the !! expects params to exist by attach
            // time.
            layoutParams = layoutParams!!.apply {
                setPadding(0, it, 0, 0)
            }
        }
    }
}
