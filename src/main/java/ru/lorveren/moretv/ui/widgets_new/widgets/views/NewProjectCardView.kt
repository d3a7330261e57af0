/*
 * Hosts a Compose project card inside a FrameLayout so it can act as a WidgetView for ProjectCard
 * items. Binding an item maps its ProjectCard to CardProjectData and publishes it through a
 * StateFlow. The embedded ComposeView collects that flow and recomposes the card on each new
 * value. Clicks pass the item bound at click time to callbackBindCard. Card content appears only
 * after a card has been bound and only if a posterSize was supplied.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery

class NewProjectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val posterSize: PosterSize? = null,
    callbackBindCard: ((WidgetItem<ProjectCard>) -> Unit)? = null,
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<ProjectCard> {

    /**
     * Starts as null, so nothing is drawn before the first bind. Only the item setter writes to
     * it.
     */
    private val _cardState = MutableStateFlow<CardProjectData?>(null)
    private val cardState = _cardState.asStateFlow()

    /**
     * Binding stops early unless both the current item and the lambda argument carry a value. In
     * that case the previously published card state stays on screen.
     */
    override var item: WidgetItem<ProjectCard> by didSet(invalidItem()) {
        if (item.value == null) return@didSet
        val value = it.value ?: return@didSet

        setBackgroundResource(R.color.transparent)
        _cardState.value = mapToCardProjectData(value)
    }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        id = View.generateViewId()
        addView(
            ComposeView(context).apply {
                // The composition survives detach and reattach and is disposed only when the view
                // tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Each new value published to _cardState triggers a recomposition with the
                    // mapped card.
                    val state = cardState.collectAsState()

                    // With the default null posterSize nothing is rendered. The click lambda reads
                    // item when the click happens, so it reports whichever item is bound at that
                    // moment.
                    if (state.value != null && posterSize != null) {
                        ProjectViewContent(
                            state = state.value!!,
                            posterSize = posterSize,
                            onClick = { callbackBindCard?.invoke(item) }
                        )
                    }
                }
            }
        )
    }

    private fun mapToCardProjectData(data: ProjectCard) = CardProjectData(
        projectId = data.projectId,
        galleryImage = data.projectPosterGallery?.mapToNewGallery(),
        badgeData = data.badge?.run {
            // A badge with null text gets an empty string. A card without a badge gets null
            // badgeData.
            BadgeData(
                text = text ?: "",
                textColor = textColor,
                backgroundColor = badgeColor,
            )
        }
    )
}
