/*
 * Renders a tablet offer card: a 508dp-wide rounded dark panel, centered on the screen, holding a
 * close button, a title, a gradient price box, an error banner that fades in and out, an apply
 * button and an optional cancel-subscription button. A discount image overlaps the panel's top
 * edge. All text comes from OfferScreenInfo and every click is passed to a caller lambda, so the
 * card keeps no state of its own. The two loading flags lock the buttons against each other: while
 * one action is loading, the other button is disabled.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main.screen.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.grey9
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R
import ru.lorveren.moretv.subscription.offer.domain.models.OfferScreenInfo
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BorderGradient0
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BorderGradient100
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BoxGradient0
import ru.lorveren.moretv.subscription.offer.presentation.main.colors.BoxGradient100

/**
 * A non-empty errorText shows the red banner, and null or empty hides it.
 * showExecuteModifierLoading puts a spinner on the apply button and disables the cancel button,
 * and showDisableAutoRenewLoading does the reverse.
 */
@Composable
public fun OfferTabletContent(
  screenInfo: OfferScreenInfo,
  showDisableAutoRenewLoading: Boolean,
  showExecuteModifierLoading: Boolean,
  errorText: String? = null,
  onClickClose: () -> Unit,
  onClickApplyModifier: () -> Unit,
  onClickDisableAutorenew: () -> Unit
) {
  // Fills the screen and centers the fixed-width card both vertically and horizontally.
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Stacks the panel and the discount image; the image comes later, so it is drawn on top of the
    // panel.
    Box(
      modifier = Modifier.width(508.dp)
    ) {
      // The 40dp top padding comes before background, so the dark panel starts 40dp down and
      // leaves room for the upper half of the 80dp image.
      Column(
        modifier = Modifier
          .padding(top = 40.dp)
          .fillMaxWidth()
          .background(color = darkL1, shape = RoundedCornerShape(32.dp))
      ) {
        //Close icon
        IconButton(
          onClick = onClickClose,
          modifier = Modifier
            .align(Alignment.End)
            .padding(top = 20.dp, end = 20.dp)
            .background(color = darkL3, shape = CircleShape)
            .size(32.dp),
          content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = white0) }
        )

        //Title
        Text(
          modifier = Modifier
            .fillMaxWidth()
            .padding(start = 86.dp, top = 8.dp, end = 86.dp),
          text = screenInfo.title,
          color = white0,
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = styreneA,
          textAlign = TextAlign.Center,
          lineHeight = 24.sp
        )

        //Prices
        Column(
          modifier = Modifier
            .padding(vertical = 24.dp)
            .align(Alignment.CenterHorizontally)
            .background(
              brush = Brush.linearGradient(
                colors = listOf(BoxGradient100, BoxGradient0)
              ),
              shape = RoundedCornerShape(16.dp)
            )
            .border(
              width = 1.dp,
              brush = Brush.linearGradient(
                colors = listOf(BorderGradient100, BorderGradient0)
              ),
              shape = RoundedCornerShape(16.dp)
            )
        ) {
          // Turning off includeFontPadding drops the platform's extra font padding, so the 16dp
          // top padding and the 40sp line height alone set the spacing.
          Text(
            modifier = Modifier
              .padding(start = 40.dp, top = 16.dp, end = 32.dp)
              .align(Alignment.CenterHorizontally),
            text = screenInfo.discountPrice,
            color = white0,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = styreneA,
            textAlign = TextAlign.Center,
            lineHeight = 40.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
          )

          // Both children sit at the Box's top-start corner, so the 49dp-wide strike line covers
          // the start of the old price; text wider than 49dp is only partly struck.
          Box(
            modifier = Modifier
              .padding(start = 65.dp, top = 6.dp, end = 67.dp, bottom = 10.dp)
              .align(Alignment.CenterHorizontally)
          ) {
            // The old price is grey, and the canvas that follows draws over it.
            Text(
              text = screenInfo.nonDiscountPrice,
              color = grey9,
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
              fontFamily = styreneA,
              textAlign = TextAlign.Center,
              lineHeight = 22.sp,
              style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )

            // Strike-through line over the old price
            Canvas(modifier = Modifier.width(49.dp).height(12.dp)) {
              // Runs from the top-right corner (y is 7) down to the bottom-left corner, so the
              // line rises toward the right. The 7 and the stroke width of 4 are raw pixels, not
              // dp. At density 2 the canvas is 98×24px, and the line goes from (98, 7) to (0, 24).
              drawLine(
                color = red1.copy(alpha = 0.7f),
                start = Offset(x = size.width, y = 7f),
                end = Offset(x = 0f, y = size.height),
                strokeWidth = 4f
              )
            }
          }
        }

        // Visible only when errorText is neither null nor empty, and fades on each change.
        AnimatedVisibility(
          visible = !errorText.isNullOrEmpty(),
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          // The first padding is an outer margin, and the second pads the text inside the red box.
          // After errorText becomes null, the content stays composed while it fades out, so the
          // default string shows during the fade.
          Text(
            modifier = Modifier
              .fillMaxWidth()
              .padding(start = 86.dp, end = 86.dp, bottom = 20.dp)
              .background(color = red1, shape = RoundedCornerShape(5.dp))
              .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 7.dp),
            text = errorText ?: stringResource(R.string.offer_default_error_text),
            color = white0,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            textAlign = TextAlign.Center,
            lineHeight = 13.sp
          )
        }

        //Button
        MoreGradientButton(
          modifier = Modifier
            .padding(horizontal = 115.dp)
            .fillMaxWidth()
            .height(54.dp),
          buttonText = screenInfo.buttonTextApplyModifier,
          textSize = 16.sp,
          fontWeight = FontWeight.Medium,
          fontFamily = styreneA,
          cornersRadius = 16.dp,
          buttonColorStart = blue1,
          buttonColorEnd = purple1,
          isLoading = showExecuteModifierLoading,
          isEnabled = !showDisableAutoRenewLoading,
          onClickAction = onClickApplyModifier
        )

        //Cancel subscription button
        if (screenInfo.buttonTextCancelSubscription?.isNotEmpty() == true) {
          // Drawn only when the cancel text is non-null and non-empty. Its 150dp side padding
          // leaves it 208dp wide, narrower than the 278dp apply button.
          MoreDarkGrayButton(
            modifier = Modifier
              .padding(
                top = 16.dp,
                start = 150.dp,
                end = 150.dp
              )
              .fillMaxWidth()
              .height(40.dp),
            radius = 12.dp,
            text = screenInfo.buttonTextCancelSubscription,
            textSize = 14.sp,
            textHorizontalPadding = 14.dp,
            fontWeight = FontWeight.Normal,
            fontFamily = styreneA,
            isEnabled = !showExecuteModifierLoading,
            isLoading = showDisableAutoRenewLoading,
            onClick = onClickDisableAutorenew
          )
        }

        // Keeps a 40dp gap between the last button and the bottom of the rounded panel, whether or
        // not the cancel button is shown.
        Spacer(modifier = Modifier.height(40.dp))
      }

      // The image spans 0–80dp from the Box top and the panel starts at 40dp, so the image's lower
      // 40dp overlaps the panel's rounded top edge.
      Image(
        modifier = Modifier
          .size(80.dp)
          .align(Alignment.TopCenter),
        painter = painterResource(id = R.drawable.offer_discount),
        contentDescription = null
      )
    }
  }
}

/**
 * Shows the card with sample text and a non-empty error, so the error banner is visible in the
 * preview.
 */
@Preview(showBackground = true)
@Composable
private fun OfferTabletContentPreview() {
  // Both loading flags are false, so both buttons are enabled and neither shows a spinner.
  OfferTabletContent(
    screenInfo = OfferScreenInfo(
      title = "Дарим скидку 50%\nна следующий месяц",
      discountPrice = "149 ₽",
      nonDiscountPrice = "299 ₽",
      buttonTextApplyModifier = "Применить скидку",
      buttonTextCancelSubscription = "Отключить подписку"
    ),
    showDisableAutoRenewLoading = false,
    showExecuteModifierLoading = false,
    errorText = "Что-то пошло не так :(\nНапиши нам на support@streaming.example",
    onClickClose = {},
    onClickApplyModifier = {},
    onClickDisableAutorenew = {},
  )
}
