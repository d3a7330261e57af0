/*
 * A singleton factory that returns a new TvVodFullScreenFragment on each call.
 */
package ru.lorveren.moretv.androidtv.player.player

object SeedFragmentFactory : () -> TvVodFullScreenFragment {
    override fun invoke(): TvVodFullScreenFragment {
        return TvVodFullScreenFragment()
    }
}
