/*
 * Turns a VAST ad response, fed in as SAX events, into an AdXmlResult that the caller reads
 * through getResult once parsing is done. startElement clears the shared text buffer, checks that
 * the first element is VAST, and builds ad, NonLinear, MediaFile, Position and Skippability data
 * from attributes. characters gathers element text, and endElement trims it and hands it to the
 * matching result setter. Container elements get paired start and end calls on the result. A
 * Tracking or MediaFile element is carried from its start to its end in a temporary field, because
 * its attributes arrive at the start and its URL text only at the end.
 */
package com.cyvenor.tv.sdk.ad.parse.xml;

import app.ad.AdUtils;

import app.util2.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import log.Logger;

/**
 * SAX handler that turns a VAST ad response into an AdXmlResult. Element and attribute names are
 * matched case-insensitively on localName.
 */
public class AdParseHandler extends DefaultHandler {
    private final String TAG = "GetVideoAdInfoHandler";
    /**
     * Turns a percentage into a fraction. For example, rtop="10" gives 10 * 1080 * 0.01 = 108
     * pixels.
     */
    private final float PERCENT_UNIT = 0.01f;
    private String ELE_TAB_VAST = "VAST";
    private String ITEM_TAB_AD = "Ad";
    private String ATTR_AD_NAME_ID = "id";
    private String ATTR_AD_NAME_TYPE = "type";
    private String ATTR_AD_NAME_T = "t";
    private String ATTR_AD_NAME_FIXED = "fixed";
    private String ATTR_AD_NAME_ADSTYLE = "adstyle";
    private String ATTR_AD_NAME_EXTRA = "extra";
    private String SUB_TAB_IMPRESSION = "Impression";
    private String SUB_TAB_CREATIVE = "Creative";
    private String SUB_TAB_LINEAR = "Linear";
    private String SUB_TAB_NONLINEAR = "NonLinear";
    private String ATTR_NONLINEAR_NAME_EXPANDEDHEIGHT = "expandedHeight";
    private String ATTR_NONLINEAR_NAME_EXPANDEDWIDTH = "expandedWidth";
    private String ATTR_NONLINEAR_NAME_HEIGHT = "height";
    private String ATTR_NONLINEAR_NAME_WIDTH = "width";
    private String SUB_TAB_NONLINEARADS = "NonLinearAds";
    private String SUB_TAB_DURATION = "Duration";
    private String SUB_TAB_EXTENSIONS = "Extensions";
    private String SUB_TAB_ADLOST = "AdLost";
    private String SUB_TAB_ADS = "Ads";
    private String SUB_TAB_STATICRESOURCE = "StaticResource";
    private String SUB_TAB_CREATIVENETTIMEOUT = "CreativeNetTimeout";
    private String SUB_TAB_CLICKTHROUGH = "ClickThrough";
    private String SUB_TAB_NONLINEARCLICKTHROUGH = "NonLinearClickThrough";
    private String SUB_TAB_NONLINEARCLICKTTRACH = "NonLinearClickTracking";
    private String SUB_TAB_MIDROLLPRETIME = "MidRollPreTime";
    private String SUB_TAB_MIDCOUNTDOWN = "MidCountdown";
    private String SUB_TAB_ROLLTIME = "RollTime";
    private String SUB_TAB_MEDIAFILE = "MediaFile";
    private String SUB_TAB_MEDIAFILES = "MediaFiles";
    private String SUB_TAB_COMPANIONADS = "CompanionAds";
    private String ATTR_MEDIAFILE_NAME_HEIGHT = "height";
    private String ATTR_MEDIAFILE_NAME_WIDTH = "width";
    private String ATTR_MEDIAFILE_NAME_TYPE = "type";
    private String SUB_TAB_SKIPPABILITY = "Skippability";
    private String ATTR_SKIPPABILITY_NAME_SKIP = "skip";
    private String ATTR_SKIPPABILITY_SKIP_1 = "1";
    private String ATTR_SKIPPABILITY_NAME_SKIPAFTER = "skipafter";
    private String SUB_TAB_POSITION = "Position";
    private String ATTR_POSITION_NAME_TOP = "top";
    private String ATTR_POSITION_NAME_BOTTOM = "bottom";
    private String ATTR_POSITION_NAME_LEFT = "left";
    private String ATTR_POSITION_NAME_RIGHT = "right";
    private String ATTR_POSITION_NAME_RTOP = "rtop";
    private String ATTR_POSITION_NAME_RBOTTOM = "rbottom";
    private String ATTR_POSITION_NAME_RLEFT = "rleft";
    private String ATTR_POSITION_NAME_RRIGHT = "rright";
    private String ATTR_POSITION_NAME_CLOSE = "close";
    private String ATTR_POSITION_CLOSE_1 = "1";
    private String SUB_TAB_ERROR = "Error";
    private String SUB_TAB_TRACKINGEVENTS = "TrackingEvents";
    private String SUB_TAB_TRACKING = "Tracking";
    private String ATTR_TRACKING_NAME_EVENT = "event";
    private String ATTR_TRACKING_EVENT_START = "start"; //开始播放
    private String ATTR_TRACKING_EVENT_FIRSTQUARTILE = "firstQuartile"; //播放1/4
    private String ATTR_TRACKING_EVENT_MIDPOINT = "midpoint"; //播放1/2
    private String ATTR_TRACKING_EVENT_THIRDQUARTILE = "thirdQuartile"; //播放3/4
    private String ATTR_TRACKING_EVENT_SKIP = "skip"; //跳过
    private String ATTR_TRACKING_EVENT_COMPLETE = "complete"; //播放结束
    private String ATTR_TRACKING_EVENT_VIEW = "view"; //显示浮层
    private String ATTR_TRACKING_EVENT_CLOSE = "close"; //关闭浮层
    private String ATTR_TRACKING_EVENT_CILCK = "click"; //点击浮层

