/*
 * Feedback page with one text field whose text becomes a comment answer when the activity calls
 * createResponse. The text is saved under "feedback" and put back after recreation. onCreateView
 * weights the text layout's first two children and onViewCreated finds the field; createResponse
 * and onSaveInstanceState both need that field to be set first.
 */
package vigo.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CommentFragment extends FeedbackFragment {
    private TextInputEditText commentInput;

    /**
     * Gives a FrameLayout weight 20 and a LinearLayout weight 1 and keeps the view's current width
     * and height; null and any other view type are left alone. With one child of each kind, spare
     * space is split 20:1.
     */
    @UiThread
    private void applyLayoutWeight(@Nullable View v) {
        if (v != null) {
            float weight = 0;
            if (v instanceof FrameLayout) {
                weight = 20;
            } else if (v instanceof LinearLayout) {
                weight = 1;
            }
            if (weight != 0) {
                v.setLayoutParams(new LinearLayout.LayoutParams(v.getLayoutParams().width, v.getLayoutParams().height, weight));
            }
        }
    }

    @NonNull
    @Override
    FeedbackResponse createResponse() {
        return new CommentFeedbackResponse(commentInput.getEditableText().toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // TextInputLayout extends LinearLayout, so weighted LinearLayout params on its first two
        // children take effect.
        LinearLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.comment_textinputlayout);
        applyLayoutWeight(textInputLayout.getChildAt(0));
        applyLayoutWeight(textInputLayout.getChildAt(1));
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("feedback", commentInput.getEditableText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        commentInput = (TextInputEditText) view.findViewById(R.id.user_feedback_textedit);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh fragment has no saved key and keeps its empty field.
        if (savedInstanceState != null && savedInstanceState.containsKey("feedback")) {
            commentInput.setText(savedInstanceState.getString("feedback"));
        }
    }
}
