/*
 * Loads one document as soon as it is created and exposes the progress as a read-only StateFlow.
 * The state moves from idle to loading, then to not loading with the returned HTML.
 */
package ru.lorveren.moretv.webdocument.presentation.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.webdocument.domain.use_case.LoadWebDocumentUseCase

class WebDocumentPageViewModel(@SettingName private val page: String, private val loadWebDocumentUseCase: LoadWebDocumentUseCase) :
    ViewModel() {

    private val _webDocumentState = MutableStateFlow(WebDocumentState())

    val webDocumentState: StateFlow<WebDocumentState> = _webDocumentState.asStateFlow()

    /**
     * Runs once per view model instance, so a configuration change does not start a new load.
     * Nothing retries the load.
     */
    init {
        viewModelScope.launch {
            _webDocumentState.update {
                it.copy(isLoading = true)
            }
            // The use case returns a string even when the read fails, so data is non-null after
            // every completed load. The WebView is then shown, either way.
            val pageData = loadWebDocumentUseCase(page)
            _webDocumentState.update {
                it.copy(isLoading = false, data = pageData)
            }
        }
    }

}
