/*
 * Subscribe button state: an enabled flag plus optional text, icon URL and colour strings.
 */
package ru.lorveren.moretv.common.models

data class ButtonSubscribe (
    val enabled: Boolean,
    val buttonText: String?,
    val buttonIconUrl: String?,
    val buttonTextColor: String?,
    val buttonBackgroundColor: String?,
)
