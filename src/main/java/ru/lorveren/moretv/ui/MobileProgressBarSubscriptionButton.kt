/*
 * A subscription button built on ProgressBarButton that inflates its own layout into itself, then
 * applies the custom attributes through initCustomAttrs.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.elbenia.mobile.R

import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton

class MobileProgressBarSubscriptionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBarButton(context, attrs, defStyleAttr) {


  init {
    LayoutInflater.from(context).inflate(
        R.layout.button_progress_bar_mobile_subscription_button,
        this,
        true
    )
    initCustomAttrs(attrs, defStyleAttr)
  }
}
