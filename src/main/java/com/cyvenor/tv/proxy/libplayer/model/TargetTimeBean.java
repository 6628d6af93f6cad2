package com.cyvenor.tv.proxy.libplayer.model;

/**
 * A play position that the core player watches, in milliseconds: either a single target time or a
 * window from startTime to endTime. notifyType says which crossing is reported (see
 * CorePlayerImpl), and the last recorded position tells which side it was on before. Two beans are
 * equal when they watch the same thing, so a rebuilt bean replaces the registered one.
 */
public class TargetTimeBean {
    private int tag;
    private int targetTime;
    private int startTime;
    private int endTime;
    private int notifyType;
    private int matchType;

    private int lastTimePosition;
    private boolean lastPre;
    private boolean lastDuring;
    private boolean lastAfter;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    /** 2 when the target was reached by playing on, 3 when it was reached by a jump. */
    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    /** The last recorded position, or 0 before any. */
    public int getLastTimePosition() {
        return lastTimePosition;
    }

    public boolean isTargetPre(int position) {
        return position < targetTime;
    }

    /** Inside the window [startTime, endTime); a bean with no window is never inside. */
    public boolean isDuring(int position) {
        return endTime > startTime && position >= startTime && position < endTime;
    }

    /** Records position as the last one seen, and on which side of the target and window it lay. */
    public void setLastTimeState(int position) {
        lastTimePosition = position;
        lastPre = isTargetPre(position);
        lastAfter = !lastPre;
        lastDuring = isDuring(position);
    }

    public boolean isLastPre() {
        return lastPre;
    }

    public boolean isLastDuring() {
        return lastDuring;
    }

    public boolean isLastAfter() {
        return lastAfter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TargetTimeBean)) {
            return false;
        }
        TargetTimeBean other = (TargetTimeBean) o;
        return tag == other.tag && targetTime == other.targetTime && startTime == other.startTime
                && endTime == other.endTime && notifyType == other.notifyType;
    }

    @Override
    public int hashCode() {
        int result = tag;
        result = 31 * result + targetTime;
        result = 31 * result + startTime;
        result = 31 * result + endTime;
        return 31 * result + notifyType;
    }
}
