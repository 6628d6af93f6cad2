/*
 * Turns a PlayHistoryModel into a broadcast Intent so play-history entries can be added or
 * removed. sendAddBroadcast packs ids, title, image, progress and the formatted serial and update
 * fields, while sendDeleteBroadcast sends only the ids and jump kind. Both need the application
 * Context from AppContextHolder and send nothing when it is null. The private helpers normalize
 * fields on the way: buildSerialNo picks a date or the model's serial number, stripEpisodeSuffix
 * drops the 集 marker, and mapJumpKind converts the model's type code.
 */
package app.history2;

import android.content.Context;
import android.content.Intent;

import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.StringUtils;

public abstract class PlayHistorySync {

    /**
     * Returns empty for a null model, an empty serial number or fstlvlType 3; otherwise a
     * parseable month wins over the serial number.
     */
    private static String buildSerialNo(PlayHistoryModel model, String month) {

        if(model==null){
            return "";
        }
        String result = "";
        String updateNo = model.getSerialno();
        if (StringUtils.isEmptyText(updateNo)) return "";
        if (3 == model.getFstlvlType()) {
            return "";
        }

        // parseTimeMillis must give a value above zero, so a month that does not parse as
        // yyyy-MM-dd falls back to the serial number; a valid month gets " 00:00:00.0" appended.
        if (!StringUtils.isEmptyText(month)&& DateUtils.parseTimeMillis(month,"yyyy-MM-dd")>0) {
            result = month + " 00:00:00.0";
            return result;
        }
        if (StringUtils.isNotEmptyText(updateNo)) {
            result = updateNo;
            return result;
        }
        return result;
    }

    private static String stripEpisodeSuffix(String s) {
        if (StringUtils.isEmptyText(s)) {
            return "";
        }
        // Only a string ending in 集 is changed, but replaceAll then removes every occurrence of
        // it, not just the last one.
        if (s.endsWith("集")) {
            return s.replaceAll("集", "");
        }
        return s;
    }

    /**
     * Maps pType 3 to 1 and 2 to 2; every other value, including 1, becomes 11.
     */
    private static int mapJumpKind(int pType) {
        switch (pType) {
            case 3:
                return 1;

            case 2:
                return 2;
        }
        return 11;
    }

    public static void sendAddBroadcast(PlayHistoryModel model, String month) {
        if(model==null){
            return;
        }
        // With no application context available, nothing is broadcast.
        Context ctx = AppContextHolder.getAppContext();
        if (ctx == null) return;
        Intent intent = new Intent();
        intent.setAction("com.cyvenor.history.add");
        intent.putExtra("jumpId", String.valueOf(model.getPid()));
        intent.putExtra("playpartId", String.valueOf(model.getVid()));
        intent.putExtra("jumpKind", String.valueOf(mapJumpKind(model.getPType())));
        intent.putExtra("title", model.getVName());
        intent.putExtra("imageH", model.getPImage());
        // serialNo and updateNo go through the helpers above; every extra is a String, with
        // numeric fields converted by String.valueOf.
        intent.putExtra("serialNo", buildSerialNo(model, month));
        intent.putExtra("updateNo", stripEpisodeSuffix(model.getUpdateInfo()));
        intent.putExtra("fstlvlType", String.valueOf(model.getFstlvlType()));
        intent.putExtra("videoType", String.valueOf(model.getVideoType()));
        intent.putExtra("offset", String.valueOf(model.getWatchTime()));
        intent.putExtra("duration", String.valueOf(model.getDuration()));
        ctx.sendBroadcast(intent);
    }

    /**
     * Sends only jumpId, playpartId and jumpKind, built the same way as in sendAddBroadcast, so
     * the entry is identified by the same values.
     */
    public static void sendDeleteBroadcast(PlayHistoryModel model) {
        Context ctx = AppContextHolder.getAppContext();
        if (ctx == null) return;
        Intent intent = new Intent();
        intent.setAction("com.cyvenor.history.del");
        intent.putExtra("jumpId", String.valueOf(model.getPid()));
        intent.putExtra("playpartId", String.valueOf(model.getVid()));
        intent.putExtra("jumpKind", String.valueOf(mapJumpKind(model.getPType())));
        ctx.sendBroadcast(intent);
    }
}
