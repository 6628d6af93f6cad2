/*
 * Loads minotro tags and media through MinotroRepository and routes each outcome to the page held
 * by WeakPageRef, cast to MinotroView. Each load builds a RequestListener whose callbacks cast the
 * result to the expected entity. A non-empty list is shown; otherwise an error is reported using
 * the non_tag_hint string from the activity's resources.
 */
package minotro;

import android.app.Activity;

import app.glide.ImageLoader;
import app.presenter.WeakPageRef;

import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;
import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;
import com.cyvenor.tv.overseapianku.R;

/**
 * Presenter that loads minotro tags and media and hands the results to the view.
 */

public class MinotroPresenter extends WeakPageRef {

    private MinotroRemoteSource dataSource;
    /**
     * Used for string resources and passed to ImageLoader in release.
     */
    private Activity activity;
    public MinotroPresenter(MinotroView minotroView, Activity activity) {
        super(minotroView);
        dataSource = new MinotroRepository();
        this.activity = activity;
    }


    /**
     * Success is shown under tagId, while every error for this request is reported with
     * requestUrl. The four strings go to fetchMedia in the same order.
     */
    public void loadMedia(final String tagId, final String requestUrl, String channelId, String partType) {
        RequestListener listener = new RequestListener() {
            @Override
            public void onSuccess(Object result) {

                handleMediaResult((MinotroMediaResultEntitiy)result);

            }

            @Override
            public void onFailed(String msg, int code) {
                ((MinotroView)page).showMediaError(requestUrl, msg);

            }

            private void handleMediaResult(final MinotroMediaResultEntitiy result) {
                // A null or empty video list counts as failure, so the view gets an error message
                // instead of an empty result.
                if (result.getVideoList() != null && result.getVideoList().size() != 0) {
                    ((MinotroView)page).showMedia(tagId,result);
                } else {
                    ((MinotroView)page).showMediaError(requestUrl, activity.getResources().getString(R.string.non_tag_hint));
                }
            }
        };

        dataSource.fetchMedia(tagId, requestUrl, channelId, partType, listener);
    }

    public void loadTags(String tagDataRequestUrl) {
        RequestListener listener = new RequestListener() {
            @Override
            public void onSuccess(Object result) {

                handleTagResult((MinotroTagResultEntity)result);


            }

            @Override
            public void onFailed(String msg, int code) {
                ((MinotroView)page).showTagError(msg);

            }

            private void handleTagResult(final MinotroTagResultEntity result) {
                if (result.getTags() != null && result.getTags().size() != 0) {
                    ((MinotroView)page).showTags(result);
                } else {
                    ((MinotroView)page).showTagError(activity.getResources().getString(R.string.non_tag_hint));
                }
            }
        };
        dataSource.fetchTags(tagDataRequestUrl, listener);

    }


    /**
     * Resumes image loading for the activity if it is paused
     */
    public void release() {
        // Resumes only when the loader reports this activity as paused; otherwise nothing happens.
        if (ImageLoader.getInstance().isPaused2(activity)) {

            ImageLoader.getInstance().resume(activity);
        }

    }
}
