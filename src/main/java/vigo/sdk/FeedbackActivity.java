/*
 * Runs a feedback survey in a window sized to part of the screen, showing one question at a time
 * from the list that VigoUserPerceptionConfig.instance.questionsByKey holds for a scenario id.
 * onCreate resolves the scenario and its list. showNextQuestion then sets the question text and
 * puts a fragment for the question type into fragment_holder under the tag "currentFragment".
 * onSend reads that fragment's answer, may switch to the "1_bad" list on a low score, sends the
 * answer and advances; running past the last question closes the activity through onBackPressed.
 * questionId is the cursor shared by these steps and is kept across recreation.
 */
package vigo.sdk;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import vigo.sdk.configs.ServiceConfig;

public class FeedbackActivity extends FragmentActivity {
    /**
     * Questions of the current scenario; onSend may replace this with the "1_bad" list.
     */
    private List<Question> questions;
    private int bootstrapId;
    @Nullable
    private String scenarioId;
    /**
     * Id of the question on screen, or null before the first one is shown.
     */
    @Nullable
    private String questionId;

    /**
     * Picks the entry after questionId, or the first entry when questionId is null: the loop skips
     * entries until the id matches, then takes the next one. With ids [a, b, c] and questionId "b"
     * it shows c. With "c", or with an id not in the list, nothing is picked and the activity
     * closes.
     */
    @UiThread
    private void showNextQuestion() {
        final String lastQuestionId = questionId;
        Question question = null;

        boolean goToNext = false;
        for (Question q: questions) {
            if (!goToNext && questionId != null) {
                if (q.id.equals(questionId)) {
                    goToNext = true;
                }
                continue;
            } else {
                questionId = q.id;
                question = q;
                goToNext = true;
                break;
            }
        }

        // The equality check also ends the flow when the picked entry has the same id as the one
        // just shown, as happens with duplicate ids.
        if (!goToNext || (lastQuestionId != null && lastQuestionId.equals(questionId)) || question == null) {
            Log.d("FeedbackActivity", "No more questions, leaving the feedback now");
            onBackPressed();
            return;
        }
        Log.d("FeedbackActivity", "Next question type %s", question.type);
        TextView questionHolder = (TextView) findViewById(R.id.question_holder);
        if (ServiceConfig.hasCustomFont() ) {
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/custom1.otf");
            questionHolder.setTypeface(font);
        }
        questionHolder.setText(question.text);

        FeedbackFragment questionFragment;
        switch (question.type) {
            case SELECT:
            case SELECT_SINGLE:
                // Select fragments are built from the variant texts, so a select question without
                // them cannot be shown.
                if (question.variants == null) {
                    throw new IllegalArgumentException("Variants are not provided for Select answers feedback question");
                }
                // SELECT_SINGLE makes the fragment keep one box checked; SELECT allows several.
                questionFragment = SelectAnswersFragment.newInstance(
                        question.variants.toArray(new String[0]),
                        question.type == QuestionType.SELECT_SINGLE
                );
                break;
            case COMMENT:
                questionFragment = new CommentFragment();
                break;
            default:
                // QuestionType.RATE
                questionFragment = new RateFragment();
                break;
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // replace drops the previous question's fragment; onSend and onSaveInstanceState find the
        // shown one by this tag.
        tx.replace(R.id.fragment_holder, questionFragment, "currentFragment");
        tx.commit();
    }

    /**
     * Gives the stars header weight 55 in its LinearLayout parent and makes it match the parent in
     * both directions; onResume calls this on short screens.
     */
    void adjustStarsHeader() {
        RelativeLayout starsHeader = findViewById(R.id.stars_header);
        starsHeader.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                55.0f));
    }

    @UiThread
    public void onClosed(final View closeButton) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Set before super.onCreate, so the system is left to choose the orientation.
        final int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        setRequestedOrientation(orientation);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The window is 85% of the display width and 75% of its height, truncated to whole pixels:
        // a 1080×1920 display gives 918×1440.
        getWindow().setLayout((int) (width * 0.85), (int) (height * 0.75));

        final Bundle extras = getIntent().getExtras();
        // Missing extras throw here instead of closing the activity.
        if (extras == null) {
            throw new IllegalArgumentException("No group provided to FeedbackActivity");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("questionId")) {
            questionId = savedInstanceState.getString("questionId");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("scenarioId")) {
            this.scenarioId = savedInstanceState.getString("scenarioId");
        }
        // A restored scenarioId wins over the one in the intent extras.
        String scenarioId = this.scenarioId != null ? this.scenarioId : extras.getString("scenarioId");
        bootstrapId = extras.getInt("bootstrapId");
        Log.d("FeedbackActivity", "Started for scenario %s", scenarioId);

        // A missing scenario, a null config instance or an unknown scenario key each close the
        // activity before the views are wired.
        if (scenarioId != null && VigoUserPerceptionConfig.instance != null) {
            questions = VigoUserPerceptionConfig.instance.questionsByKey.get(scenarioId);
            if (questions == null) {
               Log.e("FeedbackActivity", "Invalid scenarioId %s given to FeedbackActivity", scenarioId);
               finish();
               return;
            }
        } else {
            Log.e("FeedbackActivity", "No scenario provided to feedback activity");
            finish();
            return;
        }

        Button send = (Button) findViewById(R.id.feedback_send_button);
        Typeface font = null;
        if (ServiceConfig.hasCustomFont()) {
            font = Typeface.createFromAsset(getAssets(), "fonts/custom1.otf");
            send.setTypeface(font);
        }

        // After recreation no fragment is put in here; only the question text is set again from
        // the saved id. If the id is no longer in the list, the text is left unset.
        if (questionId != null) {
            Question question = null;
            for (Question q: questions) {
                if (q.id.equals(questionId)) {
                    question = q;
                    break;
                }
            }
            if (question == null) {
                return;
            }
            TextView questionHolder = (TextView) findViewById(R.id.question_holder);
            if (ServiceConfig.hasCustomFont()) {
                questionHolder.setTypeface(font);
            }
            questionHolder.setText(question.text);
            return;
        }

        showNextQuestion();
    }

    @Override
    protected void onResume() {
        // Screen height in dp below which the stars header is enlarged.
        int text_header_threshold = 700;

        super.onResume();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = getResources().getDisplayMetrics().density;
        // Pixels are turned into dp: 1280 px at density 2.0 is 640 dp, which is under 700, so
        // adjustStarsHeader runs.
        float dpHeight = outMetrics.heightPixels / density;
        if (dpHeight < text_header_threshold) {
            adjustStarsHeader();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved id lets onCreate restore the question text instead of starting the survey
        // over.
        outState.putString("questionId", questionId);
        FeedbackFragment fragment = (FeedbackFragment) getSupportFragmentManager().findFragmentByTag("currentFragment");
        getSupportFragmentManager().saveFragmentInstanceState(fragment);

    }

    @UiThread
    public void onSend(final View sendButton) {
        // Without a fragment under the tag nothing is sent, but the survey still advances.
        FeedbackFragment f = (FeedbackFragment) getSupportFragmentManager().findFragmentByTag("currentFragment");
        if (f != null) {
            // Only answers with a score are compared with the threshold. A low score switches
            // the rest of the flow to the "1_bad" list.
            Integer score = f.createResponse().score();
            // With threshold 3, a rating of 2 switches lists and a rating of 3 does not. The next
            // showNextQuestion looks up the current questionId in the new list and ends the flow
            // if the id is not there.
            if (score != null && VigoUserPerceptionConfig.instance.threshold > score) {
                questions = VigoUserPerceptionConfig.instance.questionsByKey.get("1_bad");
            }

            // Any exception from sending is caught and ignored, so a failed send still moves on to
            // the next question.
            try {
                Vigo.sendFeedback(config.bootstraps.get(bootstrapId).svcid, config.bootstraps.get(bootstrapId).wid
                        , f.createResponse());
            }catch (Exception e){
            }
        } else {
            Log.e("FeedbackActivity", "Failed to find the fragment, skip send response");
        }

        showNextQuestion();
    }
}
