/*
 * Shows a spinner for a fixed delay and then an error page. onCreate adds BrowseErrorFragment and
 * ProgressFragment to the same container and schedules a runnable that removes the spinner and
 * calls showError. progressPending records whether that runnable has yet to run, so pausing
 * cancels it and resuming starts the full delay again.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.BrowseErrorFragment;

public class BrowseErrorActivity extends Activity {

    private BrowseErrorFragment browseFragment;
    private ProgressFragment progressFragment;
    private final Handler handler = new Handler();
    private Runnable hideProgressRunnable;
    private boolean progressPending;
    /**
     * Milliseconds before the spinner is replaced; each resume while pending waits this long
     * again.
     */
    private static int delayMillis = 3000;
    private static int progressWidth = 100;
    private static int progressHeight = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupFragments();
    }

    private void setupFragments() {
        browseFragment = new BrowseErrorFragment();
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, browseFragment).commit();

        progressFragment = new ProgressFragment();
        // Added after BrowseErrorFragment under the same container id, so both share it until the
        // runnable removes the spinner.
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, progressFragment).commit();

        progressPending = true;
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                progressPending = false;
                getFragmentManager().beginTransaction().remove(progressFragment).commit();
                browseFragment.showError();
            }
        };
        handler.postDelayed(hideProgressRunnable, delayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and here it replaces the first posting with a
        // fresh one of the same delay.
        if (progressPending) {
            handler.removeCallbacks(hideProgressRunnable);
            handler.postDelayed(hideProgressRunnable, delayMillis);
        }
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps the fragment transaction from running while the activity is
        // paused.
        handler.removeCallbacks(hideProgressRunnable);
        super.onPause();
    }

    public static class ProgressFragment extends Fragment {
        /**
         * The framework needs a public no-argument constructor to recreate the fragment.
         */
        public ProgressFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar pb = new ProgressBar(container.getContext());
            // The fixed 100 by 100 pixel centred size is set only inside a FrameLayout; in any
            // other container the bar keeps its default layout.
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(
                                progressWidth,
                                progressHeight
                        );
                layoutParams.gravity = Gravity.CENTER;
                pb.setLayoutParams(layoutParams);
            }
            return pb;
        }
    }
}
