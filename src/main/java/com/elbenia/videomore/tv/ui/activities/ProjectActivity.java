/*
 * Shows one project in the main_browse_fragment container once channels load. A ProjectModel
 * passed as a parcelable is shown directly. Otherwise a project id is taken from an ACTION_VIEW
 * link or the "project_id" extra and fetched. Loading and error fragments are swapped into the
 * same container around the request. The error fragment's retry fetches again with the stored id.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.ErrorFragment;
import com.elbenia.videomore.tv.ui.fragments.LoadingFragment;
import com.elbenia.videomore.tv.ui.fragments.ProjectFragment;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.responses.ProjectsResponse;
import com.elbenia.videomorebase.utils.Logger;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProjectActivity extends BaseActivity2 {

    /**
     * Passes the whole model, so the project is shown without a network request.
     */
    public static void start(Activity activity, ProjectModel project) {
        Intent intent = new Intent(activity, ProjectActivity.class);
        intent.putExtra("project_model", project);
        activity.startActivity(intent);
    }

    public static void startWithId(Activity activity, Long projectId) {
        Intent intent = new Intent(activity, ProjectActivity.class);
        intent.putExtra("project_id", projectId);
        activity.startActivity(intent);
    }

    /**
     * Written by parseViewIntent or the extra fallback and read by each loadProject call,
     * including retries.
     */
    private Long projectId;
    protected LoadingFragment loadingFragment;
    protected ErrorFragment errorFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fragments are created once and reused for every attempt, so the show methods check
        // isAdded before adding them again.
        loadingFragment = new LoadingFragment();
        errorFragment = ErrorFragment.newInstance(null, null);
        errorFragment.setListener(new ErrorFragment.ErrorFragmentListener() {
            @Override
            public void onRetry() {
                loadProject();
            }
        });
    }

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channels) {
        super.onChannelsLoaded(channels);

        ProjectModel project = null;
        if (getIntent().hasExtra("project_model")) {
            project = getIntent().getParcelableExtra("project_model");
        }

        // Order of precedence: the parcelable model, then a parseable view link, then the
        // "project_id" extra.
        if (project != null) {
            showProject(project);
        } else if (parseViewIntent()) {
            loadProject();
        } else {
            // getLongExtra gives 0 when the intent has no extras or the key is absent.
            projectId = getIntent().getLongExtra("project_id", 0L);
            loadProject();
        }
    }

    private void showProject(ProjectModel project) {
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, ProjectFragment.newInstance(project)).commitAllowingStateLoss();
    }

    private boolean parseViewIntent() {
        boolean isActionView = false;
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_VIEW)) {
                Uri intentData = intent.getData();
                // An ACTION_VIEW intent is used only when its data has a decimal last path segment.
                // For example, ".../project/123" gives 123; anything else falls back to the
                // "project_id" extra.
                Logger.info(Logger.tag(getClass()), "intentData " + intentData);
                try {
                    // Long.parseLong(null) also throws NumberFormatException, so data with no last
                    // segment lands in the catch and leaves projectId untouched.
                    String id = intentData != null ? intentData.getLastPathSegment() : null;
                    projectId = Long.parseLong(id);
                    isActionView = true;
                    Logger.info(Logger.tag(getClass()), "projectId " + projectId);
                } catch (NumberFormatException e) {
                    Logger.info(Logger.tag(getClass()), "no project id in intentData");
                }
            }
        }
        return isActionView;
    }

    private void loadProject() {
        showLoading();
        // The stored id is sent as a one-element list, and every other filter is left null.
        ContentApi.getProjects(true, null, null, null, Arrays.asList(projectId), null, null, new Callback<ProjectsResponse>() {
            @Override
            public void success(ProjectsResponse projectsResponse, Response response) {
                hideLoading();
                // An invalid or empty response is reported as invalid data. Otherwise only element
                // 0 is shown, even if more came back.
                if (!projectsResponse.isValid() || projectsResponse.size() <= 0) {
                    showError(getString(R.string.invalid_data));
                } else {
                    ProjectModel project = projectsResponse.get(0);
                    showProject(project);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideLoading();
                String errorMessage;
                if (error.getKind() == RetrofitError.Kind.NETWORK)
                    errorMessage = getResources().getString(R.string.no_internet_connection);
                else
                    errorMessage = getResources().getString(R.string.common_server_error);
                showError(errorMessage);
            }
        });
    }

    protected void showLoading() {
        // An error left from an earlier attempt is removed before the loading fragment appears.
        hideError();
        // The isAdded guard keeps the same fragment instance from being added twice, which
        // FragmentManager rejects.
        if (loadingFragment != null && !loadingFragment.isAdded()) {
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, loadingFragment).commitAllowingStateLoss();
        }
    }

    protected void hideLoading() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
        }
    }

    protected void showError(String errorMessage) {
        hideLoading();
        // The message is set only when the fragment is not already shown, so a second error while
        // it is visible keeps the first text.
        if (!errorFragment.isAdded()) {
            errorFragment.setMessage(errorMessage);
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, errorFragment).commitAllowingStateLoss();
        }
    }

    protected void hideError() {
        getFragmentManager().beginTransaction().remove(errorFragment).commitAllowingStateLoss();

    }
}
