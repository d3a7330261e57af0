/*
 * Answer for select questions that has no score. Its query lists the checked positions, so [true,
 * false, true] gives "&answers=1%2C3" and nothing checked gives "&answers=".
 */
package vigo.sdk;

import androidx.annotation.NonNull;

import java.util.List;

class SelectAnswersFeedbackResponse extends FeedbackResponse {
    @NonNull
    private final List<Boolean> answers;

    SelectAnswersFeedbackResponse(
            @NonNull final List<Boolean> answers
    ) {
        this.answers = answers;
    }

    @Override
    Integer score() {
        return null;
    }

    @Override
    @NonNull
    String toQueryString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < answers.size(); ++i) {
            if (answers.get(i)) {
                if (result.length() != 0) {
                    //escaped comma
                    result.append("%2C");
                }
                //vigo query enumerates from 1, not 0
                result.append(i + 1);
            }
        }
        return result.insert(0, "&answers=").toString();
    }
}
