/*
 * Hosts the category search screen: a search view driven by the bone, a root layout that reports
 * touches back, and a results container managed by SingleFragmentNavigator through
 * childFragmentManager. The manager provider is valid from onAttach to onDetach, and the binding
 * from onCreateView to onDestroyView. onViewCreated wires search text and delegate, the filters
 * dialog, the filter icon and the filter result listener. A back press first resets a non-PROXY
 * state to PROXY. The status bar is transparent while the fragment is resumed.
 */
package ru.lorveren.moretv.modules.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentCategoryBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core.types.SingleFragmentNavigationInterface
import ru.lorveren.moretv.core.types.SingleFragmentNavigator
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.mobilesearch.analytics.FiltersNavigationEvent
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment
import ru.lorveren.moretv.modules.search.views.SearchViewState

class CategoryFragment :
    BaseFragment<CategoryBone>(),
    SingleFragmentNavigationInterface<CategoryBone> by SingleFragmentNavigator(R.id.searchResultContainer),
    CategoryRootLayoutListener {

    companion object {
        /**
         * The same key is passed to the dialog and to the result listener, so a finished filters
         * dialog reaches openFilteredProjectsScreen.
         */
        private const val FILTERS_REQUEST_KEY = "FILTERS_REQUEST_KEY"
    }

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A lambda lets the navigator read childFragmentManager when it needs it; it is set to
        // null again in onDetach.
        managerProvider = { childFragmentManager }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        managerProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.categoryRoot.initCategoryRootLayout(this)
        // The stored query is put back only when results or a nothing-found state are on screen,
        // so a recreated view shows the text behind them.
        if (bone.categoryBoneState == CategoryBoneState.RESULT ||
            bone.categoryBoneState == CategoryBoneState.NOTHING_FOUND
        ) {
            binding.search.setTextWithoutSearch(bone.searchResultBone.searchString)
        }
        binding.search.delegate = bone
        binding.searchBackground.applyStatusBarOffset()

        // The listener is tied to the view lifecycle and ignores the result bundle; any result
        // under this key opens the filtered screen.
        childFragmentManager.setFragmentResultListener(FILTERS_REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            bone.openFilteredProjectsScreen()
        }

        bone.filtersNavigationEvents.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { event ->
            when (event) {
                is FiltersNavigationEvent.OpenFiltersDialog -> {
                    // The tag check keeps a repeated event, or a dialog kept across recreation,
                    // from showing a second dialog.
                    if (childFragmentManager.findFragmentByTag(FiltersHostFragment.TAG) == null) {
                        FiltersHostFragment.newInstance(FILTERS_REQUEST_KEY).show(
                            childFragmentManager, FiltersHostFragment.TAG
                        )
                    }
                }
                else -> Unit
            }
        }

        // This runs while the view is at least CREATED, so the icon keeps up with state even while
        // the fragment is stopped.
        bone.filterIconState
            .onEach { updateFilterIconState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        refreshUI()
    }

    override fun onResume() {
        super.onResume()
        (activity as? SystemUiControllerProvider)?.provideSystemUiController()?.makeStatusBarTransparent()
    }

    override fun onPause() {
        super.onPause()
        // Null-safe context, so a pause after detach does not throw.
        context?.hideKeyboard()
        (activity as? SystemUiControllerProvider)?.provideSystemUiController()?.restoreStatusBar()
    }

    fun updateFilterIconState(isVisible: Boolean) {
        binding.search.setFilterIconState(isVisible)
    }

    /**
     * Returns false after resetting a non-PROXY state to PROXY and emptying the search view;
     * returns true only when the state is already PROXY.
     */
    override fun processBackPress(): Boolean {
        if (bone.categoryBoneState != CategoryBoneState.PROXY) {
            binding.search.state = SearchViewState.SUSPEND_EMPTY
            bone.categoryBoneState = CategoryBoneState.PROXY
            return false
        }
        return true
    }

    fun requestFocusOnSearch() {
        // Only a context is needed, so the shortcut router may call this while the view is
        // destroyed.
        context?.showKeyboard()
    }

    override fun checkMotionEvent(ev: MotionEvent) {
        // Only ACTION_DOWN outside the search background's bounds, edges included, counts. For
        // example, with bounds 0..1080 by 0..200, a touch at y = 500 calls touchOutside. Reading
        // binding here throws if the view is destroyed.
        if (ev.action == MotionEvent.ACTION_DOWN &&
            !(ev.x >= binding.searchBackground.left && ev.x <= binding.searchBackground.right &&
                ev.y >= binding.searchBackground.top && ev.y <= binding.searchBackground.bottom)
        ) {
            binding.search.touchOutside()
        }
    }
}
