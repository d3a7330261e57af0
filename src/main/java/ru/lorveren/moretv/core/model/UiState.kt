/*
 * Lists the phases a screen's loading state can take.
 */
package ru.lorveren.moretv.core.model

enum class UiState {
	DEFAULT,
	LOADING,
	SUCCESS,
	ERROR,
}
