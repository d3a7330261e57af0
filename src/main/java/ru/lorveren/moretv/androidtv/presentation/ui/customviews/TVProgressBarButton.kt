/*
 * A button that can show a pending state, in which its label shrinks to zero size and three dots
 * fade one after another in a loop. Setting isPending drives this: it toggles clickability and
 * starts or stops the dot chain. One AlphaAnimation is shared by all three dots. Its end callback
 * hands it to the next dot, and whichAnimated tracks which dot holds it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.videomore.R

import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ButtonProgressBarBinding

class TVProgressBarButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Animation.AnimationListener {

    /**
     * Number of the dot currently running the animation, cycling 1, 2, 3 and back to 1.
     */
    private var whichAnimated = 1

    private val animation: AlphaAnimation
    private val binding = ButtonProgressBarBinding.inflate(context.getLayoutInflater(), this)

    /**
     * Label size in sp, kept so stopAnimation can restore it after startAnimation sets the size to
     * 0.
     */
    private var initialTextSize = 13

    private var pending = false
    var isPending: Boolean
        get() = pending
        set(pending) {
            this.pending = pending
            binding?.button?.isClickable = !pending
            if (pending) startAnimation() else stopAnimation()
        }

    init {
        initCustomAttrs(attrs, defStyleAttr)
        // Sets the backing field directly, so the setter does not run here: no animation starts
        // and clickability stays as inflated.
        pending = true

        // Fades from fully opaque to transparent over 700 ms.
        animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 700
        animation.repeatMode = Animation.REVERSE
    }

    /**
     * Hands the same animation to the next dot and clears it from the previous one. For example,
     * when whichAnimated is 2, the third dot starts and the counter becomes 3.
     */
    override fun onAnimationEnd(animation: Animation?) {

        binding?.let {
            when (whichAnimated) {
                1 -> {
                    whichAnimated = 2
                    it.tvSecondDot.startAnimation(animation)
                    it.tvFirstDot.setAnimation(null)
                }
                2 -> {
                    whichAnimated = 3
                    it.tvThirdDot.startAnimation(animation)
                    it.tvSecondDot.setAnimation(null)
                }
                3 -> {
                    whichAnimated = 1
                    it.tvFirstDot.startAnimation(animation)
                    it.tvThirdDot.setAnimation(null)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ProgressBarButton, defStyleAttr, 0)
        // Indices 8 and 6 are positions in the ProgressBarButton styleable. Missing text becomes
        // empty, and a missing size stays 13.
        setText(attributes.getString(8) ?: "")
        initialTextSize =
            attributes.getInteger(6, 13)
        binding?.button?.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
        attributes.recycle()
    }

    /**
     * Clicks are forwarded to the inner button, so only taps on it reach the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding?.button?.setOnClickListener(listener)
    }

    fun setText(value: String) {
        binding?.button?.text = value
    }

    fun getText(): String {
        return binding?.button?.text.toString()
    }

    private fun startAnimation() {
        if (isPending) {
            binding?.tvDotsGroup?.visibility = View.VISIBLE
            binding?.button?.textSize = 0f
            // The listener is attached here so that every run chains through onAnimationEnd.
            animation.setAnimationListener(this)
            binding?.tvFirstDot?.startAnimation(animation)
        }
    }

    private fun stopAnimation() {
        resetAnimation()
        binding?.tvDotsGroup?.visibility = View.GONE
        binding?.button?.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
    }

    private fun resetAnimation() {
        whichAnimated = 1
        binding?.tvFirstDot?.setAnimation(null)
        binding?.tvSecondDot?.setAnimation(null)
        binding?.tvThirdDot?.setAnimation(null)
    }
}
