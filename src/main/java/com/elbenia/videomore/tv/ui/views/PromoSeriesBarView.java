/*
 * Shows a series project's promo bar with up to three track shortcuts: the first track by
 * ascending episode order within a NORMAL season, the first by descending episode order, and the
 * track the viewer last watched. The first two come from two independent ContentApi requests. Each
 * callback stores its track and adds its item, and the bar switches to SUCCESS only once both
 * fields are set; either request failing or returning nothing switches it to FAILURE. The last
 * watched track is read from the local history database on a background thread. Loaded tracks stay
 * cached in the fields, so later onDataChanged calls rebuild the items without new requests, and
 * the add methods read the visibility of textViewInfo as the failure flag.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.models.PromoTrackItem;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.database.DatabaseManager;
import com.elbenia.videomorebase.api.models.ProjectSeasonModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.requests.TracksSortOrder;
import com.elbenia.videomorebase.api.responses.TracksResponse;
import com.elbenia.videomorebase.database.TrackHistoryModel;
import com.elbenia.videomorebase.ui.items.PlaceholderItem;
import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.elbenia.videomorebase.utils.Logger;

import java.sql.SQLException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PromoSeriesBarView extends ProjectPromoBarView {

    /**
     * Each stays null until its load succeeds, and null is what makes onDataChanged request it
     * again; each add method needs its own track to be non-null.
     */
    private TrackModel lastTrack, firstTrack, lastViewingTrack;

    /**
     * Fields bound this way can't be private, because the binder class in this package assigns
     * them directly.
     */
    @Bind(R.id.pb)
    ProgressBar progressBar;

    @Bind(R.id.tv_info)
    TextView textViewInfo;

    /**
     * One shared instance, so the contains checks in setVisibility test for this exact object.
     */
    private PlaceholderItem placeholderItem = new PlaceholderItem();

    public PromoSeriesBarView(Context context) {
        super(context);
    }

    public PromoSeriesBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: on the first call nothing is cached, so the bar shows LOADING and both requests
     * start. A later call after both succeeded goes straight to SUCCESS and re-adds both items
     * from the cache. With only firstTrack cached, its item is re-added and only the missing track
     * is requested.
     */
    @Override
    public void onDataChanged() {

        if (lastTrack == null || firstTrack == null) {
            setVisibility(LoadState.LOADING);
            if (firstTrack == null)
                getFirstTrack();
            else
                addFirstTrackItem();
            if (lastTrack == null)
                getLastTrack();
            else
                addLastTrackItem();
        } else {
            setVisibility(LoadState.SUCCESS);
            addFirstTrackItem();
            addLastTrackItem();
        }

        // The continue item is handled apart from the load state: a database miss leaves the field
        // null, and the next call simply queries again.
        if (lastViewingTrack == null)
            getLastDeViewingTrack();
        else
            addContinueItem();
    }

    /**
     * Reached only after lastTrack is set. Adds nothing when firstTrack is loaded with the same
     * id, or while the failure text is showing.
     */
    private void addLastTrackItem() {
        if (firstTrack == null || lastTrack.getId() != firstTrack.getId()) {
            if (textViewInfo.getVisibility() == View.VISIBLE) {
                return;
            }
            int insertAt = 0;
            // When the PromoTrackItem returned by a(0) has CONTINUE position, insertAt becomes 1,
            // so the LAST item goes in at 1 instead of 0.
            if (actionsPresenter.a() > 0 && ((PromoTrackItem) actionsPresenter.a(0)).getPosition() == PromoTrackItem.TrackPosition.CONTINUE)
                insertAt++;
            actionsPresenter.a(insertAt, new PromoTrackItem(lastTrack, brandStyle, PromoTrackItem.TrackPosition.LAST));
        }
    }

    /**
     * Reached only after firstTrack is set. Mirrors addLastTrackItem: it skips on a matching
     * lastTrack id or while the failure text is showing, and it passes its item to b rather than
     * to a positioned call.
     */
    private void addFirstTrackItem() {
        if (lastTrack == null || lastTrack.getId() != firstTrack.getId()) {
            if (textViewInfo.getVisibility() == View.VISIBLE) {
                return;
            }
            actionsPresenter.b(new PromoTrackItem(firstTrack, brandStyle, PromoTrackItem.TrackPosition.FIRST));
        }
    }

    /**
     * Запрос для получения последнего видео
     */
    private void getLastTrack() {
        // Asks for the newest track by sorting EPISODE_DESC and taking entry 0 of the response.
        ContentApi.getTracks(Boolean.FALSE, project.getId(), 1, 1, TracksSortOrder.EPISODE_DESC, null, null, null, null, null, new Callback<TracksResponse>() {

            /**
             * Успешное выполнение запроса
             * @param tracksResponse ответ
             * @param response данные ответа
             */
            @Override
            public void success(TracksResponse tracksResponse, Response response) {
                Logger.info(Logger.makeTag(ProjectPromoBarView.class), "getLastTrack success");
                // An invalid or empty response leaves lastTrack null and switches the bar to
                // FAILURE, which shows the error text.
                if (!tracksResponse.isValid() || tracksResponse.isEmpty()) {
                    PromoSeriesBarView.this.setVisibility(LoadState.FAILURE);
                    return;
                }
                // The bar turns SUCCESS only if the other request has already stored firstTrack;
                // until then it stays LOADING.
                lastTrack = tracksResponse.get(0);
                if (firstTrack != null) {
                    setVisibility(LoadState.SUCCESS);
                }
                addLastTrackItem();
            }

            /**
             * Ошибка запроса
             * @param error данные ошибки
             */
            @Override
            public void failure(RetrofitError error) {
                Logger.error(Logger.makeTag(ProjectPromoBarView.class), "getLastTrack failure. " + error.getMessage());
                PromoSeriesBarView.this.setVisibility(LoadState.FAILURE);
            }
        });
    }

    /**
     * Overloads View.setVisibility(int) by parameter type and toggles the three child views, not
     * the bar itself. The callbacks' unqualified calls resolve here too, since Callback has no
     * such method.
     */
    private void setVisibility(LoadState state) {
        switch (state) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                textViewInfo.setVisibility(View.GONE);
                imageViewChannel.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                // LOADING and FAILURE both start with actionsPresenter.b(). LOADING passes
                // placeholderItem to c only when i() contains it, and FAILURE passes it to a only
                // when i() does not.
                actionsPresenter.b();
                if (actionsPresenter.i().contains(placeholderItem))
                    actionsPresenter.c(placeholderItem);
                progressBar.setVisibility(View.VISIBLE);
                textViewInfo.setVisibility(View.GONE);
                imageViewChannel.setVisibility(View.VISIBLE);
                break;
            case FAILURE:
                actionsPresenter.b();
                progressBar.setVisibility(View.GONE);
                // A visible textViewInfo is what the add methods read as failure, so they add
                // nothing until LOADING or SUCCESS hides it again.
                textViewInfo.setVisibility(View.VISIBLE);
                imageViewChannel.setVisibility(View.GONE);
                if (!actionsPresenter.i().contains(placeholderItem))
                    actionsPresenter.a(actionsPresenter.a(), placeholderItem);
                break;
        }
    }

    /**
     * Запрос на сервер для получения первого видео
     */
    private void getFirstTrack() {
        // Walks the seasons from the last index down and stops at the first NORMAL one: for [A
        // NORMAL, B NORMAL, C other] it picks B. With no NORMAL season the id stays null and is
        // passed as null. Long.parseLong throws NumberFormatException on a non-numeric id.
        Long firstSeasonId = null;
        for (int i = project.getProjectSeasons().size() - 1; i >= 0; i--) {
            ProjectSeasonModel seasonModel = project.getProjectSeasons().get(i);
            if (seasonModel.getType() == ProjectSeasonModel.Type.NORMAL) {
                firstSeasonId = Long.parseLong(seasonModel.getId());
                break;
            }
        }
        // Same request shape as getLastTrack, but sorted EPISODE_ASC and with the season id chosen
        // above as the eighth argument.
        ContentApi.getTracks(Boolean.FALSE, project.getId(), 1, 1, TracksSortOrder.EPISODE_ASC, null, null, firstSeasonId, null, null, new Callback<TracksResponse>() {

            /**
             * Успешное завершение запроса
             * @param tracksResponse ответ от сервера
             * @param response данные успешного выполнения
             */
            @Override
            public void success(TracksResponse tracksResponse, Response response) {
                Logger.info(Logger.makeTag(ProjectPromoBarView.class), "getFirstTrack success");
                // As with the latest track, an invalid or empty response switches the bar to
                // FAILURE.
                if (!tracksResponse.isValid() || tracksResponse.isEmpty()) {
                    PromoSeriesBarView.this.setVisibility(LoadState.FAILURE);
                    return;
                }
                // Mirrors the last-track callback: SUCCESS waits until lastTrack is also set.
                firstTrack = tracksResponse.get(0);
                if (lastTrack != null) {
                    setVisibility(LoadState.SUCCESS);
                }
                addFirstTrackItem();
            }

            /**
             * Ошибка
             * @param error данные ошибки
             */
            @Override
            public void failure(RetrofitError error) {
                Logger.error(Logger.makeTag(ProjectPromoBarView.class), "getFirstTrack failure. " + error.getMessage());
                PromoSeriesBarView.this.setVisibility(LoadState.FAILURE);
            }
        });
    }

    /**
     * Поиск последнего просмотренного видео
     */
    public void getLastDeViewingTrack() {
        // The history query runs in doInBackground off the main thread; onPostExecute runs on the
        // main thread, where touching views and actionsPresenter is allowed.
        AsyncTask<Void, Void, TrackHistoryModel> mAsyncTask = new AsyncTask<Void, Void, TrackHistoryModel>() {
            @Override
            protected TrackHistoryModel doInBackground(Void... params) {
                TrackHistoryModel trackHistoryModel = null;
                try {
                    trackHistoryModel = App2.getDatabaseHelper().getCommonTrackHistoryDao().getLastViewingTrack(project);
                } catch (SQLException e) {
                    // A SQLException is logged and yields null, which onPostExecute treats the
                    // same as having no history.
                    Logger.error(Logger.makeTag(DatabaseManager.class), e.getMessage());
                }
                return trackHistoryModel;
            }

            @Override
            protected void onPostExecute(TrackHistoryModel trackHistoryModel) {
                super.onPostExecute(trackHistoryModel);
                if (trackHistoryModel != null) {
                    lastViewingTrack = trackHistoryModel.getTrackModel();
                    addContinueItem();
                }
            }
        };
        mAsyncTask.execute();
    }

    /**
     * Skipped while the failure text shows. Otherwise the loop passes the first CONTINUE item it
     * finds to c, then the new item goes to a(0, item), followed by a(0, 1). The loop casts each
     * entry to PromoTrackItem, so every entry must be one.
     */
    private void addContinueItem() {
        if (textViewInfo.getVisibility() == View.VISIBLE) {
            return;
        }
        for (int i = 0; i < actionsPresenter.a(); i++) {
            PromoTrackItem promoTrackItem = (PromoTrackItem) actionsPresenter.a(i);
            if (promoTrackItem.getPosition() == PromoTrackItem.TrackPosition.CONTINUE) {
                actionsPresenter.c(promoTrackItem);
                break;
            }
        }
        actionsPresenter.a(0, new PromoTrackItem(lastViewingTrack, brandStyle, PromoTrackItem.TrackPosition.CONTINUE));
        actionsPresenter.a(0, 1);
    }

    /**
     * A null style leaves the default colors in place.
     */
    @Override
    protected void onBrandStyleChanged(BrandStyleModel brandStyle) {
        if (brandStyle != null) {
            // Drawables built from the same resource share one constant state, so
            // newDrawable().mutate() gives this bar its own copy and the color filter does not
            // tint the others.
            Drawable mDrawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable().mutate();
            mDrawable.setColorFilter(brandStyle.getTitleColor(), PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateDrawable(mDrawable);
            textViewInfo.setTextColor(brandStyle.getTextColor());
        }
    }

    /**
     * The three display modes that setVisibility switches between.
     */
    private enum LoadState {
        SUCCESS,
        FAILURE,
        LOADING
    }
}
