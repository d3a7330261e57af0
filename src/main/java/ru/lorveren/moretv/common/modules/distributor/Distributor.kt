/*
 * Immutable distributor record holding an id, a title and two galleries.
 */
package ru.lorveren.moretv.common.modules.distributor

import ru.lorveren.moretv.common.ui.Gallery

class Distributor(

    val id: Int,

    val title: String,

    val distributorSubstrateGallery: Gallery,

    val distributorLogoGallery: Gallery)
