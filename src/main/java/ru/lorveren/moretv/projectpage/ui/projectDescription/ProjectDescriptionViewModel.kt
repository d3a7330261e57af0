/*
 * Loads one project's full info once, when the view model is created, and publishes it as a single
 * state for the description screen. The load sets the state to LOADING, then to SUCCESS with
 * display fields taken from the project. It sets ERROR if the interactor result fails or any
 * mapping step throws. The rating is turned into text and a background drawable by two helpers
 * that share the same positive-value rule.
 */
package ru.lorveren.moretv.projectpage.ui.projectDescription

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.core.model.UiState
import ru.lorveren.moretv.projectpage.R
import ru.lorveren.moretv.projectpage.domain.interactor.ProjectPageInteractor
import java.util.Locale

class ProjectDescriptionViewModel(
    private val projectId: Int,
    private val interactor: ProjectPageInteractor,
    private val context: Application
): ViewModel() {

    /**
     * Only this class writes the state; readers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(ProjectDescriptionUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // Starting the load here means collectors see LOADING before any data arrives.
        loadTrackFullInfo()
    }

    private fun loadTrackFullInfo() {
        viewModelScope.launch {
            _uiState.update { it.copy(uiState = UiState.LOADING) }
            // A failed result throws here, and any failure moves the state on to ERROR
            kotlin.runCatching {
                val trackFullInfo = interactor.getTrackFullInfo(projectId).getOrThrow()
                if (trackFullInfo != null)
                    // Tablets, and projects with a blank brief, get the full description;
                    // otherwise phones get the brief.
                    _uiState.update { it.copy(
                        uiState = UiState.SUCCESS,
                        description =
                            if (trackFullInfo.project.brief.isNullOrBlank() || isTablet(context)) trackFullInfo.project.description
                            else trackFullInfo.project.brief,
                        rating = trackFullInfo.project.ratingKinopoisk?.let { getRatingText(it) },
                        ratingBackgroundRes = trackFullInfo.project.ratingKinopoisk?.let {
                            getRatingBackgroundRes(it)
                        },
                        country = trackFullInfo.project.countries.firstOrNull()?.label,
                        genre = trackFullInfo.project.genres.firstOrNull()?.label,
                        year = DateTime(trackFullInfo.project.releaseDate).year.toString(),
                        age = "${trackFullInfo.project.minAge}+",
                        gallery = trackFullInfo.project.projectPosterGallery
                    ) }
            }.onFailure { _uiState.update { it.copy(uiState = UiState.ERROR) } }
        }
    }

    private fun getRatingText(projectRating: Float): String? {
        // Locale.ROOT keeps a dot separator on any device locale, e.g. 7.84 gives "7.8"; zero or
        // negative gives null, so no rating text is shown.
        return if (projectRating > 0) String.format(Locale.ROOT, "%.1f", projectRating) else null
    }

    private fun getRatingBackgroundRes(projectRating: Float): Int? {
        return if (projectRating > 0) {
            // For example, 6.5 or higher is green, 6.4 is grey, and 0 gives no background.
            if (projectRating >= 6.5f) {
                R.drawable.background_green_0_corners_6dp
            } else {
                R.drawable.background_grey_0_corners_6dp
            }
        } else null
    }
}
