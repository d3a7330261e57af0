/*
 * Loads the project page's widget grid and exposes it to the UI as a StateFlow, giving each widget
 * a Bundle that carries this page's project id. Construction triggers loadGrid from init. loadGrid
 * launches a coroutine in viewModelScope. It asks the interactor for widgets of the project grid
 * type inside retryOnFailure, converts them, and emits them into the backing flow.
 * scrollToTopEvent is handed through from the interactor as is.
 */
package ru.lorveren.moretv.projectpage.ui.projectPage

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.projectpage.data.remote.request.GridType
import ru.lorveren.moretv.projectpage.domain.interactor.ProjectPageInteractor
import ru.lorveren.moretv.projectpage.domain.model.GridWidgetWithArguments

internal class ProjectPageViewModel(
    val projectId: Int,
    private val interactor: ProjectPageInteractor
) : ViewModel() {

    val scrollToTopEvent: SharedFlow<Unit> = interactor.scrollToTopEvent

    private val gridType = GridType.project

    /**
     * Starts empty, so collectors see an empty grid until the first load emits.
     */
    private val _projectGrid: MutableStateFlow<List<GridWidgetWithArguments>> =
        MutableStateFlow(emptyList())
    val projectGrid: StateFlow<List<GridWidgetWithArguments>> = _projectGrid.asStateFlow()

    /**
     * Public so it can be called again; each call launches its own coroutine, and none cancels an
     * earlier one.
     */
    fun loadGrid() {
        viewModelScope.launch {
            retryOnFailure {
                val grid = interactor.getGridWidgets(gridType)
                // Each widget gets the project id as its argument
                val convertedGrid = grid.map {
                    GridWidgetWithArguments(
                        gridWidget = it,
                        arguments = Bundle().apply {
                            putInt(
                                KEY_PROJECT_ID,
                                projectId
                            )
                        }
                    )
                }
                _projectGrid.emit(convertedGrid)
            }
        }
    }

    /**
     * Kept after the property declarations because Kotlin runs initializers in order, and loadGrid
     * reads gridType and _projectGrid.
     */
    init {
        loadGrid()
    }

}
