/*
 * Screen that lists every person found by a search as a spaced grid. On view creation it records
 * the orientation in the bone and sets up the toolbar and the RecyclerView. It then collects
 * bone.searchState while the view is at least STARTED and pushes each list into the adapter. The
 * column count comes from the window and is recomputed only when the orientation stored in the
 * bone differs from a new configuration. Row clicks from the adapter are passed straight back to
 * the bone.
 */
package ru.lorveren.moretv.modules.search.person

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentSearchResultAllPersonBinding
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.PersonSearch
import ru.lorveren.moretv.core.extensions.preparePersonItemGridSize
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class SearchResultAllPersonFragment :
    BaseFragment<SearchResultAllPersonsBone>(R.layout.fragment_search_result_all_person),
    OnItemClickLister {

    private val binding: FragmentSearchResultAllPersonBinding by viewBinding(CreateMethod.BIND)
    /**
     * Created with the fragment itself as the click listener, so onItemClick receives every row
     * tap.
     */
    private val personAdapter = SearchPersonAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored so that onConfigurationChanged can tell whether the screen actually rotated.
        bone.orientation = resources.configuration.orientation
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        with(binding.appbar) {
            this@SearchResultAllPersonFragment.addNavigationToToolbar(
                toolbar,
                ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white
            )
            toolbar.setTitle(getString(R.string.search_result_all_persons_toolbar))

            toolbar.applyStatusBarOffset()
        }

        val littleBottomInset = resources.getDimensionPixelSize(R.dimen.cast_grid_item_start_end_margin)
        val dynamicBottomInset = resources.getDimensionPixelSize(R.dimen.cast_grid_item_margin)

        with(binding.rvAllPersonsResult) {
            // Must run before rows are shown, because the RecyclerView gets its GridLayoutManager
            // only here.
            prepareRecyclerView()

            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                SpacingItemDecoration(
                    Spacing(
                        dynamicBottomInset,
                        littleBottomInset,
                        Rect(littleBottomInset, littleBottomInset, littleBottomInset, littleBottomInset)
                    )
                )
            )
            adapter = personAdapter
        }

        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes when it
        // returns. Launching in the view lifecycle scope cancels collection when the view is
        // destroyed.
        bone.searchState.onEach { updateList(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other configuration changes, such as a locale switch, keep the existing grid.
        if (bone.orientation != newConfig.orientation) {
            bone.orientation = newConfig.orientation
            prepareRecyclerView()
        }
    }

    override fun onItemClick(item: Any) {
        bone.onItemClick(item)
    }

    private fun updateList(list: List<PersonSearch>) {
        // Accepted as a PersonBase list, so each PersonSearch is a PersonBase.
        personAdapter.updateList(list)
    }

    private fun prepareRecyclerView() {
        val windowManager =
            requireActivity().windowManager
        val gridSize = windowManager.preparePersonItemGridSize()
        // A new GridLayoutManager is built on each call, and setting it makes the grid lay out
        // again with the new column count.
        val layoutManager = GridLayoutManager(requireContext(), gridSize.columns)

        binding.rvAllPersonsResult.layoutManager = layoutManager
    }

}
