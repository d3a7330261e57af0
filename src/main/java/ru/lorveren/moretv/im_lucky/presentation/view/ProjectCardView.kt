/*
 * Android View that hosts a Compose project card for one Project. Assigning item maps the Project
 * to CardProjectData and pushes it into a StateFlow. The ComposeView built in init collects that
 * flow and redraws. Each composition takes the screen width from the current configuration and
 * computes a vertical poster size from it and the fixed padding values. Nothing is drawn until a
 * non-null item is set.
 */
package ru.lorveren.moretv.im_lucky.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.presentation.CardProject
import ru.lorveren.more.tv.project_card.utils.getHorizontalScrollableProjectColumns
import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.core_ui_mobile.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class ProjectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Sole input of the Compose content; null means no card is drawn.
     */
    private val _cardState = MutableStateFlow<CardProjectData?>(null)
    private val cardState: StateFlow<CardProjectData?> = _cardState.asStateFlow()

    /**
     * Fixed inputs, passed unchanged to getPosterSizeForHorizontalScrollable together with the
     * screen width.
     */
    private val lastItemVisiblePercent = 0.2f
    private val edgePadding = 16
    private val paddingBetweenPosters = 16

    var item: Project? = null
        set(value) {
            field = value
            // Assigning null stores null but leaves _cardState and the background as they were, so
            // the previous card stays on screen.
            if(value == null) return
            // The background changes only once a real project arrives.
            setBackgroundResource(R.color.transparent)
            _cardState.value = value.mapToCardProjectData()
        }

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Keeps an id set from attributes; otherwise generateViewId supplies a unique one.
        if (id == View.NO_ID) id = View.generateViewId()

        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState triggers recomposition each time the item setter emits a new
                // value.
                val state by cardState.collectAsState()

                // The width is in dp and is read again on each composition, so a configuration
                // change updates the size.
                val screenWidth = LocalConfiguration.current.screenWidthDp
                val size = getPosterSizeForHorizontalScrollable(
                    screenWidth = screenWidth,
                    minimalVisibleItems = getHorizontalScrollableProjectColumns(screenWidth),
                    lastItemVisiblePercent = lastItemVisiblePercent,
                    paddingBetweenPosters = paddingBetweenPosters,
                    edgePadding = edgePadding,
                    posterOrientation = PosterOrientation.Vertical,
                )

                // Draws nothing while the state is still null.
                state?.let { data ->
                    CardProject(
                        data,
                        size
                    ) { _ -> }
                }
            }
        }

        addView(composeView)
    }

    /**
     * A missing badge gives null BadgeData, and a null badge text becomes an empty string through
     * orEmpty.
     */
    private fun Project.mapToCardProjectData() = CardProjectData(
        projectId = id,
        galleryImage = projectPosterGallery,
        badgeData = badge?.let { BadgeData(it.text.orEmpty(), it.textColor, it.badgeColor) },
    )
}
