/*
 * Labelled button for an error screen that reports its responseId to a listener when clicked and
 * highlights itself while focused. The label text and responseId are read from XML attributes in
 * the constructor, and ErrorResponseMenu assigns itself as the listener.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ErrorResponseButtonBinding

class ErrorResponseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay declared above init, because initCustomAttrs writes the label into it during
     * construction.
     */
    private val binding = ErrorResponseButtonBinding.inflate(context.getLayoutInflater(), this)

    var listener: ErrorResponseClickListener? = null

    @IdRes
    var responseId: Int = 0

    init {
        initCustomAttrs(attrs, defStyleAttr)

        setOnClickListener {
            // Clicks are ignored while no listener is set.
            listener?.select(responseId)
        }

        // This goes through setOnFocusChangeListener, so a caller that sets its own focus listener
        // replaces this highlighting.
        setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> {
                    background = ResourcesCompat.getDrawable(
                        resources,
                        R.color.blue_1, null
                    )
                }
                !hasFocus -> {
                    background = null
                }
            }
        }
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ErrorResponseButton, defStyleAttr, 0)

        // A missing attribute gives 0, the same as the field's default.
        responseId = typedArray.getInteger(R.styleable.ErrorResponseButton_responseId, 0)
        binding.tvButton.text = typedArray.getString(R.styleable.ErrorResponseButton_buttonText)
            ?: ""

        // The TypedArray has to be recycled once its values have been read.
        typedArray.recycle()
    }
}
