/*
 * Fragment that shows the search result grid for its SearchResultBone. After the view is inflated,
 * it registers itself as the layout's delegate and asks the bone for items. The bone calls
 * initItems back, which wraps the widget in a ProjectsGrid inside a RootLayout. Taps are forwarded
 * to the bone, and the layout is released when the view is destroyed.
 */
package ru.lorveren.moretv.modules.search.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsGrid

class SearchResultFragment : BaseFragment<SearchResultBone>(),
    WidgetLayoutView.Delegate {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("SearchResultFragment", "onViewCreated")
        // The delegate is set before bone.initItems so that taps on the new layout reach this
        // fragment.
        this.view!!.findViewById<WidgetLayoutView>(R.id.searchResultLayout).apply {
            delegate = this@SearchResultFragment
        }
        bone.initItems()
    }

    override fun onDestroyView() {
        // The view is still non-null here, because it is cleared only after onDestroyView returns.
        view!!.findViewById<WidgetLayoutView>(R.id.searchResultLayout).release()
        super.onDestroyView()
    }

    fun initItems(widget: Widget) {
        val window = ProjectsGrid(listOf(widget))
        view!!.findViewById<WidgetLayoutView>(R.id.searchResultLayout).layout = RootLayout(listOf(window))
    }

    override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
    }
}
