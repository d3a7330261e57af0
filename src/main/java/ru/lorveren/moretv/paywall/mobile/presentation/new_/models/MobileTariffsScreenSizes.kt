package ru.lorveren.moretv.paywall.mobile.presentation.new_.models

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Описывает размеры компонентов на экране с тарифами
 * в зависимости от размера экрана
 * @param blockWithLogoTopPadding верхний отступ блока с логотипом от верха экрана
 * @param titleTopPadding верхний отступ заголовка от блока с логотипом
 * @param titleTextSize размер заголовка
 * @param titleLineHeight высота строки заголовка
 * @param tariffListBlockTopPadding верхний отступ списка с тарифами
 * @param showPrivacyAndAgreementOnBottom флаг, показывать ли кнопки со ссылками Политика конфиденциальности и Пользовательское соглашение внизу экрана
 */
data class MobileTariffsScreenSizes(
    val blockWithLogoTopPadding: Dp,
    val titleTopPadding: Dp,
    val titleTextSize: TextUnit,
    val titleLineHeight: TextUnit,
    val tariffListBlockTopPadding: Dp,
    val showPrivacyAndAgreementOnBottom: Boolean
)
