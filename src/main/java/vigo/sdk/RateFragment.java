/*
 * Shows a rating bar and turns its value into a rate answer. The raw float is saved under "rating"
 * and set back after recreation. When the custom font is on, it is applied to the two end labels.
 */
package vigo.sdk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import vigo.sdk.configs.ServiceConfig;

public class RateFragment extends FeedbackFragment {
    private AppCompatRatingBar ratingBar;

    @NonNull
    @Override
    FeedbackResponse createResponse() {
        // Math.round rounds halves up, so 3.5 is sent as 4 and 2.4 as 2.
        return new RateFeedbackResponse(Math.round(ratingBar.getRating()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saving the float keeps half steps unrounded across recreation.
        outState.putFloat("rating", ratingBar.getRating());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // createResponse and onSaveInstanceState both read this field, so they need onViewCreated
        // to have run first.
        ratingBar = (AppCompatRatingBar) view.findViewById(R.id.rating_bar);
        if ( ServiceConfig.hasCustomFont() ) {
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/custom1.otf");
            TextView text_awful = (TextView) view.findViewById(R.id.text_awful);
            text_awful.setTypeface(font);
            TextView text_awesome = (TextView) view.findViewById(R.id.text_awesome);
            text_awesome.setTypeface(font);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("rating")) {
            ratingBar.setRating(savedInstanceState.getFloat("rating"));
        }
    }
}
