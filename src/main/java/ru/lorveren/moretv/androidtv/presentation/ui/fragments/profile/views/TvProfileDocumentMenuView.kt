/*
 * A focusable TV menu item that reads a document name and a label from XML attributes, hands the
 * name to its delegate when the D-pad center key goes down, and colours its background by focus
 * and selection. isSelectedItem records whether a given name matches this item, and onFocusChanged
 * then picks the accent colour while focused, the selected colour when matched, or no background
 * otherwise.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getColorResId
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ViewProfileDocumentMenuBinding

class TvProfileDocumentMenuView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProfileDocumentMenuBinding.inflate(context.getLayoutInflater(), this)
    private var name: String? = null
    private var isItemSelected: Boolean = false

    var delegate: DocumentMenuDelegate? = null

    init {
        isFocusableInTouchMode = true
        isFocusable = true
        initCustomAttrs(attrs, defStyleAttr)

        // Only a D-pad center press with a non-null name reaches the delegate; every branch
        // returns false, so the key event is never consumed and default handling still runs.
        setOnKeyListener { _, keyCode, keyEvent ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    when (keyEvent.action) {
                        KeyEvent.ACTION_DOWN ->
                            if (name != null)
                                delegate?.selectDocument(name!!)
                    }
                    false
                }
                else -> false
            }
        }
    }

    private fun setItemSelected(value: Boolean) {
        isItemSelected = value

        // A match leaves the current background as it is until the next focus change repaints it;
        // only a mismatch clears it at once.
        if (value.not()) {
            clearBackground()
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        prepareFocus(gainFocus)
    }

    private fun prepareFocus(hasFocus: Boolean) {
        // Focus wins over selection, so a selected item shows the accent colour while focused and
        // the selected colour after focus leaves.
        when {
            hasFocus -> setBackgroundColor(context.getColorResId(R.color.colorAccent))
            isItemSelected -> setBackgroundColor(context.getColorResId(R.color.selected))
            else -> clearBackground()
        }
    }

    fun isSelectedItem(name: String): Boolean {
        setItemSelected(this.name == name)
        return isItemSelected
    }

    private fun clearBackground() {
        background = null
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TvProfileDocumentMenuView, defStyleAttr, 0)

        // Index 1 holds the item text, index 0 the document name
        binding.menuItemText.text = styledAttrs.getString(1)
        name = styledAttrs.getString(0)

        styledAttrs.recycle()
    }
}
