/*
 * Answers questions about the live category channel list: it turns list entries into switch
 * requests and requests back into entries, finds positions by ids or by names, steps to the next
 * channel, reads a channel's time status and formats numbers and times for display. Lookups work
 * in two steps: findPosition or getPositions gives an index pair, and getChannelAt turns a pair
 * into a channel, so a not-found pair passes straight through and yields null. The loaded list,
 * play bill and current request are read from the LiveDataManager and ChannelSwitchManager
 * singletons rather than held here.
 */
package com.cyvenor.tv.live.util;

import app.util2.DateUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel.CategoryBean.ChannelsBean;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

import java.util.List;

/**
 * 直播数据工具
 * Positions in the category channel list are {category index, channel index}; -1 means not found.
 * A request's channel id is the id of its category, its activity or carousel id the channel's own.
 */
public class LiveDataUtils {

    /**
     * Pattern both current begin and end times of a channel are parsed with in getChannelStatus.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 直播状态
     */
    public enum LiveStatus {
        STATUS_NOT_START,
        STATUS_PLAYING,
        STATUS_END
    }

    /**
     * 频道状态
     */
    public enum ChannelStatus {
        /**
         * Returned by getChannelStatus, where a null channel counts as STATUS_END.
         */
        STATUS_NOT_START,
        STATUS_PLAYING,
        STATUS_END
    }

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private LiveDataUtils() {
    }

    /**
     * The request now playing; before any switch, the last one played.
     */
    public static ChannelSwitchRequest getCurrentRequest() {
        // The switch manager's request wins; the data manager's last request is read only when no
        // switch has set one.
        ChannelSwitchRequest request = ChannelSwitchManager.getInstance().getCurrentRequest();
        return request != null ? request : LiveDataManager.getInstance().getLastRequest();
    }

    public static boolean isLive(ChannelSwitchRequest request) {
        // A null request is simply not live rather than an error.
        return request != null && ChannelSwitchRequest.isLiveType(request.getType());
    }

    /**
     * Returns null for a null channel; otherwise the request's channel id comes from the channel's
     * category id, and its type from the channel type mapped through toChannelType.
     */
    public static ChannelSwitchRequest buildRequest(ChannelsBean channel) {
        if (channel == null) {
            return null;
        }
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        request.setChannelId(channel.getCategoryId());
        String channelType = ChannelSwitchRequest.toChannelType(channel.getType());
        request.setChannelType(channelType);
        // Exactly one of the two id fields gets the channel's id, chosen by the same type test
        // getPlayId uses to read it back.
        if (ChannelSwitchRequest.isActivityType(channelType)) {
            request.setActivityId(channel.getId());
        } else {
            request.setCarouselId(channel.getId());
        }
        return request;
    }

    /**
     * Every lookup starts here, so a null model behaves like a model with no categories.
     */
    private static List<CategoryBean> categories(CategoryChannelListModel model) {
        return model == null ? null : model.getCategory();
    }

    /**
     * Any index outside the lists, a null category or a null channel list gives null; with three
     * categories, mainPosition 3 or -1 both give null, which lets callers pass a not-found {-1,
     * -1} unchecked.
     */
    public static ChannelsBean getChannelAt(CategoryChannelListModel model, int mainPosition, int subPosition) {
        List<CategoryBean> categories = categories(model);
        if (categories == null || mainPosition < 0 || mainPosition >= categories.size()
                || categories.get(mainPosition) == null) {
            return null;
        }
        List<ChannelsBean> channels = categories.get(mainPosition).getChannels();
        if (channels == null || subPosition < 0 || subPosition >= channels.size()) {
            return null;
        }
        return channels.get(subPosition);
    }

    /**
     * Callers must pass a non-null request; the channel type decides whether the activity id or
     * the carousel id is the one to match.
     */
    private static String getPlayId(ChannelSwitchRequest request) {
        return ChannelSwitchRequest.isActivityType(request.getChannelType())
                ? request.getActivityId() : request.getCarouselId();
    }

