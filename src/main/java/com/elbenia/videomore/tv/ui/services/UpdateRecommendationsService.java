/*
 * Posts up to three project recommendations as notifications each time the service is started,
 * then stops itself. A start fetches a widget list, loads the content of the first widget, picks
 * up to three random projects from it, and loads one card image per project through Picasso. Each
 * image callback posts a notification if it can and decrements pendingCount. stopSelf runs when
 * that count reaches zero, and also on every failure, wrong result type or empty result along the
 * chain, so the service lives only while requests are outstanding.
 */
package com.elbenia.videomore.tv.ui.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.ProjectActivity;
import com.elbenia.videomorebase.api.Api.ApiCallback;
import com.elbenia.videomorebase.api.commands.GetWidgetContentCommand;
import com.elbenia.videomorebase.api.commands.GetWidgetsCommand;
import com.elbenia.videomorebase.events.errors.ApiError;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemBaseModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemWidgets;
import com.elbenia.videomorebase.api.models.listitem.project.ListItemProjectsModel;
import com.elbenia.videomorebase.api.responses.WidgetsResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class UpdateRecommendationsService extends Service {

    private static final String TAG = UpdateRecommendationsService.class.getSimpleName();

    /**
     * Looked up on the first posted notification and reused by later callbacks.
     */
    private NotificationManager notificationManager;

    /**
     * Holds a strong reference to each image target until its callback runs. Picasso keeps only
     * weak references to Target objects, so an unreferenced target could be collected before its
     * image arrives.
     */
    private final Set<Target> pendingTargets = new HashSet<>();
    /**
     * The number of image callbacks still expected. It is set to the picked project count before
     * any load starts and decremented once per target, in either the loaded or the failed
     * callback.
     */
    private int pendingCount;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is meant to be started, not bound, and returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start begins a full reload. A start that arrives while a chain is still running
        // launches another chain that shares the same pendingCount and pendingTargets.
        loadRecommendations();
        // With START_NOT_STICKY, if the process is killed the system does not recreate the service
        // until something starts it again.
        return START_NOT_STICKY;
    }

    private void loadRecommendations() {
        Log.d(TAG, "loadRecommendation");
        // Control continues only inside the callbacks below, and every branch that cannot produce
        // projects calls stopSelf.
        GetWidgetsCommand.newBuilder(406L, "Main")
                .setCallback(new ApiCallback() {
                    @Override
                    public void success(Object o) {
                        onWidgetsLoaded((ListItemBaseModel) o);
                    }

                    public void onWidgetsLoaded(ListItemBaseModel listItemBaseModel) {
                        Log.d(TAG, "GetWidgetsCommand success");
                        if (listItemBaseModel instanceof ListItemWidgets) {
                            // The data of a ListItemWidgets is treated as a WidgetsResponse, and a
                            // size of zero ends the run.
                            WidgetsResponse data = (WidgetsResponse) listItemBaseModel.getData();
                            if (data.size() > 0) {
                                // The content command is built first and only receives its widget
                                // afterwards through setWidget.
                                GetWidgetContentCommand contentCommand = GetWidgetContentCommand.newBuilder(null, GetWidgetContentCommand.Mode.MULTIPLE)
                                        .setIconRes(R.drawable.ic_about)
                                        .setCallback(new ApiCallback() {
                                            @Override
                                            public void success(Object o) {
                                                onWidgetContentLoaded((ListItemBaseModel) o);
                                            }

                                            public void onWidgetContentLoaded(ListItemBaseModel listItemBaseModel) {
                                                Log.d(TAG, "GetWidgetContentCommand success");
                                                // Only a ListItemProjectsModel carries projects, and
                                                // any other result type ends the run.
                                                if (listItemBaseModel instanceof ListItemProjectsModel) {
                                                    List<ProjectModel> data = ((ListItemProjectsModel) listItemBaseModel).getData();
                                                    // pickRandomProjects removes the items it picks from
                                                    // data, so that list shrinks by up to three.
                                                    List<ProjectModel> projectModels = pickRandomProjects(data);
                                                    if (!projectModels.isEmpty()) {
                                                        showRecommendations(projectModels);
                                                    } else {
                                                        stopSelf();
                                                    }
                                                } else {
                                                    stopSelf();
                                                }
                                            }

                                            @Override
                                            public void failure(ApiError error) {
                                                Log.d(TAG, "errorEvent p = " + error.getMessage());
                                                stopSelf();
                                            }
                                        })
                                        .build();
                                // remove(0) takes the first widget out of the response and hands
                                // it to the content request, so only that one widget is loaded.
                                contentCommand.setWidget(data.remove(0));
                                contentCommand.execute();
                            } else {
                                stopSelf();
                            }
                        } else {
                            stopSelf();
                        }
                    }

                    @Override
                    public void failure(ApiError error) {
                        Log.d(TAG, "errorEvent = " + error.getMessage());
                        stopSelf();
                    }
                })
                .build()
                .execute();
    }

    /**
     * Draws up to three projects without repeats by removing a random index each round, stopping
     * early when the list empties. With five items it returns three and leaves two in data. With
     * two it returns both. With none it returns an empty list, which the caller treats as a reason
     * to stop.
     */
    private List<ProjectModel> pickRandomProjects(List<ProjectModel> data) {
        List<ProjectModel> randomProjects = new ArrayList<>();
        for (int i = 0; i < 3 && !data.isEmpty(); i++) {
            ProjectModel projectModel = data.remove(new Random().nextInt(data.size()));
            Log.d(TAG, "projectModel - " + projectModel.getTitle());
            randomProjects.add(projectModel);
        }
        return randomProjects;
    }

    private void showRecommendations(List<ProjectModel> data) {
        // The count is set before the first load because a callback can run before loadCardImage
        // returns. loadCardImage calls onBitmapFailed directly for an empty URL, and Picasso can
        // deliver a memory-cached bitmap synchronously.
        pendingCount = data.size();
        boolean first = true;
        for (int i = 0; i < data.size(); i++) {
            // Only index 0 gets first = true, so the first card uses the big thumbnail and later
            // cards prefer the vertical logo.
            loadCardImage(data.get(i), i, first);
            if (first) {
                first = false;
            }
        }
    }

    private void loadCardImage(ProjectModel projectModel, int position, boolean first) {
        // The target is registered before the load starts, so it is already held when any
        // callback, even a synchronous one, removes it.
        RecommendationTarget recommendationTarget = new RecommendationTarget(projectModel, position);
        pendingTargets.add(recommendationTarget);
        final String cardImageUrl;
        // The first card always uses the big thumbnail. Other cards use the vertical logo when it
        // is non-empty, and fall back to the big thumbnail otherwise.
        if (first) {
            cardImageUrl = projectModel.getBigThumbnail();
        } else if (!TextUtils.isEmpty(projectModel.getVerticalLogo())) {
            cardImageUrl = projectModel.getVerticalLogo();
        } else {
            cardImageUrl = projectModel.getBigThumbnail();
        }
        // With no usable URL the failure path runs at once, and it still decrements pendingCount
        // so the service can stop.
        if (!TextUtils.isEmpty(cardImageUrl))
            Picasso.with(this)
                    .load(cardImageUrl)
                    .into(recommendationTarget);
        else
            recommendationTarget.onBitmapFailed(null);
    }

    /**
     * Opens ProjectActivity for this project with its parent activities stacked behind it, so Back
     * leads to the parent screens.
     */
    private PendingIntent createContentIntent(ProjectModel projectModel) {
        Intent main = new Intent(this, ProjectActivity.class);
        // The whole model travels as an extra, so ProjectModel must be Parcelable or Serializable
        // for this putExtra overload.
        main.putExtra("project_model", projectModel);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(ProjectActivity.class);
        taskStackBuilder.addNextIntent(main);
        // A per-project action makes each intent distinct under Intent.filterEquals, which ignores
        // extras. Without it, every card would share one PendingIntent with request code 0, and
        // FLAG_UPDATE_CURRENT would overwrite the extras, so all cards would open the same
        // project.
        main.setAction(Long.toString(projectModel.getId()));
        return taskStackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The Picasso target for one project's card image. position is the project's index in the
     * picked list and sets both the notification id and its priority.
     */
    private class RecommendationTarget implements Target {
        private int position;
        private ProjectModel project;

        private RecommendationTarget(ProjectModel project, int position) {
            this.project = project;
            this.position = position;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.d(TAG, "onBitmapLoaded");
            try {
                RecommendationBuilder builder = new RecommendationBuilder(UpdateRecommendationsService.this);
                // The category's value is used in place of the project description whenever a
                // category is set.
                String description = project.getCategoryId() != null ? project.getCategoryId().getValue() : project.getDescription();
                Notification notification = builder
                        .setBackgroundUri(project.getBigThumbnail())
                        .setId(position)
                        .setPriority(0 - position)
                        .setTitle(project.getTitle())
                        .setDescription(description)
                        .setBitmap(bitmap)
                        .setSmallIcon(R.drawable.ic_small)
                        .setIntent(createContentIntent(project))
                        .build();

                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationManager.notify(builder.getId(), notification);
            } catch (IOException ioe) {
                Log.e(TAG, "Unable to update recommendation", ioe);
            }
            // The target is released and the count goes down on every outcome, so the last
            // callback to finish stops the service.
            pendingTargets.remove(this);
            pendingCount--;
            if (pendingCount == 0) {
                stopSelf();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Log.d(TAG, "onBitmapFailed");
            // A failed image posts no notification, but it must still count down, or pendingCount
            // would never reach zero and stopSelf would never run.
            pendingTargets.remove(this);
            pendingCount--;
            if (pendingCount == 0) {
                stopSelf();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            Log.d(TAG, "onPrepareLoad");

        }
    }
}
