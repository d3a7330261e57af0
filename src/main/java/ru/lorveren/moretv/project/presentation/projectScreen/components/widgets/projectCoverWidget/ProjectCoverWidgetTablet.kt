/*
 * Draws the tablet project cover: a 422 dp box that layers a poster image, an optional trailer
 * player and a bottom-anchored gradient column with subscription text, title and an action row.
 * The box's measured size picks the best gallery image and records the cover height, and that
 * height together with the collected scroll value decides whether the trailer player is active.
 * Every button press is forwarded through onUserAction as a ProjectCoverUserAction, so the caller
 * owns all state changes.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.whiteTransparent60
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.PlayButtonData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.normal.components.PlayerWidget

@Composable
fun ProjectCoverWidgetTablet(
  modifier: Modifier = Modifier,
  scrollState: StateFlow<Int>,
  playerOpened: Boolean,
  data: ProjectCoverData,
  onUserAction: (ProjectCoverUserAction) -> Unit
) {
  // Stays null until the first size change, so the poster image starts with a null model and loads
  // only after layout.
  var poster: GalleryImageInterface? by remember { mutableStateOf<GalleryImageInterface?>(null) }
  // Measured cover height in pixels; while it is still 0, any positive scroll already counts as
  // past half.
  var height by remember { mutableStateOf(0) }
  // Each new value from scrollState recomposes this widget so the half-way check below stays
  // current.
  val scroll by scrollState.collectAsState()
  // The trailer stops autoplaying once more than half of the cover is scrolled away
  val scrolledPastHalf = scroll > height * 0.5

  // Children draw in order, so the poster is at the bottom, the player above it, and the gradient
  // column with text and buttons on top.
  Box(
    modifier = modifier.onSizeChanged {
      poster = getBestGalleryImage(data.galleryImage, it.height, it.width)
      height = it.height
    }
      .height(422.dp)
      .background(darkL2)
  ) {
    AsyncImage(
      model = poster?.url,
      contentDescription = "Project poster",
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )

    if (data.trailerTrackId != null) {
      // The third argument is true only while under half of the cover is scrolled away and the
      // full player is not open. For example, with an 844 px cover, a scroll of 422 keeps it true
      // and a scroll of 423 makes it false.
      PlayerWidget(
        Modifier.fillMaxSize(),
        data.trailerTrackId,
        !scrolledPastHalf && !playerOpened
      ) {
        onUserAction(ProjectCoverUserAction.OnTrailerClick(data.trailerTrackId))
      }
    }

    // Arrangement.Bottom stacks the texts and buttons at the bottom, where the gradient reaches
    // black at 90% of the height and keeps them readable over the image.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(
          brush = Brush.verticalGradient(
            0f to transparent,
            0.9f to black
          )
        )
        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
      verticalArrangement = Arrangement.Bottom,
      horizontalAlignment = Alignment.Start
    ) {
      data.subscriptionText?.let {
        Text(
          text = it,
          modifier = Modifier,
          color = whiteTransparent60,
          fontSize = 12.sp,
          fontWeight = FontWeight.Medium,
          fontFamily = montserrat
        )
        // The gap appears only with the subscription text, so the title sits flush when that text
        // is null.
        Spacer(Modifier.height(3.dp))
      }
      Text(
        text = data.title,
        modifier = Modifier,
        color = white0,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montserrat,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
      )
      Spacer(Modifier.height(23.dp))
      Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
      ) {
        if (data.playButtonVisible) {
          // Remembered with onUserAction as the key, so the same click lambda is reused until the
          // callback itself changes.
          PlayButton(
            Modifier.width(240.dp),
            data.playButtonData,
            remember(onUserAction) { { onUserAction(ProjectCoverUserAction.OnPlayButtonClick) } }
          )
          Spacer(Modifier.width(10.dp))
        }
        FavoritesButton(
          Modifier.width(240.dp),
          data.inFavorites,
          data.favoritesPending,
          remember(onUserAction) { { onUserAction(ProjectCoverUserAction.OnFavoriteButtonClick) } }
        )
        Spacer(modifier = Modifier.width(10.dp))
        ImpressionButton(
          Modifier.width(90.dp),
          data.impression,
          data.impressionPending
        ) {
          onUserAction(ProjectCoverUserAction.OnImpressionButtonClick)
        }
        // The fixed widths take 590 dp, or 340 dp without the play button. Sale gets the remaining
        // row width through weight(1f).
        if (data.saleData !is SaleData.Unavailable) {
          Spacer(modifier = Modifier.width(26.dp))
          Sale(
            Modifier.weight(1f)
              .align(Alignment.CenterVertically),
            data.saleData
          )
          Spacer(modifier = Modifier.width(7.dp))
        }
      }
    }
  }
}

@Preview
@Composable
private fun ProjectCoverWidgetTabletPreview() {
  // Uses a fixed scroll of 0 with the player closed, and fills in a subscription text, a visible
  // play button and an offer, so the preview shows the optional branches of the layout.
  ProjectCoverWidgetTablet(
    scrollState = MutableStateFlow(0),
    playerOpened = false,
    data = ProjectCoverData(
      projectId = 0,
      subscriptionText = "Бесплатно",
      title = "Очень длинное название длинного фильма",
      playButtonData = PlayButtonData(R.string.watch_film),
      playButtonVisible = true,
      saleData = SaleData.Offer("Скидка 20% на следующий период")
    ),
    onUserAction = {}
  )
}
