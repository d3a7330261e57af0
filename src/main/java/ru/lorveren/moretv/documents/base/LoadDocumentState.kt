package ru.lorveren.moretv.documents.base

/**
 * Состояние загрузки документа
 */
sealed class LoadDocumentState {
    //начальное состояние, загрузка не запущена
    object Pending : LoadDocumentState()

    //загрузка документа
    object Loading : LoadDocumentState()

    //успешная загрузка документа
    data class Success(val result: String?): LoadDocumentState()

    //ошибка
    data class Error(val errorCode: Int): LoadDocumentState()
}