    private String SUB_TAB_VIPNOAD = "VipNoAd";

    /**
     * Replaced by a fresh instance when VAST starts. If the root element is not VAST, this first
     * instance is kept and carries result code 1.
     */
    private AdXmlResult result = new AdXmlResult();
    /**
     * True only until the first startElement call, so that only the root element is checked
     * against VAST.
     */
    private boolean startParse = true;
    /**
     * Holds the event attribute of the open Tracking element until its end tag, where it is paired
     * with the URL text and reset to null.
     */
    private String tempTrackEventName;
    /**
     * Holds the MediaFile built from the start tag's attributes until the end tag supplies its
     * URL. It is null outside a MediaFile element.
     */
    private VideoAdTab.MediaFile tempMediaFile;
    /**
     * Once set to 1 it is never reset, so every later start event is ignored.
     */
    private int resultCode = 0; //0-成功，1-非广告播放数据

    /**
     * Cleared at each start tag and filled by characters. For a leaf element it therefore holds
     * exactly that element's text when the end tag arrives.
     */
    private StringBuilder mValueSb = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // A parser may split one text node across several characters calls, so the pieces are
        // appended instead of replacing each other.
        mValueSb.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String value = mValueSb.toString();
        // Empty text becomes "". Other text is trimmed, so text made only of whitespace also ends
        // up as "".
        if (StringUtils.isStringEmpty(value)) {
            value = "";
        } else {
            value = value.trim();
        }
        if (isMatch(ELE_TAB_VAST, localName)) {
            Logger.info(TAG, "the ad data parse to end. ");
        } else if (isMatch(ITEM_TAB_AD, localName)) {
            result.setAdEnd();
        } else if (isMatch(SUB_TAB_IMPRESSION, localName)) {
            result.addImpression(value);
        } else if (isMatch(SUB_TAB_CREATIVE, localName)) {
            result.setInfoListEnd();
        } else if (isMatch(SUB_TAB_LINEAR, localName)) {
            result.setVideoInfoEnd();
        } else if (isMatch(SUB_TAB_NONLINEARADS, localName)) {
            result.setNonVideoInfosEnd();
        } else if (isMatch(SUB_TAB_NONLINEAR, localName)) {
            result.setNonVideoInfoEnd();
        } else if (isMatch(SUB_TAB_DURATION, localName)) {
            // The Duration text goes to AdUtils.parseTimeToSeconds, and the whole seconds it
            // returns are stored.
            int duration = AdUtils.parseTimeToSeconds(value);
            result.setDurationInSeconds(duration);
        } else if (isMatch(SUB_TAB_CLICKTHROUGH, localName)) {
            result.setLinearAdsQRCodeUrl(value);
        } else if (isMatch(SUB_TAB_NONLINEARCLICKTHROUGH, localName)) {
            result.setNonLinearAdsQRCodeUrl(value);
        } else if (isMatch(SUB_TAB_NONLINEARCLICKTTRACH, localName)) {
            result.setNonLinearClickTrackUrl(value);
        } else if (isMatch(SUB_TAB_STATICRESOURCE, localName)) {
            result.setStaticResUrl(value);
        } else if (isMatch(SUB_TAB_TRACKING, localName)) {
            // The event name saved at the start tag is matched here with the URL text. An unknown
            // or missing name still adds an event, with a null type.
            result.addTrackEvent(getTrackEvent(tempTrackEventName, value));
            tempTrackEventName = null;
        } else if (isMatch(SUB_TAB_TRACKINGEVENTS, localName)) {
            result.setTrackEventsEnd();
        } else if (isMatch(SUB_TAB_MEDIAFILES, localName)) {
            result.setMediaFilesEnd();
        } else if (isMatch(SUB_TAB_MEDIAFILE, localName) && tempMediaFile != null) {
            tempMediaFile.setUrl(value);
            result.addMediaFile(tempMediaFile);
            tempMediaFile = null;
        } else if (isMatch(SUB_TAB_ERROR, localName)) {
            result.setErrUrl(value);
        } else if (isMatch(SUB_TAB_ROLLTIME, localName)) {
            // AdUtils.parseIntSafe decides the value used when the text is empty or not numeric.
            // The same applies to the next three integer fields.
            result.setFloatAdRollTime(AdUtils.parseIntSafe(value));
        } else if (isMatch(SUB_TAB_CREATIVENETTIMEOUT, localName)) {
            result.setCreativeNetTimeout(AdUtils.parseIntSafe(value));
        } else if (isMatch(SUB_TAB_MIDROLLPRETIME, localName)) {
            result.setMidRollPreTime(AdUtils.parseIntSafe(value));
        } else if (isMatch(SUB_TAB_MIDCOUNTDOWN, localName)) {
            result.setMidCountdown(AdUtils.parseIntSafe(value));
        } else if (isMatch(SUB_TAB_ADLOST, localName)) {
            result.setAdLost(value);
        } else if (isMatch(SUB_TAB_COMPANIONADS, localName)) {
            result.setCompanionAdsEnd();
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clears the text before each element, so the text of one element does not run into the
        // next.
        mValueSb.setLength(0);
        if (startParse) {
            if (!isMatch(ELE_TAB_VAST, localName)) {
                // Any root element other than VAST marks the response as not ad data.
                resultCode = 1;
                result.setResultCode(1);
            }
            startParse = false;
        }

        // After a non-VAST root, all later start tags are skipped and no ad objects are built.
        if (resultCode != 0) {
            return;
        }

        if (isMatch(ELE_TAB_VAST, localName)) {
            // Starts a new result, which drops the instance created with the handler.
            result = new AdXmlResult();
        } else if (isMatch(ITEM_TAB_AD, localName)) {
            // getVodAd returns null for an unknown or missing type attribute, and that null is
            // passed to setAd.
            result.setAd(getVodAd(attributes));
        } else if (isMatch(SUB_TAB_CREATIVE, localName)) {
            result.setInfoListStart();
        } else if (isMatch(SUB_TAB_LINEAR, localName)) {
            result.addVideoInfo(new VideoAdTab());
        } else if (isMatch(SUB_TAB_NONLINEARADS, localName)) {
            result.setNonVideoAdInfosStart();
        } else if (isMatch(SUB_TAB_NONLINEAR, localName)) {
            // Each NonLinear element adds one item sized from its four attributes. A missing
            // attribute gets the fallback value of parseIntSafe.
            NonVideoAdItem nonVideoAdInfo = new NonVideoAdItem();
            nonVideoAdInfo.setExpandedHeight(
                    parseAttrInt(attributes, ATTR_NONLINEAR_NAME_EXPANDEDHEIGHT));
            nonVideoAdInfo.setExpandedWidth(
                    parseAttrInt(attributes, ATTR_NONLINEAR_NAME_EXPANDEDWIDTH));
            nonVideoAdInfo.setHeight(parseAttrInt(attributes, ATTR_NONLINEAR_NAME_HEIGHT));
            nonVideoAdInfo.setWidth(parseAttrInt(attributes, ATTR_NONLINEAR_NAME_WIDTH));
            result.addNonVideoInfo(nonVideoAdInfo);
        } else if (isMatch(SUB_TAB_TRACKINGEVENTS, localName)) {
            result.setTrackEventsStart();
        } else if (isMatch(SUB_TAB_TRACKING, localName)) {
            tempTrackEventName = attributes.getValue(ATTR_TRACKING_NAME_EVENT);
        } else if (isMatch(SUB_TAB_MEDIAFILES, localName)) {
            result.setMediaFilesStart();
        } else if (isMatch(SUB_TAB_MEDIAFILE, localName)) {
            tempMediaFile = new VideoAdTab.MediaFile();
            tempMediaFile.setHeight(parseAttrInt(attributes, ATTR_MEDIAFILE_NAME_HEIGHT));
            tempMediaFile.setWidth(parseAttrInt(attributes, ATTR_MEDIAFILE_NAME_WIDTH));
            tempMediaFile.setType(attributes.getValue(ATTR_MEDIAFILE_NAME_TYPE));
        } else if (isMatch(SUB_TAB_EXTENSIONS, localName)) {
            result.setExtensionsStart();
        } else if (isMatch(SUB_TAB_POSITION, localName)) {
            int top = parseAttrInt(attributes, ATTR_POSITION_NAME_TOP);
            int bottom = parseAttrInt(attributes, ATTR_POSITION_NAME_BOTTOM);
            int left = parseAttrInt(attributes, ATTR_POSITION_NAME_LEFT);
            int right = parseAttrInt(attributes, ATTR_POSITION_NAME_RIGHT);
            float rtop = parseAttrFloat(attributes, ATTR_POSITION_NAME_RTOP);
            float rbottom = parseAttrFloat(attributes, ATTR_POSITION_NAME_RBOTTOM);
            float rleft = parseAttrFloat(attributes, ATTR_POSITION_NAME_RLEFT);
            float rright = parseAttrFloat(attributes, ATTR_POSITION_NAME_RRIGHT);
            // These start as the absolute pixel values. A relative value greater than 0 replaces
            // them.
            int topp = top;
            int leftt = left;
            int bottomm = bottom;
            int rightt = right;
            // relative values are percentages of a 1920x1080 screen
            if (rtop > 0) {
                // The cast truncates. For example, rtop=12.5 gives 12.5 * 1080 * 0.01 = 135, and
                // rleft=33.3 gives 639.36, which becomes 639.
                topp = (int) (rtop * 1080.0f * PERCENT_UNIT);
            }
            if (rleft > 0) {
                leftt = (int) (rleft * 1920.0f * PERCENT_UNIT);
            }
            if (rbottom > 0) {
                bottomm = (int) (rbottom * 1080.0f * PERCENT_UNIT);
            }
            if (rright > 0) {
                rightt = (int) (rright * 1920.0f * PERCENT_UNIT);
            }

            // The arguments go in the order top, bottom, left, right, not in the order the
            // attributes were read.
            result.setFloatAdPosition(topp, bottomm, leftt, rightt);
            String close = attributes.getValue(ATTR_POSITION_NAME_CLOSE);
            // Closing is enabled only when close is "1". A missing or empty attribute fails
            // isMatch and gives false.
            result.setFloatAdCloseEnable(isMatch(ATTR_POSITION_CLOSE_1, close));
        } else if (isMatch(SUB_TAB_SKIPPABILITY, localName)) {
            String skip = attributes.getValue(ATTR_SKIPPABILITY_NAME_SKIP);
            // skip="1" makes the ad skippable, and anything else does not. skipafter is read
            // either way.
            result.setSkippable(isMatch(ATTR_SKIPPABILITY_SKIP_1, skip));
            int skipAfter = parseAttrInt(attributes, ATTR_SKIPPABILITY_NAME_SKIPAFTER);
            result.setSkipTime(skipAfter);
        } else if (isMatch(SUB_TAB_COMPANIONADS, localName)) {
            result.setCompanionAdsStart();
        }
    }

