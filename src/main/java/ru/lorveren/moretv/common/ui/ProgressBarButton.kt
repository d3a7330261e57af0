/*
 * Wraps a Button and three dot views in a layout that can show a loading state instead of the
 * button's text. While pending, the text size drops to zero, clicks are blocked, and one shared
 * AlphaAnimation is passed from dot to dot. The class listens to its own animation: each end
 * callback moves whichAnimated forward and restarts the animation on the next dot. Child views are
 * found lazily and the first lookup is cached, so the children must exist before any member
 * touches them.
 */
package ru.lorveren.moretv.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.elbenia.videomore.R
import ru.lorveren.moretv.common.extensions.setVisibleOrGone

abstract class ProgressBarButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animation.AnimationListener {


    /**
     * Initial text size in sp for button
     */
    private var initialTextSize = 13

    /**
     * Referenced views
     */
    private val button: Button by lazy {
        findViewById<Button>(R.id.button)
    }

    private val firstDot: View by lazy {
        findViewById<View>(R.id.firstDot)
    }

    private val secondDot: View by lazy {
        findViewById<View>(R.id.secondDot)
    }

    private val thirdDot: View by lazy {
        findViewById<View>(R.id.thirdDot)
    }

    private val dotsGroup: Group by lazy {
        findViewById<Group>(R.id.dotsGroup)
    }

    /**
     * The property's JVM setter is renamed to updatePending, so this function can keep the
     * setPending signature without a clash. It routes through the property setter.
     */
    fun setPending(value: Boolean) {
        isPending = value
    }

    /**
     * When pending set true button became invisible and shows the loader
     */
    @set:JvmName("updatePending")
    var isPending: Boolean = true
        set(value) {
            // The field must be stored first, because startAnimation reads isPending and would
            // otherwise see the old value.
            field = value
            // Clicks are blocked only through the inner button, which is also where
            // setOnClickListener attaches the listener.
            button.isClickable = !value
            if (value)
                startAnimation()
            else
                stopAnimation()
        }

    /**
     * Text
     */
    var text: String
        get() = button.text.toString()
        set(value) {
            button.text = value
        }

    /**
     * Button enabled or disabled
     */
    var btnEnabled: Boolean = true
        set(value) {
            field = value
            button.isEnabled = value
        }

    /**
     * Animation stuff
     */
    private val animation = AlphaAnimation(1f, 0f).apply {
        duration = 700
        repeatMode = Animation.REVERSE
    }
    /**
     * Holds the dot (1, 2 or 3) whose fade is running. Any other value makes onAnimationEnd do
     * nothing, which ends the chain.
     */
    var whichAnimated: Int = 1

    /**
     * Missing attributes fall back to an empty text, 13 sp text, all caps, an enabled button and
     * the existing background.
     */
    fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressBarButton,
                defStyleAttr, 0
        )
        text = array.getString(R.styleable.ProgressBarButton_text) ?: ""
        // The size is kept so stopAnimation can restore it after startAnimation sets it to zero.
        initialTextSize = array.getInteger(R.styleable.ProgressBarButton_btnTextSize, 13)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, initialTextSize.toFloat())
        val textAllCaps = array.getBoolean(R.styleable.ProgressBarButton_btnTextAllCaps, true)
        button.isAllCaps = textAllCaps
        // The all-caps flag also picks the font: true gives the bold file, false the semibold one.
        val fontPath = if (textAllCaps) {
            "fonts/montserrat_bold.otf"
        } else {
            "fonts/montserrat_semibold.otf"
        }

        button.typeface = Typeface.createFromAsset(context.assets, fontPath)
        // Set through the property so the inner button's isEnabled is updated as well.
        btnEnabled = array.getBoolean(R.styleable.ProgressBarButton_btnEnabled, true)
        button.setTextColor(array.getColor(R.styleable.ProgressBarButton_btnTextColor, -1))
        // A resource id of 0 means none was given, so the button keeps its current background.
        val bgId = array.getResourceId(R.styleable.ProgressBarButton_btnBackground, 0)
        if (bgId != 0) {
            button.setBackgroundResource(bgId)
        }
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle()
    }

    /**
     * Set button enabled or disabled
     */
    fun buttonEnabled(enabled: Boolean) {
        btnEnabled = enabled
    }

    /**
     * Set button text color
     */
    fun setTextColor(color: Int) {
        button.setTextColor(color)
    }

    /**
     * Set button click listener
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * Moves the fade one dot forward each time a fade ends: 1 ends, dot 2 starts; 2 ends, dot 3
     * starts; 3 ends, dot 1 starts again. The finished dot's animation is then cleared.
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

    override fun onAnimationStart(animation: Animation?) {}

    // Start dots animation
    fun startAnimation() {
        // Does nothing unless pending, so calling it directly while not pending shows no dots.
        if (isPending) {
            dotsGroup.setVisibleOrGone(true)
            button.textSize = 0f
            animation.setAnimationListener(this)
            // Resets to 1 so that every new start begins at the first dot.
            whichAnimated = 1
            firstDot.startAnimation(animation)
        }
    }

    // Stop animation
    fun stopAnimation() {
        // Only detaches the animation from the three dots. The listener stays set on the shared
        // animation.
        resetAnimation()
        dotsGroup.setVisibleOrGone(false)
        button.textSize = initialTextSize.toFloat()
    }

    // Reset animation
    fun resetAnimation() {
        firstDot.animation = null
        secondDot.animation = null
        thirdDot.animation = null
    }
}
