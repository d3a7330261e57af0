/*
 * Shows a digest logo inside a rounded CardView. Assigning item binds the digest gallery. Focus
 * changes run startFocusAnimation with expandRate, and each draw reapplies setupFocusState.
 * RoundRect behaviour is delegated to its own RoundRecImpl instance.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.ViewDigestCardBinding

class DigestCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), WidgetView<DigestCard>,
    RoundRect by RoundRecImpl() {

    /**
     * Inflates the card contents with this card as parent.
     */
    private val binding = ViewDigestCardBinding.inflate(context.layoutInflater, this)

    /**
     * Passed as the only scale argument, unlike FilteredProjectCardView, which passes two values.
     */
    private val expandRate = 1.12f

    override var item by didSet(invalidItem()) {
        // An item without a value keeps the previously bound gallery.
        val data = it.value ?: return@didSet
        binding.digestLogo.gallery = data.digestGallery
    }

    init {
        isFocusable = true
        // CardView radius is given in pixels, not dp, so the corners look smaller on denser
        // screens.
        radius = 4f
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        startFocusAnimation(gainFocus, expandRate)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        setupFocusState()
    }
}
