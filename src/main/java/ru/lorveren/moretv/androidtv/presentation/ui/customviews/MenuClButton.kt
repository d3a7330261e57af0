/*
 * A single menu entry with an icon, a label and a right icon, configured from MenuClButton XML
 * attributes. Clicks, focus changes and selection changes are all reported to listener, and the
 * listener decides whether the whole menu expands. Focus and selection share the background and
 * text-color styling, and the focus handler restores the selected look once focus leaves a
 * selected button. hideSpace and revealSpace switch between an icon-only view and the full entry.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.databinding.MenuClButtonBinding

class MenuClButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MenuClButtonBinding.inflate(context.layoutInflater, this)

    /**
     * Each assignment, even of an unchanged value, restyles the button and notifies the listener.
     */
    var isSelect = false
        set(value) {
            field = value
            if (value == true)
                setSelectState()
            else
                setUnSelectState()
        }

    var listener: MenuClickListener? = null
    /**
     * Read from attribute index 0 and compared with the position passed to select.
     */
    var menuId: Int = 0

    /**
     * Alpha for the icon when the button is neither focused nor selected.
     */
    private val OPACITY_CONST = 0.2f
    init {
        // Fixed height of 40 dp; the width follows the content.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 40.getDp())
        initCustomAttrs(attrs, defStyleAttr)
        setOnClickListener {
            // Selection runs first so the styles are updated before the menu decides whether to
            // expand.
            listener?.select(menuId)
            listener?.menuFocusListener()
        }
        setOnFocusChangeListener { _, hasFocus ->
            listener?.menuFocusListener()
            if (hasFocus) {
                background = ResourcesCompat.getDrawable(resources, R.color.blue_1, null)
                binding.tvButton.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                binding.ivButton.alpha = 1f
            } else if (!isSelect) {
                background = null
                binding.tvButton.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_8, null))
                binding.ivButton.alpha = OPACITY_CONST
            } else if (isSelect) {
                setSelectState()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A D-pad left key-down is consumed and reported as handled, so it never reaches the
        // default handling; other keys go on to super.
        if ((event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && ((event.action == KeyEvent.ACTION_DOWN) || (event.action == KeyEvent.FLAG_LONG_PRESS))) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * In the collapsed state only the icon remains, and the background is cleared even on a
     * selected button.
     */
    fun hideSpace() {
        background = null
        binding.dummySpace.visibility = View.GONE
        binding.tvButton.visibility = View.GONE
        binding.rightIcon.visibility = View.GONE
    }

    fun revealSpace() {
        // Only a selected button gets a background here; any other button keeps whatever
        // background it already has.
        if (isSelect)
            background = ResourcesCompat.getDrawable(resources, R.color.selected, null)
        binding.dummySpace.visibility = View.VISIBLE
        binding.tvButton.visibility = View.VISIBLE
        binding.rightIcon.visibility = View.VISIBLE
    }

    private fun setSelectState() {
        background = ResourcesCompat.getDrawable(resources, R.color.blue_1, null)
        binding.tvButton.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        binding.ivButton.alpha = 1f
        background = ResourcesCompat.getDrawable(resources, R.color.blue_1, null)
        // Because selection calls the listener, every change of selection makes the menu re-check
        // its expanded state.
        listener?.menuFocusListener()
    }

    private fun setUnSelectState() {
        background = ResourcesCompat.getDrawable(resources, R.drawable.lb_selectable_item_rounded_rect, null)
        binding.tvButton.setTextColor(ResourcesCompat.getColor(resources, R.color.montserrat_medium, null))
        binding.ivButton.alpha = OPACITY_CONST
        listener?.menuFocusListener()
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int){
        // Values are read by their index in the styleable: 0 is the id (default 0), 1 the icon, 2
        // the right icon, 3 the text (default empty). The array is recycled after use.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MenuClButton, defStyleAttr,0)
        menuId = array.getInteger(0, 0)
        binding.tvButton.text = array.getString(3) ?: ""
        binding.ivButton.setImageDrawable(array.getDrawable(1))
        binding.ivButton.alpha = OPACITY_CONST
        binding.rightIcon.setImageDrawable(array.getDrawable(2))
        binding.rightIcon.alpha = 1f
        array.recycle()
    }

}
