/*
 * A custom button that shows its label with a play icon, or three blinking dots in place of the
 * label while pending. Styled attributes set the label's text, size, caps, enabled state and
 * color, and the background, once at construction. Setting isPending turns clicks off or on and
 * starts or stops the dot cycle. One shared AlphaAnimation is handed from dot to dot in
 * onAnimationEnd, and whichAnimated records which dot holds it.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ButtonProgressbarBarMobilePlayButtonBinding

import ru.lorveren.moretv.common.extensions.setVisibleOrGone

class MobileProgressBarPlayButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener {
  /**
   * Backing value for text; the setter writes the TextView first, then this field.
   */
  private var _text: String = ""
  var text: String
    get() = _text
    set(value) {
      binding.buttonText.text = value
      this._text = value
    }

  private val binding: ButtonProgressbarBarMobilePlayButtonBinding

  fun setPending(value: Boolean) {
    isPending = value
  }

  /**
   * Renaming the JVM setter keeps it from clashing with setPending(Boolean), which has the same
   * JVM signature.
   */
  @set:JvmName("updatePending")
  var isPending: Boolean = true
    set(value) {
      field = value
      // While pending the button does not accept clicks; it does again once pending is cleared.
      isClickable = !value
      if (value) {
        startAnimation()
      } else {
        stopAnimation()
      }
    }

  /**
   * Index 1, 2 or 3 of the dot now holding the animation.
   */
  private var whichAnimated: Int = 1
  /**
   * Each run is a single 700 ms fade from opaque to clear; when it ends, onAnimationEnd starts it
   * on the next dot.
   */
  private val animation = AlphaAnimation(1f, 0f).apply {
    duration = 700
    repeatMode = Animation.REVERSE
  }

  /**
   * Kept so stopAnimation can restore the label size after startAnimation shrinks it to 0.
   */
  private var initialTextSize = 13

  init {
    binding = ButtonProgressbarBarMobilePlayButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val attributes =
      context.obtainStyledAttributes(attrs, R.styleable.MobileProgressBarPlayButton, defStyleAttr, 0)
    // If the attribute is missing, the layout's own text is kept.
    text = attributes.getString(R.styleable.MobileProgressBarPlayButton_text)
        ?: binding.buttonText.text.toString()

    // Read as a plain integer and applied as sp, so a value of 13 gives 13sp.
    initialTextSize = attributes.getInteger(R.styleable.MobileProgressBarPlayButton_textSize, 13)
    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
    binding.buttonText.isAllCaps = attributes.getBoolean(R.styleable.MobileProgressBarPlayButton_isAllCaps, true)
    binding.buttonText.isEnabled = attributes.getBoolean(R.styleable.MobileProgressBarPlayButton_isEnabled, true)
    binding.buttonText.setTextColor(attributes.getColor(R.styleable.MobileProgressBarPlayButton_text_color, Color.WHITE))

    // A resource id of 0 means the attribute was not set, so the default background stays.
    val btnBg = attributes.getResourceId(R.styleable.MobileProgressBarPlayButton_btn_background, 0)

    if (btnBg != 0) {
      setBackgroundResource(btnBg)
    }

    attributes.recycle()
  }

  private fun startAnimation() {
    if (isPending) {
      binding.dotsGroup.setVisibleOrGone(true)
      // A text size of 0 hides the label but keeps the TextView in the layout.
      binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0f)
      animation.setAnimationListener(this)
      // Each start begins the cycle again at the first dot.
      whichAnimated = 1
      binding.firstDot.startAnimation(animation)
      // Removes the play icon while the dots are shown.
      binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
  }

  private fun stopAnimation() {
    resetAnimation()
    binding.dotsGroup.setVisibleOrGone(false)
    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
    // Restores the play triangle on the left of the label.
    binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(ru.lorveren.moretv.cast.R.drawable.ic_play_button_triangle, 0, 0, 0)
  }

  private fun resetAnimation() {
    binding.firstDot.setAnimation(null)
    binding.secondDot.setAnimation(null)
    binding.thirdDot.setAnimation(null)
  }

  override fun onAnimationRepeat(animation: Animation?) {

  }

  // Passes the blinking animation on to the next of the three dots
  override fun onAnimationEnd(animation: Animation?) {
    // The cycle runs 1 → 2 → 3 → 1; each step starts the next dot, then clears the animation from
    // the dot that just finished.
    when (whichAnimated) {
      1 -> {
        whichAnimated = 2
        binding.secondDot.startAnimation(animation)
        binding.firstDot.setAnimation(null)
      }
      2 -> {
        whichAnimated = 3
        binding.thirdDot.startAnimation(animation)
        binding.secondDot.setAnimation(null)
      }
      3 -> {
        whichAnimated = 1
        binding.firstDot.startAnimation(animation)
        binding.thirdDot.setAnimation(null)
      }
    }
  }

  override fun onAnimationStart(animation: Animation?) {
  }
}
