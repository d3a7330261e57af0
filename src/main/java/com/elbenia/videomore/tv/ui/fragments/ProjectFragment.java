/*
 * Shows one project as leanback rows, starting with a buy row and a header row. A single-episode
 * project then gets an episodes row and recommendations at once; any other project gets season
 * rows of track cards around an episodes row, with recommendations last. loadNextSeason consumes
 * the seasons list, and selecting a track in the last row posts another call to it. Each season
 * and recommendations request is stored in requests under its ListRow so that a loading-card click
 * can rerun it, and SectionLoadCallback turns results and errors into the row adapter's items, end
 * state or network error.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.utils.CategoryUtils;
import com.elbenia.videomore.tv.utils.ToastUtils;
import com.elbenia.videomore.tv.ui.activities.BaseChannelsActivity;
import com.elbenia.videomore.tv.ui.activities.PlaybackOverlayActivity;
import com.elbenia.videomore.tv.ui.activities.ProjectActivity;
import com.elbenia.videomore.tv.ui.activities.TextActivity;
import com.elbenia.videomore.tv.ui.adapters.PaginatedAdapter;
import com.elbenia.videomore.tv.ui.adapters.SearchResultsAdapter;
import com.elbenia.videomore.tv.ui.models.LoadingCardModel;
import com.elbenia.videomore.tv.ui.models.ProjectHolder;
import com.elbenia.videomore.tv.ui.models.ProjectModelTypeWrapper;
import com.elbenia.videomore.tv.ui.models.PromoFilmItem;
import com.elbenia.videomore.tv.ui.models.PromoTrackItem;
import com.elbenia.videomore.tv.ui.presenters.ProjectBuyPresenter;
import com.elbenia.videomore.tv.ui.presenters.ProjectEpisodesPresenter;
import com.elbenia.videomore.tv.ui.presenters.ProjectHeaderPresenter;
import com.elbenia.videomore.tv.ui.presenters.cards.ChannelCardPresenter;
import com.elbenia.videomore.tv.ui.presenters.cards.TrackCardPresenter;
import com.elbenia.videomore.tv.ui.rows.ProjectBuyRow;
import com.elbenia.videomore.tv.ui.rows.ProjectEpisodesRow;
import com.elbenia.videomore.tv.ui.rows.ProjectHeaderRow;
import com.elbenia.videomore.tv.ui.views.ProjectBuyView;
import com.elbenia.videomore.tv.ui.views.ProjectDescriptionView;
import com.elbenia.videomorebase.network.errors.ApiError;
import com.elbenia.videomorebase.network.errors.NetworkError;
import com.elbenia.videomorebase.network.errors.NoDataError;
import com.elbenia.videomorebase.api.ApiRequest;
import com.elbenia.videomorebase.api.queries.RecommendationsQuery;
import com.elbenia.videomorebase.api.queries.TracksQuery;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.ProjectSeasonModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.AnalyticModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectsModel;
import com.elbenia.videomorebase.api.responses.TracksResponse;
import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

/**
 * Also implements the buy and description callbacks, which only start the intent they are given or
 * open the text screen.
 */
public class ProjectFragment extends android.support.v17.leanback.b.h implements ProjectBuyView.BuyListener, ProjectDescriptionView.DescriptionListener {
	
	private static final Integer FIRST_PAGE = 1;
	private static final Integer PAGE_SIZE = 10;
	
	/**
	 * Main-looper handler that posts the delayed loadNextSeason calls, so they run on the UI
	 * thread alongside the listeners.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Holds the latest request for each row, keyed by the ListRow instance; loadSeasonPage
	 * overwrites the entry on every page, so a loading-card retry reruns that season's most recent
	 * page.
	 */
	protected Map<ListRow, ApiRequest> requests;

	private ProjectModel project;
	/**
	 * One holder shared by the buy, header and episodes rows, so all three get the same project,
	 * brand colors and channels.
	 */
	private ProjectHolder detailsItem;

	private ArrayObjectAdapter rowsAdapter;
	private ClassPresenterSelector presenterSelector;

