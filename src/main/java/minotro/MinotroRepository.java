/*
 * Implements MinotroRemoteSource by wrapping each fetch in a parameter object and a network task
 * whose ResponseCallback translates the NetworkResult for the caller's RequestListener. A result
 * counts as success only when its cache key is "0". Any other key becomes a failure coded by that
 * key, and a null result, a null key or a transport failure becomes code -1.
 */
package minotro;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.oversea.http.RequestListener;
import com.cyvenor.tv.oversea.http.parameter.MinotroMediaParameter;
import com.cyvenor.tv.oversea.http.parameter.MinotroTagParameter;
import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;
import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;
import com.cyvenor.tv.oversea.minotro.task.MinotroMeidaTask;
import com.cyvenor.tv.oversea.minotro.task.MinotroTagTask;

/**
 * Loads minotro tags and media from the network.
 */
public class MinotroRepository implements MinotroRemoteSource {


    /**
     * These names differ from those in MinotroRemoteSource, but the four values keep the same
     * order.
     */
    public void fetchMedia(String url, String log, String first, String prefer,final RequestListener listener) {

        MinotroMediaParameter param = new MinotroMediaParameter(url, log, first,prefer);

        MinotroMeidaTask task = new MinotroMeidaTask(new ResponseCallback() {

            @Override
            public void onSuccess(NetworkResult result) {
                // The whole result is serialized with fastjson for the debug log before any null
                // check.
                Log.d("MinotroModel", "fetchMediaByTagData:onSuccess: result:" + JSON.toJSONString(result));
                // On success the response URL is also stamped onto the media entity before it
                // reaches the listener.
                if (result != null && result.getCacheKey() != null && result.getCacheKey().equals("0")) {
                    ((MinotroMediaResultEntitiy) result.getData()).setRequestUrl(result.getUrl());

                    listener.onSuccess(((MinotroMediaResultEntitiy) result.getData()));
                } else if (result != null && result.getCacheKey() != null) {
                    // The key is parsed as the failure code. For example, key "404" with tag "not
                    // found" gives onFailed("not found", 404); a non-numeric key makes parseInt
                    // throw.
                    listener.onFailed(result.getCacheTag(), Integer.parseInt(result.getCacheKey()));
                } else {
                    listener.onFailed("result is Null", -1);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String exception) {
                listener.onFailed("request onFailure:" + exception, -1);

            }


        }, param);
        task.execute();


    }


    public void fetchTags(String url, final RequestListener listener) {
        MinotroTagParameter param = new MinotroTagParameter(url);

        MinotroTagTask task = new MinotroTagTask(new ResponseCallback() {

            @Override
            public void onSuccess(NetworkResult result) {
                Log.d("MinotroModel", "fetchTagData:onSuccess: result:" + JSON.toJSONString(result));
                // Follows the same rules as fetchMedia, except that the tag entity is forwarded
                // without setting a request URL.
                if (result != null && result.getCacheKey() != null && result.getCacheKey().equals("0")) {
                    listener.onSuccess(((MinotroTagResultEntity) result.getData()));
                } else if (result != null && result.getCacheKey() != null) {
                    listener.onFailed(result.getCacheTag(), Integer.parseInt(result.getCacheKey()));
                } else {
                    listener.onFailed("result is Null", -1);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String exception) {
                // Transport failures map to code -1 with the exception text appended.
                listener.onFailed("request onFailure:" + exception, -1);

            }
        }, param);
        task.execute();

    }


}
