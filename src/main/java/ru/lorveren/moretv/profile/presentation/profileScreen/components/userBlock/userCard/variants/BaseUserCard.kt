package ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.userCard.variants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Grey2
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.Transparent
import ru.lorveren.moretv.core_compose.ui.theme.White2
import ru.lorveren.moretv.core_compose.ui.utils.ClickableColorState
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

/**
 * Высота карточки в dp.
 */
const val USER_CARD_HEIGHT = 95

/**
 * Базовая карточка пользователя.
 * Переиспользуемая карточка с фоном, иконкой и текстовой информацией.
 *
 * **Логика:**
 * - Фоновый слой с градиентом (cardBackgroundColors)
 * - Передний слой с цветом из состояния клика, который получает clickable modifier
 * - **Текст слева**: основной текст (верхний) и, при наличии, информация о подписке (нижний)
 * - **Кнопка действия справа**: Вертикально центрированная с padding 20dp справа
 * - **Визуальный индикатор кликабельности**: Clickable Modifier с ripple эффектом
 *   применяется к переднему слою только если onClick != null.
 *
 * @param modifier Модификатор для контейнера
 * @param cardBackgroundColors Список цветов для градиентного фона карточки
 * @param text Основной текст карточки
 * @param subscriptionText Дополнительный текст под основным. Если null, под text ничего не отображается.
 * @param subscriptionTextColor Цвет текста subscriptionText, по умолчанию Grey2
 * @param iconSubscription Иконка для строки подписки. Если null, иконка не отображается.
 * @param iconSubscriptionColor Цвет иконки подписки для tint, по умолчанию Grey2
 * @param iconAction Иконка действия
 * @param iconActionSize Размер иконки действия (по умолчанию 24dp)
 * @param iconActionColor Цвет иконки действия для tint, по умолчанию Grey2
 * @param iconActionBackgroundColor Цвет фона для контейнера иконки действия
 * @param isVectorIcon Если true, использует Icon с tint, если false — Image без tint. По умолчанию true.
 * @param isLoading Если true, показывает индикатор загрузки вместо иконки, по умолчанию false
 * @param onClick Callback при нажатии на карточку. Если null, карточка не кликабельная.
 */

