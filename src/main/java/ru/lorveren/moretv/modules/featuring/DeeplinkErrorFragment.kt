/*
 * Shows the deep-link error layout and sends the owning bone back when the action button is
 * tapped.
 */
package ru.lorveren.moretv.modules.featuring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.databinding.FragmentDeeplinkErrorBinding

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.core_ui_bone.BaseFragment

class DeeplinkErrorFragment : BaseFragment<DeeplinkErrorBone>(), KodeinGlobalAware {
    private var _binding: FragmentDeeplinkErrorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeeplinkErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnAction.setOnClickListener {
            bone.goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be collected while the fragment instance
        // lives on, for example when its bone keeps it.
        _binding = null
    }

    companion object {
        fun newInstance(): DeeplinkErrorFragment {
            return DeeplinkErrorFragment()
        }
    }
}
