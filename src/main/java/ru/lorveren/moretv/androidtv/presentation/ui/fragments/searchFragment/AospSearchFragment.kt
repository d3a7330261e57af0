/*
 * Runs a TV search screen: text typed into the search field is stored in the bone and, at three or
 * more characters, starts a debounced search whose result drives the visibility of the projects,
 * digests and persons rows. Projects and persons are shown by WidgetLayoutView widgets fed from
 * the bone's layouts, while digests come through a RecyclerView adapter updated from the bone's
 * searchResultState flow. A set of focus listeners forwards focus from containers and the logo
 * into the search field or the matching row, so D-pad navigation always lands on something
 * interactive. Delegates are attached in onStart and the widgets are released in onDestroyView.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.adapters.DigestsTvAdapter
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.listeners.OnItemClickListener
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvSearchStartEvent
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalBottomMarginItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalTopMarginItemDecorator
import ru.lorveren.moretv.databinding.FragmentAospSearchBinding

class AospSearchFragment : BaseFragment<SearchBone>(), WidgetLayoutView.Delegate,
    FocusHandler by FocusHandler.Default(), KodeinGlobalAware, OnItemClickListener {

    private val analyticService: AnalyticService by instance()

    private var _binding: FragmentAospSearchBinding? = null
    /**
     * Non-null view of the binding; throws if read before onCreateView has inflated it.
     */
    private val binding get() = _binding!!

    private var digestsAdapter: DigestsTvAdapter? = null

    private var isFocusedOnProjects: Boolean = false
    private var isFocusedOnPersons: Boolean = false

    /**
     * Lazy because resources are only reachable once the fragment is attached; this one size
     * serves as both the outer start/end margin and the bottom margin.
     */
    private val itemStartEndOrBottomMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp40)
    }

    private val itemTopMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp16)
    }

    private val itemMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.dp10)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAospSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the focus listener on etSearch set further down, so that later listener is
        // the one left in place.
        searchListeners()

        digestsAdapter = DigestsTvAdapter(this)

        binding.rvSearchDigests.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // No item animator, so data swaps in updateSearchResult show without change
            // animations.
            itemAnimator = null
            // Child cards get focus first; the list itself takes focus only when no child accepts
            // it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            isFocusable = true
            clipChildren = false
            addItemDecoration(HorizontalStartEndItemDecorator(horizontalMarginItem = itemStartEndOrBottomMargin))
            addItemDecoration(HorizontalTopMarginItemDecorator(horizontalTopMargin = itemTopMargin))
            addItemDecoration(HorizontalMarginStartItemDecorator(horizontalMarginItem = itemMargin))
            addItemDecoration(HorizontalBottomMarginItemDecorator(horizontalBottomMargin = itemStartEndOrBottomMargin))
            adapter = digestsAdapter
        }

        binding.root.apply {
            isFocusable = true
            // The root takes focus only to pass it straight on to the search field.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.etSearch.requestFocus()
                }
            }
        }

        // Restores the hint on any focus change and scrolls the container back to the top when the
        // field gains focus.
        binding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.etSearch.hint = resources.getString(R.string.input_query)
            if (hasFocus) {
                binding.searchContainer.smoothScrollTo(0, 0)
            }
        }

        binding.logo.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etSearch.requestFocus()
                binding.searchContainer.smoothScrollTo(0, 0)
            }
        }

        // Group containers never keep focus themselves; they hand it to the row they wrap.
        binding.groupProjects.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.rvSearchProjects.requestFocus()
            }
        }

        binding.groupDigests.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.rvSearchDigests.requestFocus()
            }
        }

        binding.groupPersons.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.rvSearchPersons.requestFocus()
            } else if (!hasFocus && binding.groupProjects.isVisible) {
                binding.rvSearchPersons.requestFocus()
            }
        }

        // Collection runs only while the view lifecycle is at least STARTED and ends with the
        // view's scope, so updates never reach a destroyed binding.
        bone.apply {
            searchResultState
                .onEach(::updateSearchResult)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun updateSearchResult(searchResult: SearchResult) {
        // Deferred to the view's message queue; the recycled pool is cleared first so holders from
        // the previous result are dropped instead of rebound.
        binding.rvSearchDigests.post {
            binding.rvSearchDigests.recycledViewPool.clear()
            digestsAdapter?.updateData(searchResult.digests.orEmpty())
        }
        // A null digests list counts as empty, so the row is gone in that case too.
        binding.groupDigests.setVisibleOrGone(searchResult.digests?.isNotEmpty() == true)
        binding.rvSearchDigests.scrollToPosition(0)
    }

    /**
     * Delegates are reattached on each start so taps and scroll events from both widgets reach
     * this fragment.
     */
    override fun onStart() {
        super.onStart()
        binding.rvSearchProjects.delegate = this
        binding.rvSearchPersons.delegate = this
    }

    override fun onDestroyView() {
        binding.rvSearchProjects.release()
        binding.rvSearchPersons.release()
        super.onDestroyView()
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        super.widgetLayoutViewDidScroll(layoutView)

        // When the projects row has just lost focus while it held it on the previous scroll, focus
        // moves to the persons group, whose listener passes it to rvSearchPersons.
        if (!binding.rvSearchProjects.hasFocus() && isFocusedOnProjects && binding.groupPersons.isVisible) {
            binding.groupPersons.requestFocus()
        }
        isFocusedOnProjects = binding.rvSearchProjects.hasFocus()
        isFocusedOnPersons = binding.rvSearchProjects.hasFocus()
    }

    private fun performSearch() {
        analyticService.post(TvSearchStartEvent())
        binding.pbCircle.setVisibleOrGone(true)
        binding.groupSearchInfo.setVisibleOrGone(false)
        // Cancelling the pending job plus the 300 ms delay debounces typing: if "abc" then "abcd"
        // arrive 100 ms apart, the first job is cancelled during its delay and only "abcd" is
        // searched, since searchBody is read after the wait.
        bone.searchJob?.cancel()
        bone.searchJob = bone.launch(Dispatchers.IO) {
            delay(300)
            bone.searchResult = bone.searchRequest.search(bone.searchBody)
            // View updates must run on the main thread, so results are applied there after the IO
            // request returns.
            withContext(Dispatchers.Main) {
                binding.pbCircle.setVisibleOrGone(false)
                binding.groupSearchInfo.setVisibleOrGone(false)
                // Shown only when a result exists and reports itself empty; a null result keeps it
                // hidden.
                binding.noResults.setVisibleOrGone(bone.searchResult?.isEmpty() == true)
                binding.rvSearchProjects.layout = bone.layoutProjects
                binding.rvSearchPersons.layout = bone.layoutPersons
                binding.groupProjects.setVisibleOrGone(bone.searchProjects.isNotEmpty())
                binding.groupDigests.setVisibleOrGone(
                    bone.searchResult != null && bone.searchResult?.digests?.isNotEmpty() == true
                )
                binding.groupPersons.setVisibleOrGone(
                    bone.searchResult?.persons?.isNotEmpty() == true
                )
            }
        }
    }

    /**
     * Resets the screen to its initial state: pending search cancelled, result cleared, every
     * result row hidden and the search hint group shown again.
     */
    private fun releaseSearch() {
        bone.searchJob?.cancel()
        bone.searchResult = null
        binding.pbCircle.setVisibleOrGone(false)
        binding.noResults.setVisibleOrGone(false)
        binding.groupProjects.setVisibleOrGone(false)
        binding.groupDigests.setVisibleOrGone(false)
        binding.groupPersons.setVisibleOrGone(false)
        binding.groupSearchInfo.setVisibleOrGone(true)
    }

    private fun searchListeners() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> performSearch()
            }
            true
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bone.searchBody = s.toString()
                // Below three characters no search starts, but earlier results stay on screen
                // until the text is fully cleared.
                if (s.toString().length >= 3) performSearch()
                if (s.isNullOrEmpty()) releaseSearch()
            }
        })

        // Searches and hides the keyboard on the search action; returning false for any other
        // action lets the system apply its default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    performSearch()
                    requireContext().hideKeyboard()
                    true
                }
                else -> false
            }
        }

        binding.etSearch.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.etSearch.hint = resources.getString(R.string.input_query)
                }
            }
    }

    /**
     * Digest taps and widget taps both end up in bone.onItemSelect, so selection is handled in one
     * place.
     */
    override fun onItemClick(item: Any) {
        bone.onItemSelect(item)
    }
}
