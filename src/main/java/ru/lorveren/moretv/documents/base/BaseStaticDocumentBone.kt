/*
 * Reads a text setting from the preferences repository under the key in name and publishes the
 * outcome as LoadDocumentState values. loadDocumentPage starts a coroutine that moves the state
 * from Pending to Loading, then to Success with the possibly null document, or to Error with a
 * code from toErrorCode. Subclasses give the key and preLoadContentAction, which only the
 * deprecated loadContent calls before its direct read.
 */
package ru.lorveren.moretv.documents.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * Базовый класс для получения статики из riddler
 */
abstract class BaseStaticDocumentBone(@SettingName var name: String)
    : Phalanx(), CoroutineScope by EntityScope(Dispatchers.IO), KoinComponent {

    private val prefs: PreferencesStorageRepository by inject()

    private val _loadDocumentState = MutableStateFlow<LoadDocumentState>(LoadDocumentState.Pending)
    /**
     * Backed by a MutableStateFlow, so a new collector first gets the latest state, and a state
     * equal to the current one is not delivered again.
     */
    val loadDocumentState: SharedFlow<LoadDocumentState> = _loadDocumentState.asSharedFlow()

    /**
     * Подтянуть документ по SettingName
     * Результат вызова доступен через [loadDocumentState]
     */
    fun loadDocumentPage() {
        launch(Dispatchers.IO) {
            try {
                _loadDocumentState.emit(LoadDocumentState.Loading)
                val document = prefs.getRiddlerSetting(name)
                _loadDocumentState.emit(LoadDocumentState.Success(document))
            } catch (exception: Exception) {
                _loadDocumentState.emit(
                    LoadDocumentState.Error(errorCode = exception.toErrorCode())
                )
            }
        }
    }

    /**
     * Замапить exception в код ошибки
     */
    private fun Exception.toErrorCode(): Int {
        // An ApiError carrying httpCode 404 yields 404, NetworkNotAvailable yields 0, and an
        // exception matched by no branch yields -1.
        val httpCode = when (this) {
            is ApiError -> httpCode
            is ApiErrors -> httpCode
            is MoreTvNetworkException -> httpCode
            is ApiFixedError.NetworkNotAvailable -> 0
            else -> -1
        }

        // A missing httpCode from the matched types also falls back to -1.
        return httpCode ?: -1
    }

    @Deprecated("use method loadDocumentPage")
    suspend fun loadContent(): String {

        preLoadContentAction()

        // Unlike loadDocumentPage, repository exceptions reach the caller here, and a null setting
        // becomes an empty string.
        return prefs.getRiddlerSetting(name) ?: ""
    }

    @Deprecated("use method loadDocumentPage")
    abstract fun preLoadContentAction()
}
