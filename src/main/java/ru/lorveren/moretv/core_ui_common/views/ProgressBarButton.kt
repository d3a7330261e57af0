/*
 * Holds a button that, while pending, hides its label and blinks three dots one after another in a
 * loop. Subclasses supply the layout with the button, dot and group ids and call initCustomAttrs
 * once that layout is in place. Setting isPending drives the rest: true makes the button
 * unclickable and starts the dot chain, and false clears the dot animations, hides the dots and
 * restores the label size. One shared alpha animation is passed from dot to dot by onAnimationEnd,
 * and whichAnimated records which dot is fading.
 */
package ru.lorveren.moretv.core_ui_common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import ru.lorveren.moretv.core_ui_common.R
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone

abstract class ProgressBarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener {
    /**
     * Each lookup runs once on first access and is then cached, so the views must already be
     * inflated by that time.
     */
    private val button by lazy { findViewById<Button>(R.id.button) }
    private val firstDot by lazy { findViewById<View>(R.id.firstDot) }
    private val secondDot by lazy { findViewById<View>(R.id.secondDot) }
    private val thirdDot by lazy { findViewById<View>(R.id.thirdDot) }
    private val dotsGroup by lazy { findViewById<Group>(R.id.dotsGroup) }
    private var whichAnimated = 1
    /**
     * Kept so stopAnimation can restore the label after startAnimation shrinks it to zero.
     */
    private var initialTextSize = 13
    private var initialTextSizeUnit = TypedValue.COMPLEX_UNIT_SP

    fun setPending(value: Boolean) {
        isPending = value
    }

    /**
     * Renamed on the JVM so this setter does not clash with the setPending function above.
     */
    @set:JvmName("updatePending")
    var isPending = false
        set(value) {
            field = value
            button.isClickable = !value
            if (value) startAnimation() else stopAnimation()
        }

    var btnEnabled: Boolean = true
        set(value) {
            field = value
            button.isEnabled = value
        }

    protected fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ProgressBarButton, defStyleAttr, 0)
        text = attributes.getString(R.styleable.ProgressBarButton_text).orEmpty()

        // The size is read as a whole number and applied in sp unless btnTextSizeInDp is true; for
        // example, 16 gives 16 sp by default.
        initialTextSize = attributes.getInteger(R.styleable.ProgressBarButton_btnTextSize, 13)
        if (attributes.getBoolean(R.styleable.ProgressBarButton_btnTextSizeInDp, false)) {
            initialTextSizeUnit = TypedValue.COMPLEX_UNIT_DIP
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, initialTextSize.toFloat())
        } else {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
        }

        val isStyreneLatinFont =
            attributes.getBoolean(R.styleable.ProgressBarButton_btnTextFontStyreneA, false)
        val isAllCapsText = attributes.getBoolean(R.styleable.ProgressBarButton_btnTextAllCaps, true)
        val typefaceStyle = when {
            isStyreneLatinFont && isAllCapsText -> "styrene_a_bold.otf"
            isStyreneLatinFont -> "styrene_a_medium"
            isAllCapsText -> "fonts/montserrat_bold.otf"
            else -> "fonts/montserrat_semibold.otf"
        }
        button.isAllCaps = isAllCapsText
        button.typeface = Typeface.createFromAsset(context.assets, typefaceStyle)

        // Assigned through the property so the button's enabled state is updated as well.
        btnEnabled = attributes.getBoolean(R.styleable.ProgressBarButton_btnEnabled, true)

        val colorId = attributes.getColor(R.styleable.ProgressBarButton_btnTextColor, Color.WHITE)
        button.setTextColor(colorId)

        val backgroundId = attributes.getResourceId(R.styleable.ProgressBarButton_btnBackground, 0)
        // Zero means no background was given, so the button keeps its own.
        if (backgroundId != 0) button.setBackgroundResource(backgroundId)
        attributes.recycle()
    }

    var text: String
        get() = button.text.toString()
        set(value) {
            button.text = value
        }

    fun buttonEnabled(enabled: Boolean) {
        btnEnabled = enabled
    }

    fun setTextColor(@ColorInt colorInt: Int) {
        button.setTextColor(colorInt)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    /**
     * Fades a dot from opaque to transparent over 700 ms; the same instance is reused for every
     * dot.
     */
    private val animation: AlphaAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 700
        repeatMode = AlphaAnimation.REVERSE
    }

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit

    /**
     * Moves the animation on in the order 1, 2, 3, 1. It starts the animation on the next dot and
     * clears it from the dot that just finished, so one dot fades at a time until stopAnimation
     * clears them all.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (whichAnimated) {
            1 -> {
                whichAnimated = 2
                secondDot.startAnimation(animation)
                firstDot.animation = null
            }
            2 -> {
                whichAnimated = 3
                thirdDot.startAnimation(animation)
                secondDot.animation = null
            }
            3 -> {
                whichAnimated = 1
                firstDot.startAnimation(animation)
                thirdDot.animation = null
            }
        }
    }

    private fun startAnimation() {
        if (!isPending) return
        dotsGroup.setVisibleOrGone(true)
        // Zero text size hides the label while the dots show in its place.
        button.setTextSize(0f)
        animation.setAnimationListener(this)
        firstDot.startAnimation(animation)
    }

    private fun stopAnimation() {
        resetAnimation()
        // Reset so the next start begins again from the first dot.
        whichAnimated = 1
        dotsGroup.setVisibleOrGone(false)
        button.setTextSize(initialTextSizeUnit, initialTextSize.toFloat())
    }

    private fun resetAnimation() {
        firstDot.animation = null
        secondDot.animation = null
        thirdDot.animation = null
    }
}
