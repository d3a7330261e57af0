/*
 * Shows one fetched web document in a WebView, with a progress bar while it loads. newInstance
 * stores the page string in the fragment arguments. The arguments survive recreation, and the view
 * model factory reads the page string from them. The fragment collects the view model's state
 * while its view is started and toggles visibility from that state. When data is present, it loads
 * the HTML against the assets base URL.
 */
package ru.lorveren.moretv.webdocument.presentation.page

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.webdocument.databinding.FragmentWebDocumentPageBinding

class WebDocumentPageFragment : Fragment() {

    companion object {

        val TAG = "WebDocumentPageFragment"

        private const val PAGE_KEY = "PAGE_KEY"

        /**
         * Use this instead of the constructor, so the page string goes into the arguments bundle.
         */
        fun newInstance(page: String): WebDocumentPageFragment {
            return WebDocumentPageFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGE_KEY, page)
                }
            }
        }
    }

    private var _binding: FragmentWebDocumentPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: WebDocumentPageViewModel by viewModel {
        // Gives the Koin factory the stored page string. The value is null if the fragment was
        // created without newInstance.
        parametersOf(arguments?.getString(PAGE_KEY))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebDocumentPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The CSS makes every element's background transparent, so the fragment behind the WebView
        // shows through around the card.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        // Collection is tied to the view lifecycle, not the fragment's, so it stops before
        // onDestroyView clears the binding.
        viewModel.webDocumentState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) { state ->
            binding.webView.isVisible = state.data != null
            binding.pbLoading.isVisible = state.isLoading
            if (state.data != null) {
                // The asset base URL lets the CSS paths fonts/montserrat_*.otf resolve from the
                // app's assets folder.
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    state.data,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