	private BackgroundManager backgroundManager;

	/**
	 * Stays null unless the host activity is a BaseChannelsActivity, and is passed on as is to the
	 * holder and card presenters.
	 */
	private List<ChannelModel> channels;
	private BrandStyleModel brandStyle;
	/**
	 * Seasons not yet turned into rows; loadNextSeason removes them from the front, one per added
	 * season row.
	 */
	private ArrayList<ProjectSeasonModel> seasons;
	/**
	 * Makes the end-of-seasons branch add recommendations only once; the single-episode path in
	 * setupAdapter adds them without setting this flag.
	 */
	private boolean recommendationsRequested;
	private boolean episodesRowAdded;
	private boolean initialFocusSet;

	private ProjectBuyPresenter buyPresenter;

	/**
	 * onCreate reads the project back from the "project_model" argument, so a fragment built with
	 * the bare constructor would fail there on a null getArguments().
	 */
	public static ProjectFragment newInstance(ProjectModel project) {
		Bundle args = new Bundle();
		args.putParcelable("project_model", project);

		ProjectFragment fragment = new ProjectFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// onAttach runs before onCreate, so channels are already set when the holder is built.
		if (activity instanceof BaseChannelsActivity) {
			channels = ((BaseChannelsActivity) activity).getChannels();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		project = getArguments().getParcelable("project_model");
		brandStyle = new BrandStyleModel(ContextCompat.getColor(getActivity(), R.color.primary_color), ContextCompat.getColor(getActivity(), R.color.accent_color));
		detailsItem = new ProjectHolder(project, brandStyle, channels);
		seasons = new ArrayList<>();
		// Copies the project's seasons into a separate list, so removing entries in loadNextSeason
		// leaves the source list unchanged.
		seasons.addAll(project.getProjectSeasons());
		Handler handler = new Handler(Looper.getMainLooper());

		requests = new HashMap<>();

		setupAdapter();
	}

	private void setupAdapter() {
		presenterSelector = new ClassPresenterSelector();
		presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter(1));

		rowsAdapter = new ArrayObjectAdapter(presenterSelector);

		buyPresenter = new ProjectBuyPresenter();

		// Each presenter is registered before its row is added, because the selector picks a
		// presenter by the row's class.
		presenterSelector.addClassPresenter(ProjectBuyRow.class, buyPresenter);
		ProjectBuyRow buyItem = new ProjectBuyRow(detailsItem);
		// The buy row goes in first and the header second, so the buy row sits at index 0, which
		// onStart scans for.
		rowsAdapter.add(buyItem);

		presenterSelector.addClassPresenter(ProjectHeaderRow.class, new ProjectHeaderPresenter(this));

		ProjectHeaderRow headerItem = new ProjectHeaderRow(detailsItem);
		rowsAdapter.add(headerItem);

		setupBackground();

		loadBackground(project.getBigThumbnail());

		// Multi-episode projects add seasons lazily; a single-episode project gets no season rows,
		// only the episodes row and recommendations.
		if (!project.containsOneEpisode()) {
			loadNextSeason();
		} else {
			addEpisodesRow();
			addRecommendations();
		}

		setOnItemViewSelectedListener(itemSelectedListener);
		setOnItemViewClickedListener(itemClickedListener);

		setAdapter(rowsAdapter);
	}

