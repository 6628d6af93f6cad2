/*
 * Holds one report's values as strings, except net, which is an int. It writes them into the
 * inherited BaseParameterWrapper map under short keys only when combineParams runs; until then,
 * setters change the fields alone. CdnAdReporter sets every field through the setters before
 * sending. Some names do not match their content: height and length carry the reported URL's host
 * and path.
 */
package app.solvelor;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class SolveLorModel extends BaseParameterWrapper {
    /**
     * Server-side version name, sent as "aver"; version holds the same value under "v".
     */
    private String aver;
    /**
     * Copy of endTime made by the reporter, sent as "c".
     */
    private String clientCode;
    private String ch;
    /**
     * Set only by the two duration reports and null otherwise; sent as "d".
     */
    private String duration;
    private String endTime;
    private String did;
    /**
     * "0" or "-1" depending on the report kind; sent as "f".
     */
    private String flag;
    private String from;
    /**
     * Host part of the reported URL, sent as "h".
     */
    private String height;
    /**
     * Path part of the reported URL, sent as "l".
     */
    private String length;
    private String memory;
    private String memoryFree;
    private String mod;
    /**
     * A primitive, so 0 is sent if setNet is never called; the String fields stay null instead.
     */
    private int net;
    /**
     * "1" or "3" from the reporter, sent as "s".
     */
    private String scene;
    private String ptype;
    private String suuid;
    private String sv;
    private String sver;
    private String time;
    /**
     * Event code chosen by the reporter, from "-1" to "6"; sent as "type".
     */
    private String type;
    private String version;
    private String vid;
    private String zone;
    private final String KEY_AVER = "aver";
    private final String KEY_CH = "ch";
    private final String KEY_CLIENT_CODE = "c";
    private final String KEY_DID = "did";
    private final String KEY_DURATION = "d";
    private final String KEY_END_TIME = "e";
    private final String KEY_FLAG = "f";
    private final String KEY_FROM = "from";
    private final String KEY_HEIGHT = "h";
    private final String KEY_LENGTH = "l";
    private final String KEY_MEMORY = "m";
    private final String KEY_MEMORY_FREE = "mf";
    private final String KEY_MOD = "mod";
    private final String KEY_NET = "net";
    private final String KEY_SCENE = "s";

    private final String KEY_SUUID = "suuid";
    private final String KEY_SV = "sv";
    private final String KEY_SVER = "sver";
    private final String KEY_TAG = "t";
    /**
     * Read by the reporter to decide whether to apply its default tag; sent as "t".
     */
    public String tag;
    private final String KEY_TIME = "time";
    private final String KEY_TYPE = "type";

    private final String KEY_VERSION = "v";
    private final String KEY_VID = "vid";
    private final String KEY_ZONE = "z";

    private final String KEY_PTYPE = "ptype";

    /**
     * Every field is passed to put, including ones still null; how a null value is handled is up
     * to BaseParameterWrapper.put.
     */
    private void putParams() {
        put("aver", this.aver);
        put("c", this.clientCode);
        put("d", this.duration);
        put("did", this.did);
        put("e", this.endTime);
        put("f", this.flag);
        put("from", this.from);
        put("h", this.height);
        put("l", this.length);
        put("m", this.memory);
        put("mf", this.memoryFree);
        put("mod", this.mod);
        put("net", this.net);
        put("s", this.scene);
        put("suuid", this.suuid);
        put("sv", this.sv);
        put("sver", this.sver);
        put("t", this.tag);
        put("time", this.time);
        put("type", this.type);
        put("v", this.version);
        put("vid", this.vid);
        put("z", this.zone);
        put("ptype", this.ptype);
        put("ch", this.ch);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Fields are pushed before the superclass combines them, so values set after a
        // combineParams call only show up on the next call.
        putParams();
        return super.combineParams();
    }

    public String getAver() {
        return this.aver;
    }

    public String getClientCode() {
        return this.clientCode;
    }

    public String getCh() {
        return this.ch;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDid() {
        return this.did;
    }

    /**
     * Read by the reporter to fill the client code, so it must be set before fillAndSend runs.
     */
    public String getEndTime() {
        return this.endTime;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getFrom() {
        return this.from;
    }

    public String getHeight() {
        return this.height;
    }

    public String getLength() {
        return this.length;
    }

    public String getMemory() {
        return this.memory;
    }

    public String getMemoryFree() {
        return this.memoryFree;
    }

    public String getMod() {
        return this.mod;
    }

    public int getNet() {
        return this.net;
    }

    public String getPtype() {
        return this.ptype;
    }

    public String getScene() {
        return this.scene;
    }

    public String getSuuid() {
        return this.suuid;
    }

    public String getSv() {
        return this.sv;
    }

    public String getSver() {
        return this.sver;
    }

    /**
     * Read by the reporter to decide whether the default tag is needed.
     */
    public String getTag() {
        return this.tag;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVid() {
        return this.vid;
    }

    public String getZone() {
        return this.zone;
    }

    public void setAver(String aver) {
        this.aver = aver;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setMemoryFree(String memoryFree) {
        this.memoryFree = memoryFree;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public void setSver(String sver) {
        this.sver = sver;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
