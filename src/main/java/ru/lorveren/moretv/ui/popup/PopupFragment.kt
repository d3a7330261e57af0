/*
 * Renders a PopupBone's data as a popup with an optional icon, title and description, plus one
 * styled, focusable text button per PopupDataButton. The back view and each button close the popup
 * through goBack on the bone.
 */
package ru.lorveren.moretv.ui.popup

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.databinding.FragmentPopupBinding

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.loadCoil
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton

class PopupFragment : BaseFragment<PopupBone>(R.layout.fragment_popup) {

    private val binding: FragmentPopupBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.z = 100f
        setupData()
    }

    private fun setupData(){
        val data = bone.popupData
        // The icon field is untyped. Resource ids, drawables and bitmaps are set directly, strings
        // are loaded through loadCoil, and anything else, including null, hides the icon.
        when (val icon = data.icon) {
            is Int -> binding.icon.setImageResource(icon)
            is Drawable -> binding.icon.setImageDrawable(icon)
            is Bitmap -> binding.icon.setImageBitmap(icon)
            is String -> binding.icon.loadCoil(icon)
            else -> binding.icon.visibility = View.GONE
        }

        // A null title becomes empty text, and a null or empty title passes false to
        // setVisibleOrGone. The description follows the same rule.
        binding.title.text = data.title ?: ""
        binding.title.setVisibleOrGone(!data.title.isNullOrEmpty())

        binding.description.text = data.description ?: ""
        binding.description.setVisibleOrGone(!data.description.isNullOrEmpty())

        binding.back.setOnClickListener {
            bone.goBack()
        }

        data.buttons.forEach(::processBtn)
    }

    private fun processBtn(data: PopupDataButton){
        // The button type picks a style that is applied through a ContextThemeWrapper, so the
        // TextView takes its look from that theme.
        val theme = when (data.type) {
            PopupButtonTypes.POSITIVE -> R.style.PopupPositiveButton
            PopupButtonTypes.NEGATIVE -> R.style.PopupNegativeButton
            PopupButtonTypes.NEUTRAL -> R.style.PopupNeutralButton
        }
        val textView = TextView(ContextThemeWrapper(context, theme), null, 0)
            .apply {  text = data.title }
        textView.setOnClickListener {
            // The callback runs before the popup is closed.
            data.actionCallback.invoke()
            bone.goBack()
        }
        textView.isFocusable = true
        // addView comes first because layoutParams are only assigned once the parent adds the
        // view.
        binding.buttons.addView(textView)
        (textView.layoutParams as? LinearLayout.LayoutParams)?.topMargin = 16.dp
    }
}
