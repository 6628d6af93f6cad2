/*
 * Drives LorleRioPresenter with a page loader that only records each request and answers it at
 * once with a chunk of 100 items. The data starts with chunk 0 out of a total of 300 videos,
 * playing position 150. After the content view is built and shouldKeepFocus is called, the
 * recorded list must be exactly one page 1 request and one to-page 0 request, so any repeated
 * request fails the test.
 */
package app.cardview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.LorleRioData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util2.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorleRioPresenterTest {

    /**
     * Chunk n holds 100 items with video numbers n*100+1 to n*100+100, e.g. chunk 1 is 101 to 200.
     */
    private static List<ItemData> chunk(int chunk) {
        List<ItemData> list = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            ItemData item = new ItemData();
            item.setVideoNo(String.valueOf(chunk * 100 + i));
            list.add(item);
        }
        return list;
    }

    @Test
    public void keepingFocusRequestsNoPageAgain() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> requests = new ArrayList<>();
        LorleRioData data = new LorleRioData();
        data.setTotalVideoNo(300);
        data.setPlayingPosition(150);
        data.setItemModelList(chunk(0));
        LorleRioPresenter card = new LorleRioPresenter(25);
        card.setDataSource(data);
        card.setPageLoader(new LorleRioPresenter.PageLoader() {
            @Override
            public void loadToPage(int page, LorleRioPresenter.PageDataCallback callback) {
                requests.add("to " + page);
                callback.onLoaded(chunk(0));
            }

            @Override
            public void loadPage(int page, LorleRioPresenter.PageDataCallback callback) {
                requests.add("page " + page);
                callback.onLoaded(chunk(page));
            }
        });
        card.createContentView(activity);

        card.shouldKeepFocus();

        // The order matters: page 1 must be requested before the move to page 0.
        assertEquals("[page 1, to 0]", requests.toString());
    }
}
