package com.cyvenor.tv.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

/**
 * The page trail: the info a page hands over when it leaves is where the next page came from.
 */
public class BaseConfigTest {

    @After
    public void clearTrail() {
        BaseConfig.getInstance().setPageInfo(null);
    }

    @Test
    public void nextPageReadsTheLastPage() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("SET").setArea("A").setPageId("56").setPageParams("p");
        BaseConfig.getInstance().setPageInfo(builder.build());

        BaseConfig config = BaseConfig.getInstance();
        assertEquals("SET", config.getLastPageName());
        assertEquals("56", config.getLastPageId());
        assertEquals("p", config.getLastPageParam());
        assertEquals("SET", config.getFromPageName());
        assertEquals("A", config.getFromPageArea());
        assertEquals("56", config.getFromPageId());
    }

    @Test
    public void sourcePageRoundTrips() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setFpn("B").setFpid("12");
        BaseConfig.getInstance().setPageInfo(builder.build());

        assertEquals("B", BaseConfig.getInstance().getFpn());
        assertEquals("12", BaseConfig.getInstance().getFpid());
        assertNull(BaseConfig.getInstance().getLastPageName());
    }

    @Test
    public void builtInfoDoesNotChangeLater() {
        BaseConfig.PageInfo.Builder builder = new BaseConfig.PageInfo.Builder();
        builder.setPageName("G");
        BaseConfig.PageInfo first = builder.build();
        builder.setPageName("W1");

        assertEquals("G", first.getPageName());
    }

    @Test
    public void otherNamesShareThePageInfo() {
        PageTracker.PageInfo info = new PageReporter.PageInfo.Builder().setPageType("A").build();
        BaseConfig.getInstance().setPageInfo(info);

        assertEquals("A", BaseConfig.getInstance().getFromPageArea());
        assertNull(BaseConfig.getInstance().getFromPageName());
    }
}
