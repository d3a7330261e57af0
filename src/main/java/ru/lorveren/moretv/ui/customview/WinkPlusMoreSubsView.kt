/*
 * Wraps an inflated binding layout holding a title and an action button, and exposes their texts
 * as string properties that read and write the views directly. In init the view gives itself full
 * parent width and a height of 214.dp. Clicks on the button are forwarded to the callback passed
 * to setOnClickListenerBtn.
 */
package ru.lorveren.moretv.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.databinding.ViewWinkPlusMoreSubsLayoutBinding
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.layoutInflater

class WinkPlusMoreSubsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWinkPlusMoreSubsLayoutBinding.inflate(context.layoutInflater, this)

    var tvTitle: String
        get() = binding.tvTitle.text.toString()
        set(value) {
            binding.tvTitle.text = value
        }
    var btnActive: String
        get() = binding.btnActive.text.toString()
        set(value) {
            binding.btnActive.text = value
        }

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 214.dp)
    }

    fun setOnClickListenerBtn(onClick: () -> Unit) {
        // Each call replaces the previous listener, so only the latest callback runs.
        binding.btnActive.setOnClickListener {
            onClick()
        }
    }
}