    /**
     * Only valid after the parse has finished. Before VAST starts, it returns the instance created
     * with the handler.
     */
    AdXmlResult getResult() {
        return result;
    }

    /**
     * Maps the Ad element's type attribute to an AdXmlBean type. A mid ad also stores t and extra,
     * and a float ad stores t, fixed and adstyle. The id is set only when the type is known, so an
     * unknown type returns null with no other side effect.
     */
    private AdXmlBean getVodAd(Attributes attributes) {
        AdXmlBean ad = null;
        String type = attributes.getValue(ATTR_AD_NAME_TYPE);
        if (isMatch("front", type)) {
            ad = new AdXmlBean(AdXmlBean.Type.FRONT);
        } else if (isMatch("mid", type)) {
            ad = new AdXmlBean(AdXmlBean.Type.MID);
            String extra = attributes.getValue(ATTR_AD_NAME_EXTRA);
            int t = parseAttrInt(attributes, ATTR_AD_NAME_T);
            ad.getBaseAd().setTime(t);
            ad.setExtra(extra);
        } else if (isMatch("pause", type)) {
            ad = new AdXmlBean(AdXmlBean.Type.PAUSE);
        } else if (isMatch("float", type)) {
            ad = new AdXmlBean(AdXmlBean.Type.FLOAT);
            int t = parseAttrInt(attributes, ATTR_AD_NAME_T);
            ad.getBaseAd().setTime(t);
            ad.getBaseAd().setFixed(parseAttrInt(attributes, ATTR_AD_NAME_FIXED));
            ad.getBaseAd().setAdstyle(attributes.getValue(ATTR_AD_NAME_ADSTYLE));
        } else if (isMatch("banner", type)) {
            ad = new AdXmlBean(AdXmlBean.Type.BANNER);
        }

        if (ad != null) {
            int id = parseAttrInt(attributes, ATTR_AD_NAME_ID);
            ad.getBaseAd().setId(id);
        }
        return ad;
    }

