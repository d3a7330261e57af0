/*
 * Shared developer-screen helpers: a preference key constant, and a focus highlight that switches
 * a radio button's background between the selected and dark colours.
 */
@file:JvmName("DeveloperFragmentKt")

package ru.lorveren.moretv.common.developers

import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import com.elbenia.videomore.R

const val WAS_SHOW_ONBOARDING: String = "onBoarding"

fun RadioButton.setFocusState() {
    this.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            this.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.selected, null))
        } else {
            this.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.dark_l2, null))
        }
    }
}
