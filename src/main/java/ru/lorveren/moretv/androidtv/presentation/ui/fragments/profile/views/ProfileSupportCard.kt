/*
 * Profile card for support. When clicked, it opens the static documents screen through its bone.
 * When focused, it shows the top title, text and information button in place of the big title.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.launchWhenCreated
import ru.lorveren.moretv.databinding.ViewProfileSupportBinding

class ProfileSupportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseProfileCard(context, attrs, defStyle) {

    override val binding = ViewProfileSupportBinding.inflate(context.layoutInflater, this)

    /**
     * This runs after the binding property initializer, so the views are already inflated when the
     * unfocused state is drawn here.
     */
    init {
        isFocusable = true
        drawUnFocusState()
    }

    override fun clickAction() {
        launchWhenCreated {
            bone.showStaticDocs()
        }
    }

    override fun drawFocusState() {
        with(binding) {
            cardTopTitle.isVisible = true
            cardText.isVisible = true
            informationBtn.isVisible = true
            cardTitle.isVisible = false
        }

    }

    override fun drawUnFocusState() {
        with(binding) {
            cardTopTitle.isVisible = false
            cardText.isVisible = false
            informationBtn.isVisible = false
            cardTitle.isVisible = true
        }
    }
}
