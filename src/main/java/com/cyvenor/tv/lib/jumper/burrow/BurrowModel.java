/*
 * Holds one jump description, filled through its setters (ServerBurrowTools fills it from JSON),
 * and decides which installed app actually receives the jump. The first call to a package, name,
 * version or URI getter picks a target. That target is the primary package and URI if an activity
 * of that package can handle the URI, otherwise an entry from optionList. The choice is cached in
 * mTarget under this object's lock, so fields set after that first call no longer affect those
 * getters. The other getters and toString keep returning the raw fields.
 */
package com.cyvenor.tv.lib.jumper.burrow;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import app.util2.AppContextHolder;
import app.util2.StringUtils;

public class BurrowModel {

    /**
     * 跳转方式，0 sendBroadcast(intent);
     * 1 startActivity(intent);
     * 2 按uri跳转;
     * 3 Intent intent = new Intent(); ComponentName cn = new ComponentName(packageName, className );
     * 4 启动应用的launch intent;
     * 5 带Bundle的action跳转
     */
    private int launchMode = -1;


    private String appPkgName;
    private String appVerCode;
    private String appName;
    private String uri;
    private String jumpAction;
    /**
     * Fallback targets, tried in list order when the primary package cannot open the primary URI.
     */
    private List<JumpParam> optionList;
    private String romUTC;
    private Long curRomUtc;
    private String jumpKind;
    /**
     * Resolved target; null until the first resolving getter and never reset by the setters.
     */
    private JumpParam mTarget;

    /**
     * Example: if the primary URI is unhandled and the options are [A unhandled, B handled, C], B
     * is picked. If none of A, B and C is handled, the last entry with a non-empty package (C) is
     * kept, so the result can still be unopenable. Null entries and entries with empty packages
     * are skipped. With a null option list the primary target is returned even when unhandled.
     */
    private JumpParam generateTargetAppInfo() {
        JumpParam targetParam = new JumpParam(appPkgName, appVerCode, appName, uri);

        if (!isExistActivityForUri(uri, appPkgName) && optionList != null) {

            for (JumpParam param : optionList) {
                if (param != null && !StringUtils.isEmpty(param.getAppPkgName())) {
                    targetParam = param;
                    if (isExistActivityForUri(param.getUri(), param.getAppPkgName())) {
                        break;
                    }
                }
            }
        }

        return targetParam;
    }

    /**
     * 获取某个特定apk，能否打开指定uri
     *
     * @param pkgName 包名
     * @param targetUri  uri
     * @return 单个 packageName 可打开此uri
     *          true 支持 ，false 不支持
     */
    private boolean isExistActivityForUri(String targetUri, String pkgName) {
        // An empty URI counts as unopenable, which also sends target resolution on to the options.
        if (StringUtils.isEmpty(targetUri)) {
            return false;
        }

        Uri uri = Uri.parse(targetUri);
        try {
            Intent intent = new Intent();
            intent.setData(uri);
            PackageManager pm = AppContextHolder.getAppContext().getPackageManager();

            // The intent carries only data. MATCH_ALL widens the query beyond default filtering,
            // and only an activity belonging to pkgName counts as a match.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            if (null == activities || activities.size() == 0) {
                return false;
            }
            for (ResolveInfo resolveInfo : activities) {
                if (resolveInfo.activityInfo.packageName.equals(pkgName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception here is treated as not openable.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Resolves the target under this object's lock so concurrent first calls compute it once; each
     * resolving getter repeats this block.
     */
    public String getAppName() {
        synchronized (this) {
            if (mTarget == null) {
                mTarget = generateTargetAppInfo();
            }
        }

        return mTarget.getAppName();
    }

    /**
     * @return 包名
     */

    public String getAppPkgName() {
        // Returns the chosen target's package, which may differ from the value passed to
        // setAppPkgName when a fallback option was picked.
        synchronized (this) {
            if (mTarget == null) {
                mTarget = generateTargetAppInfo();
            }
        }

        return mTarget.getAppPkgName();
    }

    /**
     * @return 版本
     */
    public String getAppVerCode() {
        // The version comes from the same resolved target, so it always pairs with the package
        // returned by getAppPkgName.
        synchronized (this) {
            if (mTarget == null) {
                mTarget = generateTargetAppInfo();
            }
        }

        return mTarget.getAppVerCode();
    }


    public Long getCurRomUtc() {
        return curRomUtc;
    }

    /**
     * Action
     *
     * @return String
     */

    public String getJumpAction() {
        return jumpAction;
    }

    /**
     * Kind
     *
     * @return String
     */

    public String getJumpKind() {
        return jumpKind;
    }

    /**
     * 跳转方法
     *
     * @return int
     */

    public int getLaunchMode() {
        return launchMode;
    }

    //  备用渠道的跳转方式
    public List<JumpParam> getOptionList() {
        return optionList;
    }

    /**
     * @return ROM时间
     */
    public String getRomUTC() {
        return romUTC;
    }

    /**
     * 跳转的URI
     *
     * @return Uri
     */
    public Uri getUri() {
        //返回uri,根据渠道包存在情况
        synchronized (this) {
            if (mTarget == null) {
                mTarget = generateTargetAppInfo();
            }
        }

        String targetUri = mTarget.getUri();

        // An empty target URI yields null instead of being parsed.
        if (StringUtils.isEmpty(targetUri)) {
            return null;
        }
        return Uri.parse(targetUri);
    }

    /**
     * Same resolved URI as getUri but as the raw string, which may be null or empty.
     */
    public String getUriStr() {
        synchronized (this) {
            if (mTarget == null) {
                mTarget = generateTargetAppInfo();
            }
        }

        String targetUri = mTarget.getUri();


        return targetUri;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkgName(String packageName) {
        this.appPkgName = packageName;
    }

    public void setAppVerCode(String packageVersion) {
        this.appVerCode = packageVersion;
    }

    public void setCurRomUtc(Long curRomUtc) {
        this.curRomUtc = curRomUtc;
    }

    public void setJumpAction(String action) {
        this.jumpAction = action;
    }

    public void setJumpKind(String kind) {
        this.jumpKind = kind;
    }

    /**
     * Stays -1 until set. ServerBurrowTools.burrowToPage dispatches on this value and returns
     * false for any value it has no case for.
     */
    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setOptionList(List<JumpParam> optionList) {
        this.optionList = optionList;
    }

    public void setRomUTC(String romDate) {
        this.romUTC = romDate;
    }

    public void setUri(String jumpUri) {
        this.uri = jumpUri;
    }

    /**
     * Prints the raw fields, not the resolved target, so after a fallback it can differ from what
     * the getters return.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BurrowModel{");
        sb.append("launchMode=").append(launchMode);
        sb.append(", appPkgName='").append(appPkgName).append('\'');
        sb.append(", appVerCode='").append(appVerCode).append('\'');
        sb.append(", appName='").append(appName).append('\'');
        sb.append(", uri='").append(uri).append('\'');
        sb.append(", jumpAction='").append(jumpAction).append('\'');
        sb.append(", romUTC='").append(romUTC).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
