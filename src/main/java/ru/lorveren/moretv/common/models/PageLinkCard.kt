/*
 * Page link card data: title, web link, deeplink, button and gallery, each nullable.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.GalleryCamel

data class PageLinkCard(
    val title : String?,
    val externalPageLink : String?,
    val externalPageDeeplink : String?,
    val button : PageLinkButton?,
    val gallery : GalleryCamel?
)