	private void setupBackground() {
		backgroundManager = BackgroundManager.getInstance(getActivity());
		backgroundManager.attach(getActivity().getWindow());
		backgroundManager.a(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.default_main_dim)));
		backgroundManager.b(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.default_main_background)));
		backgroundManager.a(brandStyle.getBackground());
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	protected void loadBackground(String thumbnailUrl) {
		// A null or empty URL leaves the current background unchanged.
		if (!TextUtils.isEmpty(thumbnailUrl)) {
			Picasso.with(getActivity())
					.load(thumbnailUrl)
					.transform(new a.a.a.a.a_2(getActivity()))
					.into(new Target() {
						// Only a successful load changes the background; the error and placeholder
						// callbacks do nothing.
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
							backgroundManager.b(new BitmapDrawable(bitmap));
						}

						@Override
						public void a(Drawable errorDrawable) {
						}

						@Override
						public void b(Drawable placeHolderDrawable) {

						}
					});
		}
	}

	/**
	 * The first call adds two seasons around the episodes row, and later calls add one each. With
	 * seasons S1, S2 and S3, the rows become buy, header, S1, episodes, S2; the next call adds S3,
	 * and the call after that adds recommendations.
	 */
	private void loadNextSeason() {
		if (!seasons.isEmpty()) {
			addSeason(project, seasons.remove(0));
			if (!episodesRowAdded) {
				addEpisodesRow();
				if (!seasons.isEmpty()) {
					addSeason(project, seasons.remove(0));
				}
			}
		} else {

			if (!episodesRowAdded) {
				addEpisodesRow();
			}

			if (!recommendationsRequested) {
				recommendationsRequested = true;
				addRecommendations();
			}
		}
	}

	private void addEpisodesRow() {
		episodesRowAdded = true;

		ProjectEpisodesPresenter episodesPresenter = new ProjectEpisodesPresenter(this);
		episodesPresenter.b(false);
		presenterSelector.addClassPresenter(ProjectEpisodesRow.class, episodesPresenter);

		ProjectEpisodesRow episodesRow = new ProjectEpisodesRow(detailsItem);
		rowsAdapter.add(episodesRow);
	}

	public void addSeason(ProjectModel project, ProjectSeasonModel projectSeason) {

		// The selection listener later parses this season's id for the next page from the
		// adapter's "tag" server param.
		SearchResultsAdapter seasonRowAdapter = new SearchResultsAdapter(getActivity(), projectSeason.getId(), new TrackCardPresenter(channels), brandStyle);
		HeaderItem projectSeasonHeader = new HeaderItem(projectSeason.getTitle());
		ListRow projectSeasonRow = new ListRow(projectSeasonHeader, seasonRowAdapter);
		rowsAdapter.add(projectSeasonRow);
		loadSeasonPage(projectSeasonRow, project.getId(), Long.parseLong(projectSeason.getId()), FIRST_PAGE);
	}

	private void loadSeasonPage(ListRow projectSeasonRow, long projectId, long seasonId, int page) {
		((PaginatedAdapter) projectSeasonRow.getAdapter()).showLoading();
		ApiRequest request = TracksQuery.builder()
				.projectId(projectId)
				.detailed(false)
				.seasonId(seasonId)
				.page(page)
				.pageSize(PAGE_SIZE)
				.callback(new SectionLoadCallback<TracksResponse>(projectSeasonRow))
				.build();
		requests.put(projectSeasonRow, request);
		request.execute();
	}

	private void addRecommendations() {
		SearchResultsAdapter recommendationAdapter = new SearchResultsAdapter(getActivity(), getString(R.string.main_menu_item_recommendation),
				new ChannelCardPresenter(channels), brandStyle);
		recommendationAdapter.showLoading();

		HeaderItem recommendationHeader = new HeaderItem(getString(R.string.main_menu_item_recommendation));
		ListRow recommendationsRow = new ListRow(recommendationHeader, recommendationAdapter);
		rowsAdapter.add(recommendationsRow);

		ApiRequest request = RecommendationsQuery.create(CategoryUtils.convert(project.getCategoryId()), RecommendationsQuery.Mode.MULTIPLE)
				.callback(new SectionLoadCallback<ListItemProjectsModel>(recommendationsRow))
				.analytics(new AnalyticModel("getAnalyticScreenName()", AnalyticModel.SectionType.RECOMMENDED))
				.build();
		// Stored like the season requests, so that clicking its loading card reruns it.
		requests.put(recommendationsRow, request);
		request.execute();
	}

	/**
	 * Bound to one row; it serves both season track pages and the recommendations list, and tells
	 * them apart by the runtime type of the result.
	 */
	public class SectionLoadCallback<T> implements ApiRequest.ApiCallback<T> {

		private final ListRow row;

		public SectionLoadCallback(ListRow section) {
			row = section;
		}

		@Override
		public void success(T result) {

			PaginatedAdapter projectSeasonAdapter = (PaginatedAdapter) row.getAdapter();
			projectSeasonAdapter.hideLoading();
			// Any ListItemBaseModel result is treated as a ListItemProjectsModel, and each project
			// is wrapped with the recommendation type before it is added.
			if (result instanceof ListItemBaseModel) {
				ListItemProjectsModel response = (ListItemProjectsModel) result;

				List<ProjectModelTypeWrapper> items = new ArrayList<>();

				for (ProjectModel item : response.getData()) {
					items.add(new ProjectModelTypeWrapper(item, BaseItemProjectModel.TypeItemProject.PROJECT_RECOMMENDATION));
				}

				projectSeasonAdapter.addItems(items);

			} else if (result instanceof TracksResponse) {
				TracksResponse tracksResponse = (TracksResponse) result;

				// A non-empty page replaces the placeholders and appends its tracks, while an
				// empty page marks the season's end.
				if (!tracksResponse.isEmpty()) {

					projectSeasonAdapter.removePlaceholders();
					projectSeasonAdapter.addItems((List<TrackModel>) result);
					projectSeasonAdapter.hideLoading();
				} else {
					projectSeasonAdapter.hideLoading();
					projectSeasonAdapter.setEndReached(true);
				}
			}
			rowsAdapter.a(rowsAdapter.indexOf(row), 1);
		}

		@Override
		public void failure(ApiError error) {

			PaginatedAdapter projectSeasonAdapter = (PaginatedAdapter) row.getAdapter();
			projectSeasonAdapter.hideLoading();
			// No data ends paging. A Retrofit NETWORK failure shows the network error card, any
			// other Retrofit kind ends paging, and any other ApiError only hides the loading card.
			if (error instanceof NoDataError) {
				projectSeasonAdapter.setEndReached(true);
			} else if (error instanceof NetworkError) {
				NetworkError retrofitError = (NetworkError) error;
				if (retrofitError.getRetrofitError().getKind() == RetrofitError.Kind.NETWORK) {
					projectSeasonAdapter.showNetworkError();
				} else {
					projectSeasonAdapter.setEndReached(true);
				}
			}
		}
	}

	private OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
		@Override
		public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object row,
									 RowPresenter.ViewHolder rowViewHolder, Row rowInfo) {

			// Project and track selections both swap the background; only track selections drive
			// season paging.
			if (row instanceof ProjectModel) {

				loadBackground(((ProjectModel) row).getBigThumbnail());

			} else if (row instanceof TrackModel) {

				loadBackground(((TrackModel) row).getBigThumbnailUrl());
				// The index of the selected item's row in rowsAdapter; selecting anything in the
				// last row schedules the next season.
				int position = rowsAdapter.indexOf(rowInfo);
				loadMoreIfNeeded(position, rowsAdapter.size());
				// Assumes any selected TrackModel sits in a season ListRow whose adapter is a
				// SearchResultsAdapter.
				ListRow seasonRow = (ListRow) rowsAdapter.get(position);
				SearchResultsAdapter projectSeasonAdapter = (SearchResultsAdapter) seasonRow.getAdapter();

				// Request the next page once the last loaded track of the season is selected
				if (projectSeasonAdapter.get(projectSeasonAdapter.size() - 1).equals(row) && projectSeasonAdapter.hasNextPage() && !projectSeasonAdapter.isLoading()) {

					// For example, once a ten-track first page is loaded, selecting the tenth
					// track while hasNextPage is true and nothing is loading reads the season id
					// from "tag" and the page from "next_page". Both are parsed as numbers, so a
					// missing or non-numeric entry throws NumberFormatException.
					Map<String, String> serverParams = projectSeasonAdapter.getServerParams();
					String seasonId = serverParams.get("tag");
					String page = serverParams.get("next_page");
					loadSeasonPage(seasonRow, project.getId(), Long.parseLong(seasonId), Integer.parseInt(page));
				}
			}
		}
	};

	// Adds the next season shortly after the last row gets selected
	private void loadMoreIfNeeded(final int position, final int adapterSize) {
		// With five rows, a selection in row 4 gives 4 >= 4 and posts a call. Each qualifying
		// selection posts its own call, and each run adds the next season or, once none remain,
		// recommendations at most once.
		if (position >= adapterSize - 1) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadNextSeason();
				}
			}, 500);
		}
	}

	private OnItemViewClickedListener itemClickedListener = new OnItemViewClickedListener() {
		@Override
		public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object row,
									 RowPresenter.ViewHolder rowViewHolder, Row rowInfo) {

			if (row instanceof TrackModel) {

				PlaybackOverlayActivity.start(getActivity(), (TrackModel) row);

			} else if (row instanceof ProjectModel) {

				ProjectActivity.start(getActivity(), (ProjectModel) row);
			} else if (row instanceof PromoTrackItem) {
				PlaybackOverlayActivity.start(getActivity(), ((PromoTrackItem) row).getTrack());
			} else if (row instanceof PromoFilmItem) {
				PromoFilmItem item = (PromoFilmItem) row;
				playProjectTracks(item.getProject());
			} else if (row instanceof LoadingCardModel) {
				int position = rowsAdapter.indexOf(rowInfo);
				ListRow seasonRow = (ListRow) rowsAdapter.get(position);
				PaginatedAdapter projectSeasonAdapter = (PaginatedAdapter) seasonRow.getAdapter();
				projectSeasonAdapter.hideLoading();
				projectSeasonAdapter.showLoading();
				if (requests.containsKey(seasonRow)) {
					requests.get(seasonRow).execute();
				}
			} else if (row instanceof ApiError) {
				buyPresenter.retry();
			}
		}
	};

	/**
	 * Both buy callbacks only launch the intent they receive; building it is left to the caller.
	 */
	@Override
	public void onSvodRequested(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onOptionsRequested(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onMoreClick() {
		TextActivity.start(getActivity(), project.getTitle(), project.getDescription());
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!initialFocusSet) {
			initialFocusSet = false;
			// Looks for the first ProjectBuyRow, which setupAdapter places at index 0, passes its
			// index and 1 to rowsAdapter.a, and returns.
			for (int i = 0; i < rowsAdapter.size(); i++) {
				if (rowsAdapter.get(i) instanceof ProjectBuyRow) {
					rowsAdapter.a(i, 1);
					return;
				}
			}
			return;
		}
	}

	/**
	 * Fetches the project's tracks without a season or page filter and plays the first one; an
	 * invalid or empty result shows the invalid-data toast instead.
	 */
	private void playProjectTracks(ProjectModel project) {
		ApiRequest request = TracksQuery.builder().detailed(false)
				.projectId(project.getId())
				.callback(new ApiRequest.ApiCallback<TracksResponse>() {
					@Override
					public void success(TracksResponse result) {
						handleTracks(result);
					}

					public void handleTracks(TracksResponse result) {
						if (result.isValid() && !result.isEmpty()) {
							PlaybackOverlayActivity.start(getActivity(), result.get(0));
						} else {
							ToastUtils.show(getActivity(), R.string.invalid_data);
						}
					}

					@Override
					public void failure(ApiError error) {
						// A Retrofit NETWORK failure gets the no-internet toast; every other
						// error, including other Retrofit kinds, gets the server-error toast.
						if (error instanceof NetworkError) {
							NetworkError retrofitError = (NetworkError) error;
							if (retrofitError.getRetrofitError().getKind() == RetrofitError.Kind.NETWORK) {
								ToastUtils.show(getActivity(), R.string.no_internet_connection);
							} else {
								ToastUtils.show(getActivity(), R.string.common_server_error);
							}
						} else {
							ToastUtils.show(getActivity(), R.string.common_server_error);
						}
					}
				})
				.build();
		request.execute();
	}
}
