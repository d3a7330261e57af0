/*
 * Developer settings screen built on BaseDeveloperFragment. It inflates its view binding, and
 * onViewCreated passes each widget to the matching setup call. A copy button fetches the Firebase
 * install token through bone, puts it on the clipboard as plain text and raises an alert.
 * changeServer saves the text of the checked radio button as bone.currentServer.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.developers

import android.content.ClipData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import ru.lorveren.moretv.common.developers.BaseDeveloperFragment
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.databinding.FragmentDeveloperTvBinding

class DeveloperFragment : BaseDeveloperFragment() {
    private var _binding: FragmentDeveloperTvBinding? = null
    /**
     * Gives non-null access to the binding. It is valid only while _binding is set, from
     * onCreateView until onDestroy, and throws outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeveloperTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        setupServerTypes(binding.rbGroup)
        setupAdTypes(binding.rbAds)
        setupResetTokensButton(binding.btnResetTokens)
        setupUpdateTokensButton(binding.btnUpdateTokens)
        setupChangeServerButton(binding.btnChangeServer)
        setupResetOnBoarding(binding.btnResetOnboading)
        binding.btnCopyFirebaseInstallToken.setOnClickListener {
            bone.copyFirebaseInstallToken { token ->
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("Firebase install token", token)
                )
                Exception("Скопировано").alert()
            }
        }
    }

    override fun changeServer() {
        val selectedId = binding.rbGroup.checkedRadioButtonId
        // The server is chosen by the checked button's visible text, not by its id.
        val selectedText = binding.rbGroup.findViewById<RadioButton>(selectedId)
            .text
            .toString()
        bone.currentServer = selectedText
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding reference once the fragment is destroyed.
        _binding = null
    }
}
