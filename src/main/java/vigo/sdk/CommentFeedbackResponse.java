/*
 * Wraps a free-text comment as an answer that has no score and is sent as a URL-encoded
 * "&feedback=" query fragment.
 */
package vigo.sdk;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CommentFeedbackResponse extends FeedbackResponse {
    @NonNull
    private final String comment;

    CommentFeedbackResponse(
            @NonNull  final String comment
    ) {
        this.comment = comment;
    }

    @Override
    Integer score() {
        // A null score keeps comments out of the low-score threshold check.
        return null;
    }

    @Override
    @NonNull
    String toQueryString() {
        try {
            return  "&feedback=" + URLEncoder.encode(this.comment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("CommentFeedbackResponse", "Failed to encode the comment", e);
            // If encoding fails, the answer adds nothing to the query.
            return "";
        }
    }
}
