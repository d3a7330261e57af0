/*
 * Shows one checkbox per answer text passed in the arguments and turns their states into a select
 * answer. Checkboxes are built and stored in reverse order, and createResponse,
 * onSaveInstanceState and onViewStateRestored each flip indexes back, so answers and saved states
 * follow the order of the arguments. In multi mode the box at checkBoxes index 0, the last text
 * passed in, cannot be checked together with any other box. In single mode only one box stays
 * checked. onViewStateRestored runs after onViewCreated, so the boxes exist when saved states are
 * applied.
 */
package vigo.sdk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vigo.sdk.configs.ServiceConfig;

public class SelectAnswersFragment extends FeedbackFragment {

    private final ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    private boolean single;

    /**
     * Arguments go in a Bundle rather than the constructor, so onViewCreated can read them again
     * after the fragment is recreated.
     */
    static SelectAnswersFragment newInstance(@NonNull String[] answers, boolean single) {
        final Bundle bundle = new Bundle();

        SelectAnswersFragment fragment = new SelectAnswersFragment();
        bundle.putStringArray("items", answers);
        bundle.putBoolean("single", single);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    FeedbackResponse createResponse() {
        List<Boolean> result = new ArrayList<>(checkBoxes.size());
        for (CheckBox checkBox: checkBoxes) {
            result.add(checkBox.isChecked());
        }
        // checkboxes were created in reverse item order
        Collections.reverse(result);
        return new SelectAnswersFeedbackResponse(result);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_answers, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean[] isChecked = new boolean[checkBoxes.size()];
        for(int i = 0; i < checkBoxes.size(); ++i) {
            // states are stored in reverse checkbox order
            isChecked[i] = checkBoxes.get(checkBoxes.size() - i - 1).isChecked();
        }
        // Stored states follow the order of the texts, so [A, B, C] with C checked saves [false,
        // false, true].
        outState.putBooleanArray("checkedStates", isChecked);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        final Bundle args= getArguments();
        if (args == null) {
            throw new InvalidParameterException("No arguments provided to SelectAnswersFragment");
        }
        final String[] arr = args.getStringArray("items");
        if (arr == null) {
            throw new InvalidParameterException("No items to select provided to SelectAnswersFragment");
        }
        List<String> items = Arrays.asList(arr);
        // checkboxes are created in reverse item order
        Collections.reverse(items);
        single = args.getBoolean("single", false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.checkItems);

        for(String item : items){
            CheckBox checkBox = (CheckBox) getActivity().getLayoutInflater().inflate(R.layout.check_item, layout, false);
            checkBox.setText(item);
            if (ServiceConfig.hasCustomFont() ) {
                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/custom1.otf");
                checkBox.setTypeface(font);
            }
            checkBoxes.add(checkBox);
            layout.addView(checkBox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    // Only a newly checked box acts; the unchecking done below reaches this
                    // listener with isChecked false and changes nothing.
                    if (isChecked) {
                        CheckBox first = checkBoxes.get(0);
                        // In multi mode, checking any box other than index 0 unchecks index 0;
                        // checking index 0 or any box in single mode takes the else branch.
                        if (!first.equals(buttonView) && !single) {
                            // single == false -- choose as many as you want
                            // should uncheck first if another checkbox is pushed
                            first.setChecked(false);
                        } else {
                            // single mode or the first box was pushed
                            // should uncheck other boxes
                            for (int i = 0; i < checkBoxes.size(); ++i) {
                                checkBoxes.get(i).setChecked(false);
                            }
                            buttonView.setChecked(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("checkedStates")) {
            boolean[] isChecked = savedInstanceState.getBooleanArray("checkedStates");
            // A saved array whose length differs from the current box count throws instead of
            // being applied.
            if (isChecked == null || isChecked.length != checkBoxes.size()) {
                throw new InvalidParameterException("Invalid saved state");
            }
            for (int i = 0; i < isChecked.length; ++i) {
                if (isChecked[i]) {
                    // Setting a box fires its listener, so restored states follow the same
                    // exclusivity rules as clicks.
                    checkBoxes.get(isChecked.length - i - 1).setChecked(true);
                }
            }
        }
    }
}
