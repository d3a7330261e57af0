/*
 * Shows the about screen. onCreate binds the views, sets the title and shows only the spinner.
 * When onChannelsLoaded receives the channel list, it writes a description that names the channels
 * and swaps the spinner for the text. showProgress and showContent tell the spinner apart from the
 * other views only by instanceof ProgressBar.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class AboutActivity extends BaseActivity2 {

    @Bind(R.id.tv_title)
    TextView title;

    @Bind(R.id.tv_description)
    TextView description;

    @Bind(R.id.tv_description_second)
    TextView descriptionSecond;

    @Bind(R.id.pb)
    ProgressBar progress;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setText below, because the fields stay null until then.
        ButterKnife.bind(this);

        String titleStr = getString(R.string.app_name) + " v.1.4";
        title.setText(titleStr);

        // Views hidden while loading are INVISIBLE rather than GONE, so the layout keeps their
        // space.
        showProgress(title, description, descriptionSecond, progress);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> list) {
        super.onChannelsLoaded(list);
        // Enabled items before the last are joined with commas, and the first of them is led only
        // by a space. The last item always closes the sentence, whatever its enabled flag. For
        // base "X" with A enabled, B disabled, then C: A adds " «A»", B is skipped and C adds " и
        // «C».", giving "X «A» и «C».". An empty list leaves just the base text.
        StringBuilder descriptionStr = new StringBuilder(getString(R.string.about_description_text));
        int baseLength = descriptionStr.length();
        for (ChannelModel channelModel : list) {
            if (list.indexOf(channelModel) == list.size() - 1) {
                descriptionStr.append(" и «");
                descriptionStr.append(channelModel.getTitle());
                descriptionStr.append("».");
            } else if (channelModel.isEnabled()) {
                // A length still equal to the base means no channel has been written yet, so no
                // comma goes in front.
                if (descriptionStr.length() == baseLength) {
                    descriptionStr.append(" «");
                } else {
                    descriptionStr.append(", «");
                }
                descriptionStr.append(channelModel.getTitle());
                descriptionStr.append("»");
            }
        }
        description.setText(descriptionStr);
        showContent(title, description, descriptionSecond, progress);
    }

    private void showContent(View... container) {
        for (View v : container) {
            if (v instanceof ProgressBar) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showProgress(View... container) {
        for (View v : container) {
            if (v instanceof ProgressBar) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }
}
