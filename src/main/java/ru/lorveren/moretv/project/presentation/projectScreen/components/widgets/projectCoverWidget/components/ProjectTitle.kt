/*
 * Renders a project title either as a remote image or as bold, centered text. The text shrinks
 * until it fits in three lines without overflow or split words. With an image, the image is shown
 * centered at the size taken from the image's own width and height. With text, the style and a
 * draw flag are kept in state tied to the text. Each layout pass either shrinks the style, which
 * makes the text lay out again, or marks the text ready to draw.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface

@Composable
internal fun ProjectTitle(modifier: Modifier = Modifier, text: String, image: GalleryImageInterface? = null) {
    if (image != null) {
        // The converted values are then used directly as dp sizes for the image.
        val imageWidth = image.width.getPxInt()
        val imageHeight = image.height.getPxInt()

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = image.url,
                contentDescription = null,
                modifier = Modifier
                    .size(imageWidth.dp, imageHeight.dp),
            )
        }
    } else {
        val isTablet = isTablet()
        // Tablets start from a larger base size, spacing and line height; the shrinking loop works
        // down from these.
        val fontSize = if (isTablet) 55.sp else 40.sp
        val letterSpacing = if (isTablet) (-0.98).sp else (-0.71).sp
        val lineHeight = if (isTablet) 50.sp else 36.sp
        // Keyed on text, so the shrunk style survives recomposition, and a new title starts again
        // from the full size.
        var textStyle by remember(text) {
            mutableStateOf(
                TextStyle(
                    color = white0,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = styreneA,
                    letterSpacing = letterSpacing,
                    textAlign = TextAlign.Center,
                    lineHeight = lineHeight
                )
            )
        }
        var readyToDraw by remember(text) {
            mutableStateOf(false)
        }

        Text(
            text = text,
            modifier = modifier.drawWithContent {
                // While the text is still being resized, nothing is drawn, so the oversized
                // layouts from earlier passes never appear on screen.
                if (readyToDraw) drawContent()
            },
            maxLines = 3,
            // Shrinks the font until the text fits without overflow or broken words, drawing only then
            onTextLayout = {
                if (it.hasVisualOverflow || it.hasWordBroken(text)) {
                    // Each failed pass cuts the size by 10%, for example 40sp to 36sp to 32.4sp.
                    // The new style causes another layout and another check.
                    textStyle = textStyle.copy(
                        fontSize = textStyle.fontSize * 0.9
                    )
                } else {
                    // This is only reset when the text changes, so later layouts are drawn as they come.
                    readyToDraw = true
                }
            },
            style = textStyle
        )
    }
}

// True if some line (except the last) doesn't end right before a space
private fun TextLayoutResult.hasWordBroken(text: String) = buildList {
    // Collects the index of every space or line break in the text.
    text.forEachIndexed { index: Int, c: Char ->
        if (c == ' ' || c == '\n') {
            add(index)
        }
    }
}.let {
    for (i in 0..lineCount - 2) {
        if (getLineEnd(i) - 1 !in it) {
            return@let true
        }
    }

    // Every checked line ended just after a space or line break.
    return@let false
}
