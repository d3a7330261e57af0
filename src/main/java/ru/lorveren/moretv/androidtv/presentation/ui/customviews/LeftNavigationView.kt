/*
 * A vertical side menu that inflates its own layout, collects its direct MenuClButton children and
 * registers itself as their listener. Buttons report clicks through select, which marks the button
 * whose menuId matches and passes the position on to listener. Buttons report focus changes
 * through menuFocusListener, which shows the labels while a child holds focus and hides them
 * otherwise, animating the change. When the container itself takes focus, it hands focus to the
 * selected button.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.databinding.MenuLayoutBinding

class LeftNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),MenuClickListener {

    private val binding = MenuLayoutBinding.inflate(context.layoutInflater, this)

    private val menuBtns = children.filterIsInstance<MenuClButton>().toList()

    init {
        menuBtns.forEach { btn ->
            btn.listener = this
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.dark_l2))
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER_VERTICAL
        isFocusable = true
        // The container is offered focus before its buttons, so onFocusChanged can redirect focus
        // to the selected button.
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    private fun collapseMenu() {
        // Animates the visibility changes made by the loop that follows.
        TransitionManager.beginDelayedTransition(this)
        menuBtns.forEach { btn ->
            btn.hideSpace()
        }
    }

    private fun revealMenu() {
        TransitionManager.beginDelayedTransition(this)
        menuBtns.forEach { btn ->
            btn.revealSpace()
        }
        // Draws the expanded menu above overlapping siblings.
        bringToFront()
    }

    override fun select(position: Int) {
        // Example: with position 3, only the button whose menuId is 3 becomes selected; a position
        // that matches no button clears every selection.
        menuBtns.forEach { btn -> btn.isSelect = position == btn.menuId }
        // The second argument is true only for position 7.
        listener?.activeBone(position, position == 7)
    }

    // Expands the menu while any child holds focus, collapses it otherwise
    override fun menuFocusListener() {
        // Checks every direct child, not only the buttons; returning after revealMenu keeps
        // collapseMenu from running in the same pass.
        children.forEach { view ->
            if (view.isFocused) {
                revealMenu()
                return
            }
        }
        collapseMenu()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Focus goes to the first selected button; if none is selected, the container keeps focus.
        menuBtns.forEach {
            if (it.isSelect) {
                it.requestFocus()
                return
            }
        }
    }

    fun showWinkMenuItem(show: Boolean) = with(binding) {
        menuToWink.setVisibleOrGone(show)
        // Routes D-pad down from menuTv past menuToWink while it is gone.
        menuTv.nextFocusDownId = if (show) menuToWink.id else menuProfile.id
    }

    /**
     * While null, select still updates the buttons but reports nothing.
     */
    var listener: ChangeMenuPositionListener? = null
}