@Composable
fun BaseUserCard(
    modifier: Modifier = Modifier,
    cardBackgroundColors: List<Color>,
    text: String,
    subscriptionText: String? = null,
    subscriptionTextColor: Color = Grey2,
    iconSubscription: Painter? = null,
    iconSubscriptionColor: Color = Grey2,
    iconAction: Painter,
    iconActionSize: Dp = 24.dp,
    iconActionColor: Color = Grey2,
    iconActionBackgroundColor: Color,
    isVectorIcon: Boolean = true,
    isLoading: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Ripple эффект для визуального индикатора нажатия на переднем слое
    val frontLayerState: ClickableColorState = clickableColorModifierRipple(
        activeColor = Transparent,
        onClick = onClick ?: {}
    )

    // Градиент для заднего слоя из cardBackgroundColors
    val gradient = Brush.linearGradient(cardBackgroundColors)

    // Основной контейнер с градиентным фоном, содержит передний слой с контентом
    Column(
        modifier = modifier
            .background(
                brush = gradient,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
    ) {
        // Передний слой: содержит основной контент карточки
        // clickable применяется к этой Row только если onClick != null
        Row(
            modifier = Modifier
                .height(USER_CARD_HEIGHT.dp)
                .background(
                    color = frontLayerState.color,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp))
                .modifyIf(onClick != null) {
                    // The click modifier is attached only when a callback exists. The ripple state
                    // is still created on every composition, with an empty lambda standing in for
                    // a null callback, so the state keeps the same place in the composition
                    // whether or not the card is clickable. The front layer's color from that
                    // state is drawn in both cases.
                    then(frontLayerState.clickableModifier)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Левый блок: Column с текстом (занимает доступное пространство)
            Column(
                modifier = Modifier
                    .padding(20.dp) // Внутренние отступы 20dp в каждую сторону
                    .weight(1f)
            ) {
                // Первая строка: Основной текст
                Text(
                    text = text,
                    color = White2,
                    fontSize = 14.sp, // Размер шрифта 14sp
                    fontWeight = FontWeight.SemiBold, // Жирность SemiBold
                    fontFamily = Montserrat, // Шрифт Montserrat
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Вторая строка: Дополнительный текст (если задан)
                // Если subscriptionText == null, строка не чертится
                if (subscriptionText != null) {
                    // The whole second row, icon included, depends on subscriptionText. An
                    // iconSubscription passed without text is never shown. The row adds 6dp plus
                    // one line of 11sp text to the column. The card is fixed at 95dp and the
                    // column padding takes 40dp of that, which leaves 55dp for both lines.
                    Row(
                        modifier = Modifier.padding(top = 6.dp), // Отступ 6dp от первой строки
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Иконка перед текстом (если задана)
                        if (iconSubscription != null) {
                            // The icon is fixed at 12dp no matter what size the painter reports.
                            // It is tinted with iconSubscriptionColor, which is set separately
                            // from the text color.
                            Icon(
                                painter = iconSubscription,
                                contentDescription = "Subscription icon",
                                modifier = Modifier.size(12.dp),
                                tint = iconSubscriptionColor
                            )
                            // The gap is added only together with the icon, so text without an
                            // icon starts flush with the main line above it.
                            Spacer(modifier = Modifier.width(6.dp)) // Отступ между иконкой и текстом (gap: 6dp)
                        }

                        // Текст подписки справа от иконки
                        Text(
                            text = subscriptionText,
                            color = subscriptionTextColor, // По умолчанию Grey2, можно переопределить
                            fontSize = 11.sp, // Размер шрифта 11sp
                            fontWeight = FontWeight.SemiBold, // Жирность SemiBold
                            fontFamily = Montserrat, // Шрифт Montserrat
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }

            // Правая часть: Кнопка действия с контейнером и иконкой
            Box(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .size(48.dp) // Фиксированный размер 48x48dp
                    .background(
                        color = iconActionBackgroundColor,
                        shape = RoundedCornerShape(12.dp)
                    )
            ) {
                // Индикатор загрузки вместо иконки (если isLoading == true)
                if (isLoading) {
                    // While loading, the spinner replaces the action icon completely, so
                    // isVectorIcon, iconActionSize and iconActionColor have no effect. At 20dp it
                    // sits inside the 48dp box with 14dp left on each side.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(20.dp),
                        color = Blue1,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Иконка действия
                    // Icon - работает с tint для изменения цвета
                    // Image - без tint, показывает оригинальные цвета
                    if (isVectorIcon) {
                        // Icon applies the tint to every opaque pixel, so a multicolored asset
                        // becomes one flat color. Such assets need isVectorIcon = false.
                        Icon(
                            painter = iconAction,
                            contentDescription = "User action",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(iconActionSize), // Размер иконки (по умолчанию 24dp)
                            tint = iconActionColor // Tint для вектора
                        )
                    } else {
                        // Image draws the painter in its own colors, and iconActionColor is
                        // ignored here. It uses the same centering and size as the Icon branch, so
                        // switching isVectorIcon does not shift the layout.
                        Image(
                            painter = iconAction,
                            contentDescription = "User action",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(iconActionSize)
                            // tint не используется для растровых изображений
                        )
                    }
                }
            }
        }
    }
}

/**
 * Превью всех userCard для отображения всех вариантов.
 */
@Preview(showBackground = true)
@Composable
fun AllUserCardsPreview() {
    // The card variants are stacked with a 16dp gap after each one, including the last, so the
    // preview ends with trailing space. Each card keeps its fixed 95dp height. Its action box
    // takes 68dp of width (48dp plus 20dp end padding), and the text column takes whatever width
    // remains.
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        UserCardUnauthorizedPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardFreeAccountPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardFreeAccountPresentPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardActiveSubscriptionPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardActiveSubscriptionSalePreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardCancelSubscriptionPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardBillingRetrySubscriptionPreview()
        Spacer(modifier = Modifier.height(16.dp))
        UserCardSubscriptionHoldPreview()
        Spacer(modifier = Modifier.height(16.dp))
    }
}
