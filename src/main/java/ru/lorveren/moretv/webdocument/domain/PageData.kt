/*
 * Pairs a display title with a page value marked as a setting name.
 */
package ru.lorveren.moretv.webdocument.domain

import ru.lorveren.moretv.common.models.annotations.SettingName

data class PageData(val title:String,
                    @SettingName val page: String)
