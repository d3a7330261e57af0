/*
 * Inflates the button_search_again layout into itself when built, so this LinearLayout acts as the
 * host for that layout's views.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.lorveren.moretv.im_lucky_tv.R

class LuckyTvSearchAgainButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
            // Passing this as parent with attachToRoot true makes the inflated views direct
            // children of this LinearLayout.
            LayoutInflater.from(context).inflate(
                R.layout.button_search_again,
                this,
                true,
            )

    }

}
