/*
 * A ConstraintLayout for the player overlay's option panel that inflates its child options and
 * shows or hides the series-list and next-episode options by view type. The type is read from the
 * XML styleable attribute during construction, or set later through the type property. Both paths
 * apply it through setupViewType by enum ordinal.
 */
package ru.lorveren.moretv.modules.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ViewOverlayOptionBinding
import ru.lorveren.moretv.common.extensions.getLayoutInflater

class OverlayOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {
    /**
     * This property initializer runs before the init block, so the binding exists when
     * initCustomAttrs calls setupViewType.
     */
    val overlayOptionBinding = ViewOverlayOptionBinding.inflate(context.getLayoutInflater(), this)


    /**
     * Setting this property stores the value and reapplies visibility. A type read from XML in
     * initCustomAttrs is applied without being stored in this field.
     */
    var type = ViewType.unknown
        set(value) {
            field = value
            setupViewType(value.ordinal)
        }

    init {
        background = ContextCompat.getDrawable(context, R.drawable.overlay_option_view_bg)
        initCustomAttrs(context, attrs)
    }

    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.OverlayOptionView, 0, 0)
        try {
            // First styleable attribute holds the view type ordinal
            val type = typedArray.getInt(0, -1)
            setupViewType(type)
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            typedArray.recycle()
        }
    }

    private fun setupViewType(type: Int) {
        with(overlayOptionBinding) {
            // The orientation switch is shown for every type.
            switchOrientationOption.visibility = View.VISIBLE
            // getOrNull turns an out-of-range ordinal, such as -1 from a missing attribute, into
            // null. That case and unknown (ordinal 2) both fall to the else branch, which hides
            // the same options as vod.
            when (ViewType.values().getOrNull(type)) {
                ViewType.serial -> {
                    seriesListOption.visibility = View.VISIBLE
                    nextEpisodeOption.visibility = View.VISIBLE
                }
                ViewType.vod -> {
                    seriesListOption.visibility = View.GONE
                    nextEpisodeOption.visibility = View.GONE
                }
                else -> {
                    seriesListOption.visibility = View.GONE
                    nextEpisodeOption.visibility = View.GONE
                }
            }
        }
    }

    enum class ViewType {
        serial,
        vod,
        unknown
    }

}
