/*
 * Shows one project track as a rounded card with a thumbnail and a hidden hover caption. When
 * asked for a value at a touch point, a card whose track has an id returns the track. Otherwise it
 * reveals the caption in a circle growing from that point, and after three seconds a background
 * job shrinks it away on the main thread. Setting a new item cancels that pending job and hides
 * the caption, so fadeoutJob and cardHover visibility stay tied to the current item.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_project

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.LinearLayout

import com.elbenia.mobile.R

import kotlinx.android.synthetic.main.view_ufc_project_card.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.models.DistributorProjectTrack
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class DistributorUfcProjectCardView(context: Context) : LinearLayout(context), WidgetView<DistributorProjectTrack>, KodeinGlobalAware {

    private val roundRec = RoundRecImpl()
    /**
     * Pending delayed fade-out from the last reveal, replaced on each reveal and cancelled when
     * the item changes.
     */
    var fadeoutJob: Job? = null

    /**
     * A null value returns early, leaving the previous text and thumbnail in place with the
     * caption hidden.
     */
    override var item by didSet(invalidItem<DistributorProjectTrack>()) { item ->
        fadeoutJob?.cancel()
        cardHover.visibility = View.INVISIBLE
        val unwrappedValue = item.value ?: return@didSet
        cardHoverText.text = unwrappedValue.hoverText
        // Устанавливаем картинку
        cardThumbnail.gallery = unwrappedValue.getWidgetTrackCover()
        // Replaces any background with transparent so only the gallery image shows.
        cardThumbnail.setBackgroundResource(android.R.color.transparent)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ufc_project_card, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isClickable = true
        isFocusableInTouchMode = false
        // A ViewGroup skips onDraw by default, and this turns it back on so applyCorners runs.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // applyCorners acts on the canvas before the layout's own drawing.
        applyCorners(canvas)
        super.onDraw(canvas)
    }

    private fun setCardHoverAnimation(point: Point<Double>) {
        setHoverRevealAnimation(point)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any caption left visible before detaching is hidden again on attach.
        cardHover.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setHoverRevealAnimation(point: Point<Double>) {
        // A second tap while the caption shows does nothing, so reveals do not stack.
        if (cardHover.visibility == View.VISIBLE) return
        val startRadius = 0F
        // The radius equals the card's height, so a 300 px tall card reveals a circle of radius
        // 300 px from the tap point.
        val endRadius = this.height.toFloat()
        // Coordinates are truncated, so 120.7 becomes 120.
        val cx = point.x.toInt()
        val cy = point.y.toInt()
        val reveal = ViewAnimationUtils.createCircularReveal(cardHover, cx, cy, startRadius, endRadius)
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fadeoutJob = GlobalScope.launch {
                    delay(3000)
                    // Skips the hide if the card left the window during the 3000 ms wait.
                    if (!this@DistributorUfcProjectCardView.isAttachedToWindow) return@launch
                    // Animators must run on the main thread, but the delay ran on GlobalScope's
                    // default dispatcher.
                    withContext(Dispatchers.Main) {
                        // Обратная анимация, скрывающая подсказку
                        val reverseReveal = ViewAnimationUtils.createCircularReveal(cardHover, cx, cy, this@DistributorUfcProjectCardView.height.toFloat(), 0F)
                        reverseReveal.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // INVISIBLE rather than GONE keeps the caption's layout space and
                                // lets the next tap pass the visibility check.
                                cardHover.visibility = View.INVISIBLE
                            }
                        })
                        reverseReveal.start()
                    }
                }
            }
        })
        // The caption is made visible before start, and the reveal then clips it to the growing
        // circle.
        cardHover.visibility = View.VISIBLE
        reveal.start()
    }

    override fun valueForPoint(point: Point<Double>): Any? {
        // Only a non-null trackId makes the card return its track; a null one shows the caption
        // instead and returns null.
        val policy = item.value?.trackId

        return if (policy == null) {
            setCardHoverAnimation(point)
            null
        } else {
            item.value
        }
    }

    fun applyCorners(canvas: Canvas) {
        this.roundRec.applyCorners(canvas)
    }
}
