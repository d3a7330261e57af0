/*
 * Shows the Wink profile info screen. It inflates the layout and collects screen content from a
 * ViewModel kept in the host bone's store. Once content arrives, it fills the texts and the QR
 * image. The Continue and back actions both go to the ViewModel, which does the navigation.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnProfileScreenInfo
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentWinkInfoOnProfileBinding

class WinkInfoOnProfileFragment : BaseFragment<WinkInfoOnProfileBone>(),
    KoinComponent,
    FocusHandler by FocusHandler.Default() {

    private var _binding: FragmentWinkInfoOnProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * The ViewModel is scoped to the bone rather than the fragment, so it lasts until the bone is
     * orphaned; the bone is also passed in as a constructor parameter.
     */
    private val viewModel: WinkInfoOnProfileViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWinkInfoOnProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection is tied to the view lifecycle while it is started; nothing renders until the
        // ViewModel emits non-null info.
        viewModel.screenInfoState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, this::updateScreenInfo)
        binding.buttonContinue.setOnClickListener { viewModel.continueWithMore() }
        // Gives the Continue button initial focus.
        binding.buttonContinue.requestFocus()
    }

    override fun processBackPress(): Boolean {
        viewModel.moveBack()
        // Navigation is handled by the ViewModel, and false is returned either way.
        return false
    }

    private fun updateScreenInfo(screenInfo: WinkInfoOnProfileScreenInfo) {
        binding.tvWinkTitle.text = screenInfo.title
        binding.tvWinkDescription.text = screenInfo.description
        binding.buttonContinue.text = screenInfo.button
        binding.tvQRInfo.text = screenInfo.qrInfo
        binding.tvSupportEmail.text = screenInfo.supportEmail
        binding.ivWinkQR.setImageBitmap(screenInfo.bitmap)
    }
}
