package vigo.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An answer sent as a query fragment that starts with "&" or is empty, plus an optional score.
 */
public abstract class FeedbackResponse {
    // if the feedback was about score
    @Nullable
    abstract  Integer score();
    @NonNull
    abstract String toQueryString();
}
