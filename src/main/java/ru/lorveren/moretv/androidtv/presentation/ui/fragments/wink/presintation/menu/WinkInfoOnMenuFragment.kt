/*
 * Shows the Wink menu info screen by inflating a view binding, collecting screen info from the
 * view model tied to the view's lifecycle, and writing the title and QR bitmap into the layout.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnMenuScreenInfo
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentWinkInfoOnMenuBinding

class WinkInfoOnMenuFragment : BaseFragment<WinkInfoOnMenuBone>(), KoinComponent {

    private var _binding: FragmentWinkInfoOnMenuBinding? = null
    private val binding: FragmentWinkInfoOnMenuBinding get() = _binding!!
    /**
     * The view model is stored in the host bone's store, so it outlives view recreation and is
     * cleared with the bone; parametersOf passes that bone as the view model's hostBone.
     */
    private val viewModel by viewModel<WinkInfoOnMenuViewModel>(ownerProducer = { bone }) {
        parametersOf(bone)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWinkInfoOnMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel
            .screenInfoState
            .collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, ::updateScreenInfo)

        // Whenever the root gains focus, it passes that focus on to the logo image.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ivWinkMoreLogo.requestFocus()
            }
        }

        // Focusing the root fires the listener above, so the logo ends up focused.
        binding.root.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; any binding access after this throws.
        _binding = null
    }

    private fun updateScreenInfo(screenInfo: WinkInfoOnMenuScreenInfo) {
        binding.tvWinkTitle.text = screenInfo.title
        binding.ivWinkQR.setImageBitmap(screenInfo.bitmap)
    }
}
