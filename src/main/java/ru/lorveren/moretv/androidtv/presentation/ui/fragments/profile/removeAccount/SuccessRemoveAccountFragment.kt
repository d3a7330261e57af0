/*
 * Shows the screen that confirms account removal. Its one button returns to the previous screen
 * through its bone.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentSuccessRemoveAccountBinding

class SuccessRemoveAccountFragment : BaseFragment<SuccessRemoveAccountBone>() {

    private var _binding: FragmentSuccessRemoveAccountBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = FragmentSuccessRemoveAccountBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus goes to the button when the view is created, so a remote's select key presses it
        // without any navigation first.
        binding.btnFirst.requestFocus()
        binding.btnFirst.setOnClickListener {
            bone.goBack()
        }
    }
}
