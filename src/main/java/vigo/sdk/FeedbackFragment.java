/*
 * Base for question pages that turn their input into an answer.
 */
package vigo.sdk;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class FeedbackFragment extends Fragment {
    @NonNull
    abstract FeedbackResponse createResponse();
}
