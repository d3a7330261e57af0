/*
 * Runs the TV search screen on top of the leanback search fragment, acting as its own result
 * provider. Typed text is debounced through a main-thread Handler, while submitted or spoken
 * queries search at once. Each search queues a track request and then a project request in
 * pendingRequests and runs them one at a time. Tracks fill a reused "video" row at index 0, and
 * projects are grouped by category into rows appended after it. When the queue drains, an empty
 * video row is dropped, and if no rows remain a ResultsFragment is added. Selecting a card loads
 * its thumbnail as the window background through BackgroundManager and Picasso.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.SearchBar;
import android.support.v17.leanback.widget.SearchEditText;
import android.support.v17.leanback.widget.SearchOrbView;
import android.support.v17.leanback.widget.SpeechRecognitionCallback;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.App;
import com.elbenia.videomore.tv.utils.ToastUtils;
import com.elbenia.videomore.tv.ui.activities.BaseChannelsActivity;
import com.elbenia.videomore.tv.ui.activities.PlaybackOverlayActivity;
import com.elbenia.videomore.tv.ui.activities.ProjectActivity;
import com.elbenia.videomore.tv.ui.adapters.SearchResultsAdapter;
import com.elbenia.videomore.tv.ui.models.ProjectModelTypeWrapper;
import com.elbenia.videomore.tv.ui.presenters.cards.ChannelCardPresenter;
import com.elbenia.videomorebase.network.errors.ApiError;
import com.elbenia.videomorebase.network.errors.NetworkError;
import com.elbenia.videomorebase.api.ApiRequest;
import com.elbenia.videomorebase.api.builders.ProjectSearchBuilder;
import com.elbenia.videomorebase.api.builders.TrackSearchBuilder;
import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.headers.ItemBaseHeaderBaseModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.models.listitem.search.SearchGroupModel;
import com.elbenia.videomorebase.api.requests.CategoryId;
import com.elbenia.videomorebase.api.responses.ProjectsResponse;
import com.elbenia.videomorebase.api.responses.TracksResponse;
import com.elbenia.videomorebase.utils.Logger;
import com.elbenia.videomorebase.utils.NetworkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import image.processing.picasso.transformations.ImageTransformation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import retrofit.RetrofitError;

public class SearchFragment extends android.support.v17.leanback.app.SearchFragment
        implements android.support.v17.leanback.app.SearchFragment.SearchResultProvider {
    
    private static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Request code for the external speech activity; onActivityResult only acts on results that
     * carry this code.
     */
    private static final int REQUEST_SPEECH = 16;
    private static final int MSG_SEARCH = 2;
    /**
     * Debounce window for typed queries: each keystroke restarts the 500 ms wait, so typing "ca"
     * then "cat" within it searches only "cat".
     */
    private static final long SEARCH_DELAY_MS = 500L;
    
    private ArrayObjectAdapter rowsAdapter;
    /**
     * Taken from the host activity in onAttach and handed to every card presenter; it stays null
     * when the host is not a BaseChannelsActivity.
     */
    private List<ChannelModel> channels;
    /**
     * The video row built around tracksAdapter, kept so onRequestFinished can remove it when no
     * tracks came back.
     */
    private ListRow resultsRow;
    private SearchResultsAdapter tracksAdapter;
    /**
     * Last query that actually started a search, compared against new text in performSearch.
     */
    private String query;
    private BackgroundManager backgroundManager;
    private SearchBar searchBar;
    /**
     * FIFO of the current search's requests; the head is the one running, and onRequestFinished
     * polls it and starts the next.
     */
    private Queue<ApiRequest> pendingRequests;
    /**
     * Holds the current background target, which the image loader only references weakly.
     */
    private Target backgroundTarget;
    
    @Bind(R.id.lb_search_text_editor) SearchEditText editor;
    @Bind(R.id.lb_search_bar_speech_orb) SearchOrbView searchOrbView;
    @Bind(R.id.lb_search_bar_items) RelativeLayout searchBarRoot;
    @Bind(R.id.lb_search_bar_badge) ImageView label;
    
    /**
     * Tracks open playback, projects open their project screen by id, and clicks on any other item
     * type do nothing.
     */
    private OnItemViewClickedListener itemClickListener = new OnItemViewClickedListener() {
        
        @Override
        public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            if (item instanceof TrackModel) {
                PlaybackOverlayActivity.start(getActivity(), (TrackModel) item);
            } else if (item instanceof ProjectModel) {
                ProjectActivity.startWithId(getActivity(), ((ProjectModel) item).getId());
            }
        }
    };
    
    /**
     * Bound to the main looper, so debounced searches and their adapter changes run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
            // The message object is the query text queued by onQueryTextChange.
            performSearch((String) msg.obj);
        }
    };
    
    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreate, so channels is already set when onCreate builds the card
        // presenter.
        super.onAttach(activity);
        
        if (activity instanceof BaseChannelsActivity) {
            channels = ((BaseChannelsActivity) activity).getChannels();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter(1));
        // The fragment supplies its own results adapter and query callbacks.
        setSearchResultProvider(this);
        // A single tracks adapter is created here and cleared and reused on every search instead
        // of being rebuilt.
        tracksAdapter = new SearchResultsAdapter(getActivity(), getString(R.string.video),
                new ChannelCardPresenter(channels));
        
        pendingRequests = new LinkedList<>();
        
        setupBackground();
        setupListeners();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Fields must be bound before anything below touches editor, searchOrbView, searchBarRoot
        // or label.
        ButterKnife.bind(this, root);
        
        searchBar = (SearchBar) root.findViewById(R.id.lb_search_bar);
        RelativeLayout search_root = (RelativeLayout) root.findViewById(R.id.lb_search_bar);
        View prompt_root = search_root.findViewById(R.id.lb_search_bar_items);
        
        // Applies the focused orb colour at start-up, before any focus event has fired.
        handeSearchSpeechOrbFocus(true);
        ImageView icon = (ImageView) inflater.inflate(R.layout.search_logo_image_view, search_root, false);
        // Tints the logo icon fully white over its own shape.
        icon.getDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
        
        search_root.addView(icon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prompt_root.getLayoutParams();
        // Adds an end margin to the prompt area, leaving room for the icon added to the same
        // layout just above.
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.search_view_right_margin));
        prompt_root.setLayoutParams(params);
        searchBarRoot.getBackground()
                .setColorFilter(getResources().getColor(R.color.tv_search_bar_background), PorterDuff.Mode.SRC_ATOP);
        
        editor.setHint(getString(R.string.search_hint_text));
        editor.setTextColor(getResources().getColor(R.color.white));
        label.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_label));
        label.setVisibility(View.VISIBLE);
        editor.setHintTextColor(getResources().getColor(R.color.white_70));
        searchOrbView.a(getResources().getColor(R.color.tv_accent_color_lite), getResources().getColor(R.color.tv_accent_color));
        searchOrbView.setOrbIcon(getResources().getDrawable(R.drawable.ic_search_orb));
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        
        super.onViewCreated(view, savedInstanceState);
        // Gives the search bar items focus as soon as the view exists.
        searchBarRoot.requestFocus();
    }
    
    @Override
    public void onDestroy() {
        // Drops a queued debounced search and cancels running requests, so neither reaches the
        // adapters after the fragment is destroyed.
        handler.removeMessages(MSG_SEARCH);
        cancelPendingRequests();
        super.onDestroy();
    }
    
    @Override
    public Intent getRecognizerIntent() {
        
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Partial results are requested, and the hint text doubles as the recognizer prompt.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_hint_text));
        // The extra is true whenever the search label drawable resolves.
        intent.putExtra("LEANBACK_BADGE_PRESENT", getResources().getDrawable(R.drawable.ic_search_label) != null);
        
        return intent;
    }
    
    @OnFocusChange(R.id.lb_search_bar_speech_orb)
    void handeSearchSpeechOrbFocus(boolean hasFocus) {
        // A focused orb uses the full accent colour and an unfocused one the lighter variant,
        // while the editor hint colour is reset each time.
        searchOrbView.setOrbColor(getResources()
                .getColor(hasFocus ? R.color.tv_accent_color : R.color.tv_accent_color_lite));
        editor.setHintTextColor(getActivity().getResources().getColor(R.color.white_70));
    }
    
    @OnClick(R.id.lb_search_bar_speech_orb)
    void onClickSearchOrb() {
        startRecognition();
    }
    
    @OnFocusChange(R.id.lb_search_text_editor)
    void handeSearchSpeechEditFocus(boolean hasFocus) {
        // Swaps the hint: the speech hint while the editor has focus, the plain search hint
        // otherwise.
        editor.setHint(hasFocus ? getString(R.string.search_speech_hint_text) : getString(R.string.search_hint_text));
    }
    
    private void setupBackground() {
        
        // Attaches the shared background manager to the activity window, then sets the dim layer,
        // default drawable and base colour.
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        backgroundManager.setDimLayer(new ColorDrawable(getResources().getColor(R.color.default_main_dim)));
        backgroundManager.setDrawable(new ColorDrawable(getResources().getColor(R.color.default_main_background)));
        backgroundManager.setColor(getResources().getColor(R.color.tv_primary_color));
    }
    
    protected void loadBackground(final String imageUrl) {
        
        // A null or empty URL loads nothing and leaves the current background in place.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .transform(new ImageTransformation(getActivity()))
                    .placeholder(R.color.tv_accent_color)
                    .into(backgroundTarget = new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                            // The bitmap is applied only while the manager is still attached to a
                            // window, so late loads after detach are ignored.
                            if (backgroundManager.isAttached()) {
                                backgroundManager.setDrawable(new BitmapDrawable(bitmap));
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
    }
    
    private void setupListeners() {
        
        setOnItemViewClickedListener(itemClickListener);
        setOnItemViewSelectedListener(new SelectionListener());
        
        // The custom callback is installed only when RECORD_AUDIO is not granted; recognition then
        // goes through an external activity whose result arrives in onActivityResult.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            setSpeechRecognitionCallback(new SpeechRecognitionCallback() {

                @Override
                public void recognizeSpeech() {
                    
                    try {
                        // A missing recognizer activity is only logged, so the orb click then has
                        // no visible effect.
                        startActivityForResult(getRecognizerIntent(), REQUEST_SPEECH);
                    } catch (ActivityNotFoundException e) {
                        Logger.log(Logger.getTag(SearchFragment.class),
                                "Cannot find activity for speech recognizer" +
                                        (e.getMessage() != null ? e.getMessage() : ""));
                    }
                }
            });
        }
    }
    
    private boolean hasPermission(final String permission) {

        final Context context = getActivity();
        // Checks the permission for this app's own package through the package manager.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        switch (requestCode) {
            case REQUEST_SPEECH:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Hands the recognizer result intent to the base fragment's setSearchQuery
                        // with submit set to false.
                        setSearchQuery(data, false);
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.log(Logger.getTag(SearchFragment.class), "REQUEST_SPEECH RESULT_CANCELED");
                        break;
                    default:
                        break;
                }
                break;
        }
    }
    
    @Override
    public ObjectAdapter getResultsAdapter() {
        return rowsAdapter;
    }
    
    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Removing the earlier message before queueing the new one is what makes the delay a
        // debounce rather than a queue of searches.
        handler.removeMessages(MSG_SEARCH);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SEARCH, newQuery), SEARCH_DELAY_MS);
        return true;
    }
    
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting skips the delay and searches right away.
        performSearch(query);
        return true;
    }
    
    private void performSearch(String newQuery) {
        // A search runs when the text differs from the previous non-null query and has non-blank
        // content, or when it is non-empty and not the literal "nil"; anything else cancels
        // requests and clears all results.
        if ((query != null && !query.equals(newQuery) && newQuery.trim().length() > 0)
                || (!TextUtils.isEmpty(newQuery) && !newQuery.equals("nil"))) {
            if (NetworkUtils.isConnected()) {
                // The query is recorded only when online, so an offline attempt does not count as
                // the last search.
                query = newQuery;
                
                resetResults();
                // Tracks are queued first, so the tracks request runs before the projects request.
                requestTracks(newQuery);
                requestProjects(newQuery);
                
                // Only the head is started here; the projects request starts from
                // onRequestFinished once the tracks request ends.
                pendingRequests.peek().execute();
            } else {
                ToastUtils.show(getActivity(), R.string.no_internet_connection);
            }
        } else {
            cancelPendingRequests();
            removeResultsFragment();
            rowsAdapter.clear();
        }
    }
    
    /**
     * Cancels the previous search, removes any ResultsFragment, and rebuilds the row list with
     * just the empty, loading video row at index 0.
     */
    private void resetResults() {
        cancelPendingRequests();
        removeResultsFragment();
        rowsAdapter.clear();
        
        HeaderItem header = new HeaderItem(0, getString(R.string.video));
        tracksAdapter.clear();
        resultsRow = new ListRow(header, tracksAdapter);
        tracksAdapter.startLoading();
        rowsAdapter.add(0, resultsRow);
    }
    
    private void removeResultsFragment() {
        // The lookup uses the same class-name tag that showResultsFragment adds it under.
        Fragment previousResults = getChildFragmentManager().findFragmentByTag(ResultsFragment.class.getSimpleName());
        if (previousResults != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved.
            getChildFragmentManager().beginTransaction().remove(previousResults).commitAllowingStateLoss();
        }
    }
    
    private void cancelPendingRequests() {
        for (ApiRequest request : pendingRequests) {
            request.cancel();
        }
        // Clearing the queue stops onRequestFinished from starting any further requests of the old
        // search.
        pendingRequests.clear();
    }
    
    private void requestProjects(String newQuery) {
    
        pendingRequests.add(ProjectSearchBuilder.create(newQuery)
                .setCacheable(false)
                .setCallback(new ApiRequest.ApiCallback<ProjectsResponse>() {
                    
                    @Override
                    public void success(ProjectsResponse projectsResponse) {
                        addProjectGroups(projectsResponse);
                        onRequestFinished();
                    }
                    
                    @Override
                    public void failure(ApiError apiError) {
                        // Connectivity failures get the no-internet toast and every other error
                        // the server-error toast; either way the chain moves on.
                        if(apiError instanceof NetworkError && ((NetworkError) apiError).getRetrofitError().getKind() ==
                                RetrofitError.Kind.NETWORK) {
                            ToastUtils.show(getActivity(), R.string.no_internet_connection);
                        } else {
                            ToastUtils.show(getActivity(), R.string.common_server_error);
                        }
                        onRequestFinished();
                    }
                }).build());
    }
    
    /**
     * The response is passed in directly as the project list.
     */
    private void addProjectGroups(List<ProjectModel> data) {
        SearchGroupModel shows = new SearchGroupModel(App.getInstance().getString(R.string.shows));
        SearchGroupModel serials = new SearchGroupModel(App.getInstance().getString(R.string.serials));
        SearchGroupModel programs = new SearchGroupModel(App.getInstance().getString(R.string.programs));
        SearchGroupModel films = new SearchGroupModel(App.getInstance().getString(R.string.films));
        SearchGroupModel cartoons = new SearchGroupModel(App.getInstance().getString(R.string.cartoons));
        SearchGroupModel allProjects = new SearchGroupModel("");
        SearchGroupModel videos = new SearchGroupModel(App.getInstance().getString(R.string.video));
        
        List<SearchGroupModel> groupModelList = new ArrayList<>();
        // Groups are listed in order of their first project. For example, projects in FILMS, no
        // category, then SHOWS give films, untitled, shows, which the loop below turns into films,
        // shows, untitled.
        for (BaseModel baseModel : data) {
            if (baseModel instanceof ProjectModel) {
                CategoryId categoryId = ((ProjectModel) baseModel).getCategoryId();
                // Projects without a category id go to the untitled group; a category with no case
                // here adds the project nowhere.
                if (categoryId != null) {
                    switch (categoryId) {
                        case SHOWS:
                            // The contains check keeps each group from being listed twice while
                            // its items pile up.
                            if (!groupModelList.contains(shows)) groupModelList.add(shows);
                            shows.addData(baseModel);
                            break;
                        case SERIALS:
                            if (!groupModelList.contains(serials)) groupModelList.add(serials);
                            serials.addData(baseModel);
                            break;
                        case PROGRAMS:
                            if (!groupModelList.contains(programs)) groupModelList.add(programs);
                            programs.addData(baseModel);
                            break;
                        case FILMS:
                            if (!groupModelList.contains(films)) groupModelList.add(films);
                            films.addData(baseModel);
                            break;
                        case CARTOONS:
                            if (!groupModelList.contains(cartoons)) groupModelList.add(cartoons);
                            cartoons.addData(baseModel);
                            break;
                    }
                } else {
                    if (!groupModelList.contains(allProjects)) groupModelList.add(allProjects);
                    allProjects.addData(baseModel);
                }
            } else if (baseModel instanceof TrackModel) {
                videos.addData(baseModel);
            }
        }
        
        // moving the untitled group to the last position
        for (int i = 0; i < groupModelList.size(); i++) {
            if (groupModelList.get(i) == allProjects) {
                // Removes the untitled group and appends it at the end; the break stops the loop
                // from revisiting the moved entry.
                groupModelList.add(groupModelList.remove(i));
                break;
            }
        }
        
        // adding each group
        for (SearchGroupModel model : groupModelList) {
            addGroupRow(model);
        }
    }
    
    private void addGroupRow(SearchGroupModel model) {
        // Groups that are empty, or whose first item is not a project, get no row.
        if (!model.getData().isEmpty() && model.getData().get(0) instanceof ProjectModel) {
            SearchResultsAdapter groupAdapter = new SearchResultsAdapter(getActivity(), model.getTitle(),
                    new ChannelCardPresenter(channels));
            
            // Using the current size appends the row after the existing rows, and the header id
            // equals that position.
            int index = rowsAdapter.size();
            
            List<ProjectModelTypeWrapper> wrappedData = new ArrayList<>();
            // Each item is cast to ProjectModel and wrapped with the SEARCH item type before it
            // reaches the adapter.
            for (BaseModel baseModel : model.getData()) {
                wrappedData.add(new ProjectModelTypeWrapper((ProjectModel) baseModel,
                        BaseItemProjectModel.TypeItemProject.SEARCH));
            }
            
            groupAdapter.addItems(wrappedData);
            HeaderItem header = new HeaderItem(index, model.getTitle());
            
            ListRow groupRow = new ListRow(header, groupAdapter);
            rowsAdapter.add(index, groupRow);
        }
    }
    
    private void requestTracks(String newQuery) {
    
        pendingRequests.add(TrackSearchBuilder.create(newQuery)
                .setCacheable(false)
                .setCallback(new ApiRequest.ApiCallback<TracksResponse>() {
                    
                    @Override
                    public void success(TracksResponse tracksResponse) {
                
                        // Tracks land in the video row that resetResults already put at index 0.
                        tracksAdapter.addItems(tracksResponse);
                        tracksAdapter.finishLoading();
                
                        onRequestFinished();
                    }
                    
                    @Override
                    public void failure(ApiError apiError) {
                        if(apiError instanceof NetworkError && ((NetworkError) apiError).getRetrofitError().getKind() ==
                                RetrofitError.Kind.NETWORK) {
                            ToastUtils.show(getActivity(), R.string.no_internet_connection);
                        } else {
                            ToastUtils.show(getActivity(), R.string.common_server_error);
                        }
                        // Loading is ended on failure too, so the row does not stay in its loading
                        // state.
                        tracksAdapter.finishLoading();
                        onRequestFinished();
                    }
                }).build());
    }
    
    // requests run one after another; once the last one is done, empty rows are dropped
    protected void onRequestFinished() {
        // Removes the request that just ended, which is always the head of the queue.
        pendingRequests.poll();
        if (pendingRequests.size() > 0) {
            pendingRequests.peek().execute();
        } else {
            if (tracksAdapter.getItems().isEmpty()) {
                // A search that found no tracks loses its video row, leaving only the project
                // groups.
                rowsAdapter.remove(resultsRow);
            }
            if (hasNoResults()) {
                rowsAdapter.clear();
                // With no rows at all, the cleared grid gives way to a ResultsFragment in the
                // results frame, added to the back stack.
                showResultsFragment();
            }
        }
    }
    
    private void showResultsFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.lb_results_frame, new ResultsFragment(), ResultsFragment.class.getSimpleName())
                .addToBackStack(ResultsFragment.class.getSimpleName()).commitAllowingStateLoss();
    }
    
    private boolean hasNoResults() {
        // Counts rows, not items, so it is true only after the empty video row has been removed
        // and no group rows were added.
        return rowsAdapter.size() == 0;
    }
    
    public boolean hasResults() {
        return !hasNoResults();
    }
    
    private final class SelectionListener implements OnItemViewSelectedListener {
        
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Each item type has its own thumbnail getter, and header items use their wrapped
            // project's thumbnail; selecting any other type leaves the background as it is.
            if (item instanceof ProjectModel) {
                loadBackground(((ProjectModel) item).getBigThumbnail());
            } else if (item instanceof ItemBaseHeaderBaseModel) {
                loadBackground(((ItemBaseHeaderBaseModel) item).getProjectModel().getBigThumbnail());
            } else if (item instanceof TrackModel) {
                loadBackground(((TrackModel) item).getBigThumbnailUrl());
            }
        }
    }
}
