/*
 * Holds one distributor entry with a required id, title and two galleries, all read-only.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery

class DistributorWidgetItem(
    val id: Int,
    val title: String,
    val distributorColorGallery: Gallery,
    val distributorBlackWhiteGallery: Gallery
)
