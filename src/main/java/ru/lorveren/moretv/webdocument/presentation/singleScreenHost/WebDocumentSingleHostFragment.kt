/*
 * Shows one web document page under a toolbar. onCreateView inflates the binding, and
 * onViewCreated reads the bone's page data to set the toolbar title and put a page fragment into
 * the content container. onDestroyView then drops the binding, so view access is valid only
 * between those two callbacks.
 */
package ru.lorveren.moretv.webdocument.presentation.singleScreenHost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.webdocument.R
import ru.lorveren.moretv.webdocument.databinding.FragmentWebDocumentSingleHostBinding
import ru.lorveren.moretv.webdocument.presentation.page.WebDocumentPageFragment

class WebDocumentSingleHostFragment : BaseFragment<WebDocumentSingleHostBone>() {

    private var _binding: FragmentWebDocumentSingleHostBinding? = null

    /**
     * Reading this outside the window from onCreateView to onDestroyView throws, because _binding
     * is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebDocumentSingleHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A z of 25 makes this view draw above sibling views with a lower z.
        view.z = 25f
        // This is a process-wide switch, turned on before the navigation icon drawable is set from
        // resources below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        with(binding) {
            this@WebDocumentSingleHostFragment.addNavigationToToolbar(
                toolbar,
                R.drawable.ic_arrow_back_white,
            )

            toolbar.applyStatusBarOffset()

            toolbar.title = bone.pageData.title

            // Using replace rather than add means that, when the view is recreated, a page
            // fragment already restored into the container is swapped out instead of a second one
            // being stacked on it.
            childFragmentManager.beginTransaction()
                .replace(
                    content.id,
                    WebDocumentPageFragment.newInstance(bone.pageData.page)
                ).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the binding from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        _binding = null
    }
}
