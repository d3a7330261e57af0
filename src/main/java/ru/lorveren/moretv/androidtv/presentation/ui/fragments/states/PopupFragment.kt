/*
 * Renders a popup from the owning bone's PopupData: an optional icon, a title, a description and
 * one styled TextView button per entry. Every button runs its callback and then navigates the bone
 * back, and the back view navigates back without a callback. All views are filled once, from
 * onViewCreated, through a binding to the already inflated layout.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.states

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.databinding.FragmentPopupBinding

class PopupFragment : BaseFragment<PopupBone>(R.layout.fragment_popup) {

    /**
     * BIND attaches to the view inflated from R.layout.fragment_popup instead of inflating a
     * second copy.
     */
    private val binding: FragmentPopupBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the popup drawn above sibling views
        view.z = 100f

        setupData()
    }

    private fun setupData() {
        binding.apply {

            val data = bone.popupData

            // Dispatches on the runtime type of the icon: an Int is a resource id, and a String is
            // passed to loadCoil. Any other value, null included, hides the icon with GONE so it
            // takes no space.
            when (data.icon) {
                is Int -> {
                    icon.setImageResource(data.icon)
                }
                is Drawable -> {
                    icon.setImageDrawable(data.icon)
                }
                is Bitmap -> {
                    icon.setImageBitmap(data.icon)
                }
                is String -> {
                    icon.loadCoil(data.icon)
                }
                else -> {
                    icon.visibility = View.GONE
                }
            }

            title.text = data.title ?: ""
            // A null or empty title is hidden rather than shown blank; the description follows the
            // same rule.
            title.isVisible = !data.title.isNullOrEmpty()

            description.text = data.description ?: ""
            description.isVisible = !data.description.isNullOrEmpty()

            // Buttons are appended in array order.
            data.buttons.forEach { processBtn(it) }

            // Focus goes to the first added button so key navigation starts there. With no
            // buttons, no focus is requested.
            buttons.children.firstOrNull()?.requestFocus()

            back.setOnClickListener {
                bone.goBack()
            }
        }
    }

    private fun processBtn(btn: PopupDataButton) {

        // The when covers every enum value, so adding a button type needs a matching style here.
        val style = when (btn.type) {
            PopupButtonTypes.POSITIVE -> R.style.PopupPositiveButton
            PopupButtonTypes.NEGATIVE -> R.style.PopupNegativeButton
            PopupButtonTypes.NEUTRAL -> R.style.PopupNeutralButton
        }

        // The button style reaches the view only through the wrapped theme, since no default style
        // attribute is passed.
        val tv = TextView(
            ContextThemeWrapper(
                context,
                style
            ),
            null,
            0
        )
        tv.text = btn.title
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.setOnClickListener {
            // The callback runs before goBack, so it executes while the popup is still shown.
            btn.actionCallback.invoke()
            bone.goBack()
        }
        tv.isFocusable = true

        binding.buttons.addView(tv)
        // Padding is applied after the view is added: 8 dp on the left and right, none on the top
        // and bottom.
        tv.setPadding(8.dp, 0, 8.dp, 0)
    }

}
