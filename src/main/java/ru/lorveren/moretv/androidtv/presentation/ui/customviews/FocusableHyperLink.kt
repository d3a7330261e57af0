package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Underlined text link that the D-pad can focus and click; the screens swap its text on focus.
 */
class FocusableHyperLink @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