    public static ChannelsBean findChannelByRequest(CategoryChannelListModel model, ChannelSwitchRequest request) {
        if (request == null) {
            return null;
        }
        // The request's channel id narrows the search to that category; an empty one searches
        // every category.
        int[] position = findPosition(model, request.getChannelId(), getPlayId(request));
        return getChannelAt(model, position[0], position[1]);
    }

    /**
     * The channel after the request's one, across categories and wrapping round; the first channel
     * when the request's one is not in the list.
     */
    public static ChannelsBean findNextChannel(CategoryChannelListModel model, ChannelSwitchRequest request) {
        // With categories A holding a0 and a1 and B holding b0, a request at {0, 1} returns b0,
        // one at {1, 0} wraps back to a0, and one not found returns a0 at once.
        List<CategoryBean> categories = categories(model);
        if (categories == null) {
            return null;
        }
        int[] position = request == null ? new int[]{-1, -1}
                : findPosition(model, request.getChannelId(), getPlayId(request));
        ChannelsBean first = null;
        // A not-found position starts already passed, so the first channel seen is returned.
        boolean passed = position[0] < 0 || position[1] < 0;
        for (int i = 0; i < categories.size(); i++) {
            // Null categories and categories without a channel list are skipped without breaking
            // the order of the rest.
            List<ChannelsBean> channels = categories.get(i) == null ? null : categories.get(i).getChannels();
            if (channels == null) {
                continue;
            }
            for (int j = 0; j < channels.size(); j++) {
                if (first == null) {
                    first = channels.get(j);
                }
                // The passed test runs before the match test, so the matched channel itself is
                // never returned, only the one after it.
                if (passed) {
                    return channels.get(j);
                }
                if (i == position[0] && j == position[1]) {
                    passed = true;
                }
            }
        }
        // Reached when the matched channel is the last one; null only when no category has any
        // channel.
        return first;
    }

