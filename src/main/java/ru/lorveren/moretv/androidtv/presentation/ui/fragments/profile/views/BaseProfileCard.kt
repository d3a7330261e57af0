/*
 * Base for focusable profile cards. It fixes each card's size and default background, sends clicks
 * to the subclass's clickAction, and on a focus change copies the state into the linked Bone. It
 * then switches between an enlarged, raised, primary-coloured look and the normal one. Subclasses
 * supply the binding and the two draw methods, which the focus handlers call after setting scale
 * and depth.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

import pro.horovodovodo4ka.bones.BoneSibling

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getColorResId
import ru.lorveren.moretv.common.extensions.dp

abstract class BaseProfileCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle), BoneSibling<Bone> {

    companion object {
        private val CARD_VIEW_WIDTH = 202.5.dp
        private val CARD_VIEW_HEIGHT = 237.5.dp
    }

    abstract val binding: ViewBinding

    abstract fun clickAction()

    abstract fun drawUnFocusState()

    abstract fun drawFocusState()

    final override var bone: Bone = Bone()

    /**
     * When a subclass sets this to true, focus changes stop updating the bone and no longer redraw
     * the card.
     */
    protected open var ignoreParentFocus: Boolean = false

    /**
     * This runs before the subclass property initializers, so nothing here may touch binding or
     * call the draw methods. Subclasses draw their first state themselves.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            CARD_VIEW_WIDTH,
            CARD_VIEW_HEIGHT
        )
        // Link the card and its bone in both directions
        val sibling: BoneSibling<Bone> = this
        sibling.bone = bone
        bone.sibling = sibling
        isFocusable = true
        setClipChildren(true)
        setClipToPadding(true)
        background = null
        setClipToOutline(true)
        setBackgroundColor(context.getColorResId(R.color.dark_l2))
        setOnClickListener {
            clickAction()
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if(!ignoreParentFocus) {
            bone.isFocused = gainFocus
            if (gainFocus) focusedParent()
            else unFocusedParent()
        }
    }

    protected fun unFocusedParent(){
        scaleX = 1f
        scaleY = 1f
        translationZ = 0f
        drawUnFocusState()
        setBackgroundColor(context.getColorResId(R.color.dark_l2))
    }

    /**
     * Scales the card by 1.2 on both axes and lifts it to a z of 17 (elevation 8 plus translation
     * 9) before the subclass redraws its content.
     */
    protected fun focusedParent() {
        scaleX = 1.2f
        scaleY = 1.2f
        elevation = 8f
        translationZ = 9f
        drawFocusState()
        setBackgroundColor(context.getColorResId(R.color.colorPrimary))
    }
}
