/*
 * Shows one slide of a slider as a focusable card. Assigning item fills the bound image and text
 * views from a Slide. On each focus change the view runs startFocusAnimation with expandRate and
 * reports focus gains to the nearest FocusListener ancestor. That ancestor is looked up in
 * onAttachedToWindow, so until the first attach focusListener is null and gains go unreported.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.debop.kodatimes.toDateTime

import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FocusListener
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.Slide
import ru.lorveren.moretv.databinding.FragmentSlideBinding

class SlideItemView@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * The two-argument inflate attaches the inflated views to this view, so the slide's child
     * views sit directly inside this ConstraintLayout.
     */
    private val binding: FragmentSlideBinding = FragmentSlideBinding.inflate(context.layoutInflater, this)
    private val expandRate = 1.06f
    private var focusListener: FocusListener? = null

    var item: Slide? = null
        set(value) {
            // Assigning null is ignored: the field and the views keep the previous slide.
            // Otherwise every text view is overwritten, so a reused card shows nothing from an
            // earlier slide, and a null subscription or description clears that text.
            if (value != null) {
                field = value
                with(binding) {
                    sliderImage.gallery = value.sliderGallery
                    sliderBigText.text = value.title
                    // The description is always rewritten; a missing minAge is left out of it.
                    run {
                        // Null parts are dropped before the join with four spaces, and only the
                        // first genre is used. For example, genre label "Drama", no release date
                        // and minAge 16 give "Drama    16+".
                        sliderDescription.text = listOf(
                            value.project?.genres?.firstOrNull()?.label,
                            value.project?.releaseDate?.toDateTime()?.year,
                            value.minAge?.let { "$it+" }
                        ).filterNotNull().joinToString("    ")
                    }
                    sliderSubscription.text = value.project?.subscriptionType?.text
                    sliderShortDescription.text = value.description
                }
            }
        }

    init {
        // The content is wrapped, with an end margin of 10.dp. isFocusable lets focus land on each
        // card, so onFocusChanged fires for it.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply { marginEnd = 10.dp }
        isFocusable = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        startFocusAnimation(gainFocus, expandRate)
        // Only gains reach the listener, and this view is passed so the listener knows which card
        // took focus. Losses only run the animation.
        if (gainFocus) focusListener?.onFocus(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nearest ancestor that wants to be told about focus changes
        var ancestor: ViewParent? = parent
        // The walk stops at the first FocusListener or at the top, where parent is null, which
        // leaves focusListener null. Because it runs on every attach, a card that is reattached
        // picks up its current ancestor.
        while (ancestor != null && ancestor !is FocusListener) {
            ancestor = ancestor.parent
        }
        focusListener = ancestor as? FocusListener
    }

}