    /**
     * Finds a channel by category id and its own id. Without a category id every category is
     * searched.
     */
    public static int[] findPosition(CategoryChannelListModel model, String channelId, String playId) {
        // An empty play id finds nothing; otherwise the first match in list order is returned, so
        // a duplicated id always resolves to its earliest position.
        int[] position = new int[]{-1, -1};
        List<CategoryBean> categories = categories(model);
        if (categories == null || StringUtils.isEmpty(playId)) {
            return position;
        }
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            if (category == null || category.getChannels() == null) {
                continue;
            }
            // A category id that is given but belongs to no category makes every category skip,
            // giving {-1, -1}.
            if (!StringUtils.isEmpty(channelId) && !channelId.equals(category.getCategory_id())) {
                continue;
            }
            List<ChannelsBean> channels = category.getChannels();
            for (int j = 0; j < channels.size(); j++) {
                if (channels.get(j) != null && playId.equals(channels.get(j).getId())) {
                    position[0] = i;
                    position[1] = j;
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * Finds a channel by category name and channel name.
     */
    public static int[] getPositions(CategoryChannelListModel model, String categoryName, String channelName) {
        // Matches the first category with that name; a found category with no matching channel
        // gives {i, -1}, which getChannelAt turns into null.
        int[] position = new int[]{-1, -1};
        List<CategoryBean> categories = categories(model);
        if (categories == null || categoryName == null) {
            return position;
        }
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            if (category == null || !categoryName.equals(category.getName())) {
                continue;
            }
            position[0] = i;
            List<ChannelsBean> channels = category.getChannels();
            if (channels != null && channelName != null) {
                for (int j = 0; j < channels.size(); j++) {
                    if (channels.get(j) != null && channelName.equals(channels.get(j).getName())) {
                        position[1] = j;
                        break;
                    }
                }
            }
            // Stops after the first name match even when its channel was not found, so a later
            // category of the same name is never searched.
            break;
        }
        return position;
    }

    public static String getCategoryName(CategoryChannelListModel model, int mainPosition) {
        List<CategoryBean> categories = categories(model);
        if (categories == null || mainPosition < 0 || mainPosition >= categories.size()
                || categories.get(mainPosition) == null) {
            return null;
        }
        return categories.get(mainPosition).getName();
    }

    /**
     * The id of the category at the position in the loaded list.
     */
    public static String getChannelIdAt(int mainPosition) {
        // Reads the list LiveDataManager holds now, not a model passed in, with the same bounds
        // rules as getChannelAt.
        List<CategoryBean> categories = categories(LiveDataManager.getInstance().getCategoryChannelModel());
        if (categories == null || mainPosition < 0 || mainPosition >= categories.size()
                || categories.get(mainPosition) == null) {
            return null;
        }
        return categories.get(mainPosition).getCategory_id();
    }

    public static String getDefaultPlayId(CategoryChannelListModel model) {
        // The first channel of the first category; null when that category is missing or empty,
        // even if later ones have channels.
        ChannelsBean channel = getChannelAt(model, 0, 0);
        return channel == null ? null : channel.getId();
    }

    public static String getProgramName(ChannelsBean channel) {
        return channel == null ? null : channel.getCurr_program();
    }

    /**
     * Compares now with the channel's current begin and end times; a time that does not parse
     * counts as playing.
     */
    public static ChannelStatus getChannelStatus(ChannelsBean channel) {
        if (channel == null) {
            return ChannelStatus.STATUS_END;
        }
        long now = DateUtils.currentTime();
        // A begin or end that is not positive skips its own check below.
        long begin = DateUtils.parseTimeMillis(channel.getCurr_begin_time(), DATE_TIME_PATTERN);
        long end = DateUtils.parseTimeMillis(channel.getCurr_end_time(), DATE_TIME_PATTERN);
        // With begin 10:00 and end 11:00, now at 09:30 is not started, 10:30 playing and 11:30
        // ended; now equal to either bound counts as playing.
        if (begin > 0 && now < begin) {
            return ChannelStatus.STATUS_NOT_START;
        }
        if (end > 0 && now > end) {
            return ChannelStatus.STATUS_END;
        }
        return ChannelStatus.STATUS_PLAYING;
    }

    /**
     * The play bill item now playing, found by the bill's playing id.
     */
    public static PlayBillModel.PlayBillItemModel getCurrentPlayBill() {
        PlayBillModel model = LiveDataManager.getInstance().getPlayBillModel();
        // A missing bill, item list or playing id gives null; otherwise the first item whose id
        // equals the playing id is returned.
        if (model == null || model.getItemList() == null || StringUtils.isEmpty(model.getPlayingId())) {
            return null;
        }
        for (PlayBillModel.PlayBillItemModel item : model.getItemList()) {
            if (item != null && model.getPlayingId().equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Pads a channel number with leading zeros, "5" with 3 giving "005". Text that is no number is
     * kept.
     */
    public static String padNumber(String number, int length) {
        // Empty text and text that is not an integer come back unchanged.
        if (StringUtils.isEmpty(number) || !StringUtils.isInteger(number)) {
            return number;
        }
        StringBuilder builder = new StringBuilder(number);
        // Pads only up to length, so "123" with length 2 stays "123".
        while (builder.length() < length) {
            builder.insert(0, '0');
        }
        return builder.toString();
    }

    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    public static String formatText(String text) {
        return StringUtils.formatText(text);
    }

    public static String formatTitle(String title) {
        return StringUtils.formatText(title);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "HH:mm:ss"; text without a date part is kept.
     */
    public static String getTimePart(String dateTime) {
        // Everything after the first space is returned; text without a space is returned whole.
        if (dateTime == null) {
            return null;
        }
        int index = dateTime.indexOf(' ');
        return index < 0 ? dateTime : dateTime.substring(index + 1);
    }

    /**
     * "HH:mm:ss" to "HH:mm"; other text is kept.
     */
    public static String formatShortTime(String time) {
        if (time == null) {
            return null;
        }
        // Strips any date part first, so full date-time text is accepted too; "08:30:15" becomes
        // "08:30", while "08:30" has no second colon and is kept.
        String part = getTimePart(time);
        int first = part.indexOf(':');
        int second = first < 0 ? -1 : part.indexOf(':', first + 1);
        return second < 0 ? part : part.substring(0, second);
    }
}
