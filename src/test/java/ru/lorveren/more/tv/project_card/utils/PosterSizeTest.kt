package ru.lorveren.more.tv.project_card.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorveren.more.tv.project_card.data.models.PosterOrientation
import ru.lorveren.more.tv.project_card.data.models.PosterSize

/** The poster sizes and column counts that the shelves and grids of both apps are laid out with. */
class PosterSizeTest {

    @Test
    fun aShelfShowsItsVisiblePostersAndAPeekOfTheNextWhileAGridSplitsTheWidth() {
        // 360 dp, two posters: 152 each, the next one peeks by a fifth, the excess comes off three posters
        assertEquals(PosterSize(131, 208), getPosterSizeForHorizontalScrollable(360, 2, 0.2f, 16, 20, PosterOrientation.Vertical))
        assertEquals(PosterSize(336, 187), getPosterSizeForGrid(1080, 3, 16, 20, PosterOrientation.Horizontal))
    }

    @Test
    fun columnsGrowWithTheWindowWidth() {
        assertEquals(listOf(2, 3, 4, 6, 7), listOf(599, 600, 820, 1024, 1194).map(::getHorizontalScrollableProjectColumns))
        assertEquals(listOf(2, 3, 4, 5, 6, 7), listOf(359, 360, 600, 820, 1024, 1194).map(::getProjectColumns))
        assertEquals(listOf(1, 2, 3), listOf(599, 600, 900).map(::getHorizontalScrollableTrackColumns))
    }
}
