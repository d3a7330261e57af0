/*
 * Container that inflates a set of ErrorResponseButton children and passes any clicked button's
 * responseId on to a ChangeErrorResponseListener through activeBone.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ErrorResponseLayoutBinding

class ErrorResponseMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ErrorResponseClickListener {

    private val binding = ErrorResponseLayoutBinding.inflate(context.getLayoutInflater(), this)

    /**
     * Declared after binding, so the inflated buttons are already children when this runs; onEach
     * points each button's listener at this menu.
     */
    private var responseButtons = children
        .filterIsInstance<ErrorResponseButton>()
        .onEach { it.listener = this }

    var listener: ChangeErrorResponseListener? = null

    init {
        isFocusable = true
    }

    override fun select(@IdRes position: Int) {
        listener?.activeBone(position)
    }

    /**
     * Does nothing when no ErrorResponseButton child was found.
     */
    fun requestFocusOnFirstButton() {
        responseButtons.firstOrNull()?.requestFocus()
    }
}
