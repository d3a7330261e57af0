/*
 * Shows the error-report menu through a binding tied to the view lifecycle, passing the bone as
 * the menu's listener so that menu choices go to it. The first menu button gets focus on creation,
 * and requestMenuFocus lets a host restore it later.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentErrorResponseBinding

class ErrorResponseFragment : BaseFragment<ErrorResponseBone>(R.layout.fragment_error_response) {

    private val binding: FragmentErrorResponseBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.responseMenu.listener = bone
        binding.responseMenu.requestFocusOnFirstButton()
    }

    fun requestMenuFocus() {
        binding.responseMenu.requestFocusOnFirstButton()
    }

    companion object {
        fun newInstance(): ErrorResponseFragment {
            return ErrorResponseFragment()
        }
    }
}
