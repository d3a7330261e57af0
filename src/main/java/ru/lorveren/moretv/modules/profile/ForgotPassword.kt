/*
 * Shows the forgot-password screen: the layout text is built from a string resource with the
 * bone's user email styled white and bold, and the button asks the bone to leave, which only
 * returns to the previous screen. refreshUI runs after view setup and again on every configuration
 * change.
 */
package ru.lorveren.moretv.modules.profile

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentForgotPasswordBinding

import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core.utils.getSpannedString
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class ForgotPassword : BaseFragment<ForgotPasswordBone>(R.layout.fragment_forgot_password) {

    /**
     * BIND binds the view already inflated from the layout given to the constructor instead of
     * inflating a new one.
     */
    private val binding: FragmentForgotPasswordBinding by viewBinding(CreateMethod.BIND)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A z of 24 draws this view above siblings with a lower z in the same parent.
        view.z = 24F
        with(binding) {
            addNavigationToToolbar(authorizationToolbar, ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white)
            // The toolbar is nullable in the binding, so the status bar offset is applied only
            // when it exists.
            authorizationToolbar?.applyStatusBarOffset()
            forgotPasswordText.text = getSpannedString(
                ru.lorveren.moretv.cast.R.string.forgot_password_screen_text,
                prepareSpannableEmailText(bone.userEmail)
            )
            enterNewPassword.setOnClickListener { bone.goToEnterNewPassword() }
        }
        refreshUI()
    }

    private fun prepareSpannableEmailText(email: String): SpannableString {
        val spannableText = SpannableString(email)
        spannableText.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            email.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            email.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }
}
