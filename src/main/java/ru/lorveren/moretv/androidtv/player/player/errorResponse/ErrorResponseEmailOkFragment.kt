/*
 * Shows a confirmation screen whose single close button takes focus once the view exists; pressing
 * it asks the bone to return to the player. The binding lives in a nullable field from
 * onCreateView until onDestroyView, and the non-null accessor is valid only between those two
 * calls.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentErrorResponseEmailOkBinding

class ErrorResponseEmailOkFragment : BaseFragment<ErrorResponseEmailOkBone>() {

    private var _binding: FragmentErrorResponseEmailOkBinding? = null
    private val binding: FragmentErrorResponseEmailOkBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorResponseEmailOkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        binding.btnClose.requestFocus()
    }

    private fun setListeners() {
        binding.btnClose.setOnClickListener {
            bone.goToPlayer()
        }
    }

    companion object {
        fun newInstance(): ErrorResponseEmailOkFragment {
            return ErrorResponseEmailOkFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the reference to the destroyed view, since the fragment can
        // outlive its view.
        _binding = null
    }
}
