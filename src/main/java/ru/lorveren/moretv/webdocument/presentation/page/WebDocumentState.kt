/*
 * Holds the loading flag and the rendered HTML; null data means not yet loaded.
 */
package ru.lorveren.moretv.webdocument.presentation.page

data class WebDocumentState(val isLoading: Boolean = false,
                            val data: String? = null)
