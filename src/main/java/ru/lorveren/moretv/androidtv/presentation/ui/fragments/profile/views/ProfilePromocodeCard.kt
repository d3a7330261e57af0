/*
 * Profile card for a promo code. It shows a large title when unfocused, and a top title with a
 * subtitle when focused. It draws its unfocused state once attached to a window, after the binding
 * is inflated.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.databinding.ViewProfileCardPromocodeBinding

class ProfilePromocodeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseProfileCard(context, attrs, defStyle) {

    override val binding = ViewProfileCardPromocodeBinding.inflate(context.layoutInflater, this)

    /**
     * The card redraws as unfocused on every attach, so a reattached card starts collapsed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        drawUnFocusState()
    }

    override fun clickAction() {

    }

    override fun drawFocusState() {
        with(binding) {
            cardTopTitle.isVisible = true
            cardSubtitle.isVisible = true
            cardTitle.isVisible = false
        }

    }

    override fun drawUnFocusState() {
        with(binding) {
            cardTopTitle.isVisible = false
            cardSubtitle.isVisible = false
            cardTitle.isVisible = true
        }
    }
}