    /**
     * Wraps the URL in a TrackingEvent whatever the event name is. A name not listed below leaves
     * the type null.
     */
    private TrackingEvent getTrackEvent(String event, String url) {
        TrackingEvent.TrackingEventType eventType = null;
        if (isMatch(ATTR_TRACKING_EVENT_START, event)) {
            eventType = TrackingEvent.TrackingEventType.START;
        } else if (isMatch(ATTR_TRACKING_EVENT_FIRSTQUARTILE, event)) {
            eventType = TrackingEvent.TrackingEventType.FIRST_QUARTILE;
        } else if (isMatch(ATTR_TRACKING_EVENT_MIDPOINT, event)) {
            eventType = TrackingEvent.TrackingEventType.MID_POINT;
        } else if (isMatch(ATTR_TRACKING_EVENT_THIRDQUARTILE, event)) {
            eventType = TrackingEvent.TrackingEventType.THIRD_QUARTILE;
        } else if (isMatch(ATTR_TRACKING_EVENT_COMPLETE, event)) {
            eventType = TrackingEvent.TrackingEventType.COMPLETE;
        } else if (isMatch(ATTR_TRACKING_EVENT_SKIP, event)) {
            eventType = TrackingEvent.TrackingEventType.SKIP;
        } else if (isMatch(ATTR_TRACKING_EVENT_VIEW, event)) {
            eventType = TrackingEvent.TrackingEventType.SHOW_VIEW;
        } else if (isMatch(ATTR_TRACKING_EVENT_CLOSE, event)) {
            eventType = TrackingEvent.TrackingEventType.CLOSE_VIEW;
        } else if (isMatch(ATTR_TRACKING_EVENT_CILCK, event)) {
            eventType = TrackingEvent.TrackingEventType.CLICK;
        }
        return new TrackingEvent(eventType, url);
    }

    /**
     * Compares case-insensitively and returns false for a null or empty origin. The constant comes
     * first, so a missing attribute cannot cause a null dereference here.
     */
    private boolean isMatch(String matchItem, String origin) {
        return !StringUtils.isStringEmpty(origin) && matchItem.equalsIgnoreCase(origin);
    }

    /**
     * A missing attribute passes null to AdUtils.parseFloatSafe, which decides the fallback value.
     */
    private float parseAttrFloat(Attributes attributes, String key) {
        return AdUtils.parseFloatSafe(attributes.getValue(key));
    }

    /**
     * A missing attribute passes null to AdUtils.parseIntSafe, which decides the fallback value.
     */
    private int parseAttrInt(Attributes attributes, String key) {
        return AdUtils.parseIntSafe(attributes.getValue(key));
    }
}
