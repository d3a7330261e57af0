/*
 * Draws a rounded promotional card with a blue-to-green gradient, a decorative image, and a column
 * holding a title, a subtitle and a white button, with all three strings taken from
 * ProjectAvodData. Taps on the card and on the button are both reported through onUserAction as
 * ProjectCoverUserAction.OnAvodButtonClick, so the caller decides what happens next. Every
 * dimension and text style comes from one tablet-or-phone choice made when the widget first enters
 * composition. Two previews render it with sample data, one at the default width and one at 870dp
 * with a background.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreWhiteButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Green2
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController
import ru.lorveren.moretv.project.presentation.utils.getMaxContentWidthModifier
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectAvodData

/**
 * Renders the card for the given ProjectAvodData and forwards clicks to onUserAction; the caller's
 * modifier is applied first, so the caller sets width and placement, and the card adds only its
 * own height.
 */
@Composable
internal fun ProjectAvodWidget(
    modifier: Modifier = Modifier,
    projectAvodData: ProjectAvodData,
    onUserAction: (ProjectCoverWidgetController.ProjectCoverUserAction) -> Unit,
) {
    // Sizes differ between tablets and phones
    val isTablet = isTablet()
    // Each value is remembered with no key, so it is picked from isTablet once, when the widget
    // enters composition, and kept across recompositions. For example, on a phone the card is 98dp
    // tall while the image is 150dp, and on a tablet it is 136dp against 170dp, so the image is
    // always taller than the card.
    var containerHeight by remember { mutableStateOf(if (isTablet) 136.dp else 98.dp) }
    var imageSize by remember { mutableStateOf(if (isTablet) 170.dp else 150.dp) }
    var imageOffsetX by remember { mutableStateOf(if (isTablet) 60.dp else 30.dp) }
    var titleFontSize by remember { mutableStateOf(if (isTablet) 20.sp else 14.sp) }
    var titleFontWeight by remember { mutableStateOf(if (isTablet) FontWeight.Bold else FontWeight.Medium) }
    var titleLineHeight by remember { mutableStateOf(if (isTablet) 24.sp else 14.sp) }
    var subtitleFontSize by remember { mutableStateOf(if (isTablet) 12.sp else 10.sp) }
    var subtitleFontWeight by remember { mutableStateOf(if (isTablet) FontWeight.Normal else FontWeight.Medium) }
    var subtitleLineHeight by remember { mutableStateOf(if (isTablet) 14.sp else 10.sp) }
    var buttonFontSize by remember { mutableStateOf(if (isTablet) 14.sp else 10.sp) }
    var buttonFontWeight by remember { mutableStateOf(if (isTablet) FontWeight.Normal else FontWeight.Medium) }
    var buttonWidth by remember { mutableStateOf(if (isTablet) 240.dp else 153.dp) }
    var buttonHeight by remember { mutableStateOf(if (isTablet) 40.dp else 22.dp) }
    var buttonCornerRadius by remember { mutableStateOf(if (isTablet) 12.dp else 8.dp) }
    var buttonIconSize by remember { mutableStateOf(if (isTablet) 12.dp else 10.dp) }
    var buttonIconPadding by remember { mutableStateOf(if (isTablet) 8.dp else 4.dp) }
    var buttonTextSpacing by remember { mutableStateOf(if (isTablet) 26.dp else 6.dp) }

    // The background and the clip use the same 20dp radius. The clip comes before clickable, so
    // the press ripple stays inside the rounded corners, and so does the oversized image.
    Box(
        modifier =
            modifier
                .height(containerHeight)
                .background(
                    brush =
                        Brush.linearGradient(
                            colorStops =
                                arrayOf(
                                    0.0f to Blue1,
                                    1.0f to Green2,
                                ),
                        ),
                    shape = RoundedCornerShape(20.dp),
                )
                .clip(
                    shape = RoundedCornerShape(20.dp),
                )
                .clickable {
                    // Tapping anywhere on the card sends the same action as the button, so the
                    // whole card acts as one target.
                    onUserAction(ProjectCoverWidgetController.ProjectCoverUserAction.OnAvodButtonClick)
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // Box stacks children in order, so this image is drawn first and sits behind the text
        // column. It is aligned to BottomEnd and pushed right by imageOffsetX. On a phone the
        // 150dp image sticks out 52dp above the 98dp card and 30dp past its right edge; on a
        // tablet it is 34dp and 60dp. The clip cuts both parts off.
        Image(
            painter = painterResource(R.drawable.sand_clock),
            contentDescription = null,
            modifier =
                Modifier
                    .size(imageSize)
                    .align(Alignment.BottomEnd)
                    .offset(x = imageOffsetX),
            contentScale = ContentScale.Crop,
        )
        // The text column fills the card width with 16dp padding on three sides and 21dp at the
        // bottom; the image does not affect its layout.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 21.dp,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // includeFontPadding follows isTablet, so only tablets keep the font's extra top and
            // bottom padding on the title. On a phone the 14sp title also has a matching 14sp line
            // height, which keeps it compact.
            Text(
                text = projectAvodData.title,
                color = White0,
                fontSize = titleFontSize,
                fontWeight = titleFontWeight,
                fontFamily = StyreneA,
                letterSpacing = (-0.25).sp,
                lineHeight = titleLineHeight,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = isTablet,
                    )
                )
            )
            Spacer(
                modifier = Modifier.height(4.dp),
            )
            // The subtitle never includes font padding on either device, and its tighter letter
            // spacing of -0.18sp matches its smaller size.
            Text(
                text = projectAvodData.subtitle,
                color = White0,
                fontSize = subtitleFontSize,
                fontWeight = subtitleFontWeight,
                fontFamily = StyreneA,
                letterSpacing = (-0.18).sp,
                lineHeight = subtitleLineHeight,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    )
                )
            )
            // Together the two spacers place 4dp between the title and the subtitle and 12dp
            // before the button.
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            // The button has a fixed size, 153 by 22dp on a phone and 240 by 40dp on a tablet. The
            // 2dp bottom padding on the label lifts the text slightly inside that height. Its
            // onClick sends the same OnAvodButtonClick action as the card itself.
            MoreWhiteButton(
                modifier =
                    Modifier
                        .width(buttonWidth)
                        .height(buttonHeight),
                textModifier = Modifier.padding(bottom = 2.dp),
                radius = buttonCornerRadius,
                textSize = buttonFontSize,
                fontWeight = buttonFontWeight,
                text = projectAvodData.button,
                textColor = Blue1,
                icon = painterResource(R.drawable.ic_p_play),
                iconHeight = buttonIconSize,
                iconPadding = buttonIconPadding,
                isEnabled = false,
                iconColor = Blue1,
                textHorizontalPadding = buttonTextSpacing,
                fontFamily = StyreneA,
                onClick = {
                    onUserAction(ProjectCoverWidgetController.ProjectCoverUserAction.OnAvodButtonClick)
                },
            )
        }
    }
}

@Composable
@Preview
private fun ProjectAvodWidgetPreview() {
    // The preview reads the screen width in dp from the configuration and passes it, with 20dp, to
    // getMaxContentWidthModifier to size the card.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // The trailing empty lambda is onUserAction, so clicks in the preview do nothing.
    ProjectAvodWidget(
        modifier =
            Modifier
                .getMaxContentWidthModifier(
                    screenWidthDp,
                    20.dp,
                ),
        projectAvodData = ProjectAvodData(
            "Не трать время на рекламу",
            "дарим 30 дней подписки на video.example",
            "Смотреть без рекламы",
        ),
    ) {}
}

/**
 * This second preview uses the same sample data but a fixed 870dp width and a visible background;
 * the layout it gets still depends on what isTablet reports there.
 */
@Composable
@Preview(showBackground = true, widthDp = 870)
private fun ProjectAvodWidgetPreview1() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    ProjectAvodWidget(
        modifier =
            Modifier
                .getMaxContentWidthModifier(
                    screenWidthDp,
                    20.dp,
                ),
        projectAvodData = ProjectAvodData(
            "Не трать время на рекламу",
            "дарим 30 дней подписки на video.example",
            "Смотреть без рекламы",
        ),
    ) {}
}
