/*
 * Shows the top-projects list on the search placeholder screen and lifts its content above the
 * on-screen keyboard. When the view is created, it registers for keyboard-size broadcasts, sets up
 * a horizontal RecyclerView, and collects the bone's top-projects state while the view is at least
 * STARTED. onDestroyView unregisters the broadcast listener. Item clicks from the adapter are
 * forwarded to the bone, which handles navigation.
 */
package ru.lorveren.moretv.modules.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.databinding.FragmentSearchPlaceholderBinding

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.modules.search.pre_search.TopProjectsAdapter
import ru.lorveren.moretv.modules.search.views.KeyboardSizeResult
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class SearchPlaceholderFragment :
    BaseFragment<SearchPlaceholderBone>(R.layout.fragment_search_placeholder),
    KeyboardSizeResult,
    OnItemClickLister {

    private val binding by viewBinding(FragmentSearchPlaceholderBinding::class.java, CreateMethod.BIND)

    private val topProjectsAdapter = TopProjectsAdapter(this)

    /**
     * Bottom padding equals the reported keyboard height: 800 lifts the content by 800 px, and 0
     * removes the lift. The other three sides are reset to 0 on every call.
     */
    override fun keyboardSizeChanged(keyboardSize: Int) {
        view?.setPadding(0, 0, 0, keyboardSize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so the registration lasts only as long as
        // the view.
        Broadcaster.register(KeyboardSizeResult::class, this)
        val startEndSpacing = resources.getDimensionPixelSize(com.elbenia.mobile.R.dimen.dp16)
        val marginStartSpacing = resources.getDimensionPixelSize(com.elbenia.mobile.R.dimen.dp10)
        binding.rvTopProjects.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(HorizontalStartEndItemDecorator(startEndSpacing))
            addItemDecoration(HorizontalMarginStartItemDecorator(marginStartSpacing))
            adapter = topProjectsAdapter
        }
        // Null means no data yet and is skipped. Because the source is a StateFlow, collection
        // restarts each time the view reaches STARTED and replays the latest value, which
        // refreshes both the title and the list.
        bone.topProjectsState
            .filterNotNull()
            .onEach {
                updateTopProjects(it)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Broadcaster.unregister(KeyboardSizeResult::class, this)
    }

    override fun onItemClick(item: Any) {
        bone.onItemClick(item)
    }

    private fun updateTopProjects(topProjects: TopProjects) {
        binding.tvTopProjectsTitle.text = topProjects.title
        topProjectsAdapter.updateData(topProjects.items)
    }
}
