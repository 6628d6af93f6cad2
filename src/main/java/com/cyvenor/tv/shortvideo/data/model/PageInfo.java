/*
 * Tracks which block of pages has been loaded, widening the block at one end as pages arrive, and
 * answers whether a page lies before or after it.
 */
package com.cyvenor.tv.shortvideo.data.model;

public class PageInfo {

    /**
     * 正向：向下滑动向下加载 只会+1
     * 逆向：向上滑动向上加载  只会-1
     */
    private int headIndex;
    private int footIndex;
    private int totalPage;
    private int pageIndex;
    private int historyIndex;

    public int getLastPageIndex() {
        return headIndex - 1;
    }

    public int getNextPageIndex() {
        return footIndex + 1;
    }

    /**
     * Both checks use the edges of the loaded block, not the current page.
     */
    public boolean hasLastPage() {
        return headIndex > 1;
    }

    public boolean hasNextPage() {
        return footIndex < totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void updatePageIndex(int pageIndex) {
        this.pageIndex = pageIndex;

        // Example: updatePageIndex(3) sets head and foot to 3; a later 4 moves foot to 4, and then
        // 2 moves head to 2. The first call, or a zero or negative index, sets both ends to the
        // given index.
        if (historyIndex > 0 && pageIndex > 0) {
            if (historyIndex < pageIndex) {
                footIndex = pageIndex;
            } else {
                headIndex = pageIndex;
            }
        } else {
            headIndex = pageIndex;
            footIndex = pageIndex;
        }
        historyIndex = pageIndex;
    }
}
