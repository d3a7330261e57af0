package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery

/**
 * Only androidVitrinatvConfig and mobileWidgetBranding may be null. Every other field must be
 * supplied.
 */
class DistributorChannel(
    val id: Int, // идентификатор канала
    val title: String, // название канала
    val genres: List<Genre>, // перечень жанров канала
    val logo: String, // логотип канала
    val androidVitrinatvConfig: String?, // конфигурация Valvoro TV для Android
    val channelColorGallery: Gallery,
    val channelBlackWhiteGallery: Gallery,
    val mobileWidgetBranding: WidgetChannelBranding?
)
