/*
 * Shows a numeric level in three ways: as text, as a bar whose height follows the level, and as an
 * icon picked by percentage. In init, the layout is inflated into the view itself, then XML
 * attributes set the postfix, maximum, value, icon and display mode before one full render. The
 * value and maxValue setters redraw the text, bar and icon together through renderValue, which
 * also calls renderIcon. Setting postfix, showInPercents, icon or iconsByPercent takes effect only
 * at the next such redraw.
 */
package ru.lorveren.moretv.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.R

class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvValue by lazy { findViewById<TextView>(R.id.tvValue) }
    private val ivIcon by lazy { findViewById<ImageView>(ru.lorveren.moretv.cast.R.id.ivIcon) }
    private val cvProgressHolder by lazy { findViewById<CardView>(R.id.cvProgressHolder) }
    private val vProgress by lazy { findViewById<View>(R.id.vProgress) }

    /**
     * Thresholds for the icon, in any order, because renderIcon sorts them on every render.
     */
    var iconsByPercent: List<IconByPercent> = emptyList()

    var icon: Int = DEFAULT_ICON

    var value: Int = DEFAULT_VALUE
        set(value) {
            // Only the upper bound is enforced: 150 with maxValue 100 becomes 100, while negative
            // numbers are kept as given.
            field = if (value > maxValue) maxValue else value
            renderValue()
        }

    var maxValue: Int = DEFAULT_MAX_VALUE
        set(value) {
            if (value == field) return
            // Shrinking the maximum below the current value resets the value to 0, for example
            // value 80 with a new max of 50. That reset is clamped against the old max and redraws
            // once before the new max is stored.
            if (value < this.value) this.value = 0
            field = value
            renderValue()
        }

    var postfix: String = DEFAULT_POSTFIX
        set(value) {
            if (value == field) return
            field = value
        }

    var showInPercents: Boolean = DEFAULT_SHOW_IN_PERCENTS
        set(value) {
            if (value == field) return
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_control, this, true)
        initCustomAttrs(attrs, defStyleAttr)
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ControlView,
            defStyleAttr,
            0
        )
        // Any exception while reading attributes is swallowed, keeping the assignments made so
        // far, and recycle still runs afterwards. maxValue is read before value so that the XML
        // value is clamped against the XML maximum.
        runCatching {
            postfix = styledAttributes.getString(R.styleable.ControlView_cvPostfix) ?: DEFAULT_POSTFIX
            maxValue = styledAttributes.getInt(R.styleable.ControlView_cvMaxValue, DEFAULT_MAX_VALUE)
            value = styledAttributes.getInt(R.styleable.ControlView_cvValue, DEFAULT_VALUE)
            icon = styledAttributes.getResourceId(R.styleable.ControlView_cvIcon, DEFAULT_ICON)
            showInPercents = styledAttributes.getBoolean(
                R.styleable.ControlView_cvShowInPercents,
                DEFAULT_SHOW_IN_PERCENTS
            )
            // Needed because postfix and showInPercents are assigned after value and do not redraw
            // on their own.
            renderValue()
        }

        styledAttributes.recycle()
    }

    private fun renderValue() {
        // For example, value 30 with maxValue 60 gives a ratio of 0.5 and 50 percent, text "50%"
        // with the default postfix, and a bar half as tall as its holder.
        val value: Float = (value.toFloat()) / maxValue
        val valueInPercent: Int = (100 * value).toInt()

        tvValue.text = if (showInPercents) {
            buildString {
                append(valueInPercent)
                append(postfix)
            }
        } else {
            buildString {
                append(this@ControlView.value)
                append(postfix)
            }
        }

        vProgress.apply {
            // Before the holder is laid out its height is 0, so the bar stays at 0 until a later
            // render.
            val newHeight = (value * cvProgressHolder.height).toInt()
            layoutParams.height = newHeight
            // Reassigning the same params makes the view request a new layout, so the changed
            // height is applied.
            layoutParams = layoutParams
        }

        renderIcon(valueInPercent)
    }

    private fun renderIcon(valueInPercent: Int) {
        // Picks the lowest threshold at or above the current percent. With thresholds 0, 50 and
        // 100, a value of 30 percent picks the 50 entry. When no threshold is high enough, the
        // fixed icon is used.
        val iconByPercent = iconsByPercent
            .sortedBy { it.percent }
            .firstOrNull {
                val rightPercent = it.percent

                valueInPercent <= rightPercent
            }
        val currentIcon = iconByPercent?.icon ?: icon

        ivIcon.setImageResource(currentIcon)
    }

    companion object {
        private val DEFAULT_ICON = R.drawable.ic_volume_high
        private const val DEFAULT_POSTFIX = "%"
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_MAX_VALUE = 100
        private const val DEFAULT_SHOW_IN_PERCENTS = true
    }
}
