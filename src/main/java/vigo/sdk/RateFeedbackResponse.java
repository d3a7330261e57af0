/*
 * Star-rating answer whose score is the rating and whose query fragment is "&rate=<n>"; rating 4
 * gives "&rate=4".
 */
package vigo.sdk;

import androidx.annotation.NonNull;

class RateFeedbackResponse extends FeedbackResponse {
    private final int rating;

    RateFeedbackResponse(
            final int rating
    ) {
        this.rating = rating;
    }

    @Override
    Integer score() {
        return this.rating;
    }

    @Override
    @NonNull
    String toQueryString() {
        return "&rate=" + rating;
    }
}
