/*
 * Holds either HitDoc pages or one RankVideo list in a single Object list, and rankList tells
 * which. setData starts a tag or filter result and derives the page count. addData appends the
 * next page. Each onBindViewHolder call runs loadNextPageIfLastRow, which may ask the listener for
 * more. loadedPages counts the pages held and requestedPage the highest page asked for; together
 * they keep it to one request per page while several posters of the last row bind.
 */
package com.cyvenor.tv.minotro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.minotro.http.bean.HitDoc;
import com.cyvenor.tv.minotro.http.bean.RankVideo;
import com.cyvenor.tv.minotro.listener.OnPageLoadListener;
import com.cyvenor.tv.minotro.view.RankPosterView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;
import app.jumper.PageJumper;
import callback.ImageLoadCallback;

/**
 * The video grid of the category and ranking pages. A tag's videos (HitDoc) come page by page:
 * when a poster of the last row is bound and the server has more pages, the next page is asked
 * for once. Ranking videos (RankVideo) come as one list and show their rank in the corner.
 * Choosing a poster opens the player for its clip.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.PosterHolder> {

    /**
     * Posters per row; the last-row test counts rows with this number.
     */
    private static final int COLUMNS = 5;

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private OnPageLoadListener onPageLoadListener;
    private View.OnFocusChangeListener onItemFocusChangeListener;
    private boolean rankList;
    private int filterType;
    /**
     * Taken from the first page's size, and used as the size of every page when counting pages.
     */
    private int pageSize;
    private int pageCount;
    private int loadedPages;
    private int requestedPage;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    static class PosterHolder extends RecyclerView.ViewHolder {
        final RankPosterView posterView;
        Object boundItem;

        PosterHolder(RankPosterView posterView) {
            super(posterView);
            this.posterView = posterView;
        }
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        onPageLoadListener = listener;
    }

    public void setOnItemFocusChangeListener(View.OnFocusChangeListener listener) {
        onItemFocusChangeListener = listener;
    }

    /**
     * The first page of a result. Its size is the page size; count is the number of hits in all
     * pages. Only a tag's result (filterType 0) pages further.
     */
    public void setData(List<HitDoc> list, int count, int filterType) {
        items.clear();
        rankList = false;
        this.filterType = filterType;
        if (list != null) {
            items.addAll(list);
        }
        pageSize = items.size();
        // Ceiling division: with 20 hits per page and a count of 47, (47 + 19) / 20 = 3 pages; an
        // empty first page gives 0, so nothing more is asked for.
        pageCount = pageSize > 0 ? (count + pageSize - 1) / pageSize : 0;
        loadedPages = 1;
        // Page 1 counts as both held and requested, so the first request made here is for page 2.
        requestedPage = 1;
        notifyDataSetChanged();
    }

    public void addData(List<HitDoc> list) {
        // An empty page leaves loadedPages unchanged; requestedPage already equals the next page,
        // so that page is not asked for again.
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        loadedPages++;
        notifyItemRangeInserted(start, list.size());
    }

    public void setDataList(List<RankVideo> list) {
        items.clear();
        rankList = true;
        if (list != null) {
            items.addAll(list);
        }
        // A ranking list is a single page.
        pageCount = 1;
        loadedPages = 1;
        requestedPage = 1;
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(new RankPosterView(context));
    }

    @Override
    public void onBindViewHolder(final PosterHolder holder, int position) {
        final Object item = items.get(position);
        // Remembered for the image callback, since the holder may be rebound before the image
        // arrives.
        holder.boundItem = item;
        final RankPosterView view = holder.posterView;
        // Clears what the previous item left on this recycled view.
        view.resetElements();
        final int clipId;
        String image;
        if (item instanceof RankVideo) {
            RankVideo video = (RankVideo) item;
            clipId = video.getClipId();
            image = video.getImg();
            view.setTitle(video.getTitle());
            // The rank is the 1-based position, so the item at position 0 shows 1.
            view.setText(String.valueOf(position + 1));
        } else {
            HitDoc doc = (HitDoc) item;
            clipId = doc.getClipId();
            image = doc.getImg();
            view.setTitle(doc.getTitle());
            // Tag and filter videos show no rank text.
            view.setText(null);
        }
        ImageLoader.getInstance().loadDrawableArgb(context, image, view.getImageWidth(),
                view.getImageHeight(), new ImageLoadCallback<Drawable>() {
                    @Override
                    public void onResult(Drawable result) {
                        // Drops a null result, and an image that arrives after the holder was
                        // rebound to another item.
                        if (result != null && holder.boundItem == item) {
                            view.setBackgroundImage(result);
                        }
                    }
                });
        view.setOnFocusChangeListener(onItemFocusChangeListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VodJumpParams params = new VodJumpParams();
                params.setClipId(clipId);
                PageJumper.openVodPlayer(params);
            }
        });
        // Runs on every bind, so scrolling into the last row is what pages the grid.
        loadNextPageIfLastRow(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void loadNextPageIfLastRow(int position) {
        // Only a tag's videos page; ranking lists and filter results (filterType not 0) stay as
        // first given.
        if (rankList || filterType != 0 || onPageLoadListener == null) {
            return;
        }
        // Index of the first poster in the last row: 23 items leave 3 in that row, giving 20; 20
        // items fill it, giving 15.
        int lastRowStart = items.size() - (items.size() % COLUMNS == 0 ? COLUMNS : items.size() % COLUMNS);
        int nextPage = loadedPages + 1;
        // Example: 40 items in 2 of 3 pages, and position 37 binds. 37 >= 35, page 3 <= 3 and 2 <
        // 3, so page 3 is asked for; later binds of 35 to 39 then find requestedPage at 3 and
        // skip.
        if (position >= lastRowStart && nextPage <= pageCount && requestedPage < nextPage) {
            requestedPage = nextPage;
            onPageLoadListener.loadVideoPage(nextPage);
        }
    }
}
