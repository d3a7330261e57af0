/*
 * Renders a PopupBone's data as a popup. After the layout inflates, the view is raised above its
 * siblings. The icon, title, description and one styled button per entry are then filled in from
 * bone.popupData. Each button runs its callback and then navigates back, and tapping the back area
 * navigates back as well.
 */
package ru.lorveren.moretv.common.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView

import com.elbenia.videomore.R

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.load
import ru.lorveren.moretv.common.types.PopupButtonTypes
import ru.lorveren.moretv.common.ui.popup.PopupDataButton

class PopupFragment : BaseFragment<PopupBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting z needs API 21. Older versions instead move the view to the end of its parent's
        // drawing order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) view.z= 100F
        else view.bringToFront()
        setupData()
    }

    private fun setupData() {

        val data = bone.popupData

        // The icon may be a resource id, Drawable, Bitmap or String URL loaded through the load
        // extension. Any other value, including null, hides the icon view.
        when (val icon = data.icon) {
            is Int -> requireView().findViewById<AppCompatImageView>(R.id.icon).setImageResource(icon)
            is Drawable -> requireView().findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(icon)
            is Bitmap -> requireView().findViewById<AppCompatImageView>(R.id.icon).setImageBitmap(icon)
            is String -> requireView().findViewById<ImageView>(R.id.icon).load(icon)
            else -> requireView().findViewById<AppCompatImageView>(R.id.icon).visibility = View.GONE
        }

        // A null title becomes empty text. The view is set to GONE when the title is null or
        // empty, so it takes no space.
        requireView().findViewById<TextView>(R.id.title).text = data.title ?: ""
        requireView().findViewById<TextView>(R.id.title).visibility =
            if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.description).text = data.description ?: ""
        requireView().findViewById<TextView>(R.id.description).visibility =
            if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Buttons are appended in list order. An empty list adds none.
        data.buttons.forEach { processBtn(it) }

        // Tapping the back frame only navigates back and runs no button callback.
        requireView().findViewById<FrameLayout>(R.id.back).setOnClickListener { bone.goBack() }

    }

    private fun processBtn(data: PopupDataButton) {

        // The button type picks the theme used by the ContextThemeWrapper below. Because the when
        // is used as a value, it must cover every type.
        @StyleRes val style = when (data.type) {
            PopupButtonTypes.POSITIVE -> R.style.PopupPositiveButton
            PopupButtonTypes.NEGATIVE -> R.style.PopupNegativeButton
            PopupButtonTypes.NEUTRAL -> R.style.PopupNeutralButton
        }

        // With no attribute set and a zero default style attribute, the look comes from the
        // wrapped theme.
        TextView(
            ContextThemeWrapper(context, style),
            null,
            0
        ).apply {
            text = data.title
            // The button's callback runs first, and only then is the popup dismissed.
            setOnClickListener {
                data.actionCallback.invoke()
               bone.goBack()
            }
            // Makes the button reachable by focus navigation, such as a remote or keyboard.
            isFocusable = true
            // layoutParams exist only after addView, so the 16 dp top margin is set afterwards.
            // The as? cast skips the margin if the container supplies another params type.
            requireView().findViewById<LinearLayout>(R.id.buttons).addView(this)
            (layoutParams as? LinearLayout.LayoutParams)?.topMargin = 16.dp
        }
    }
}
