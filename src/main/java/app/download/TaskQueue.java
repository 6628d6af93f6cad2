/*
 * Keeps PlaybackItems in insertion order as a simple queue whose head is the current task. add
 * appends, peek reads the head, and poll drops the head and returns the next item. remove takes
 * out any item by equality, and findTask looks one up by its video.
 */
package app.download;

import java.util.ArrayList;
import java.util.List;

import app.player.PlaybackItem;
import app.player.VideoInfo;

class TaskQueue {
    private List<PlaybackItem> tasks = new ArrayList<>();

    public boolean hasTask(PlaybackItem task) {
        return tasks.contains(task);
    }

    /**
     * Returns the first item whose video equals the given one. It returns null when nothing
     * matches or when any exception occurs during the scan, such as an item whose getVideo is
     * null.
     */
    public PlaybackItem findTask(VideoInfo video) {
        try {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getVideo().equals(video)) {
                    return tasks.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * True only when the task equals the head; on an empty queue equals receives null, so the
     * result is false.
     */
    public boolean isHead(PlaybackItem task) {
        return task.equals(peek());
    }

    public void add(PlaybackItem task) {
        tasks.add(task);
    }

    public PlaybackItem peek() {
        try {
            if (tasks.size() >= 1) {
                return tasks.get(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Returns the new head after removal, not the removed item. With [a, b] it removes a and
     * returns b; with [a] it removes a and returns null; an empty queue returns null.
     */
    public PlaybackItem poll() {
        try {
            if (tasks.size() >= 2) {
                tasks.remove(0);
                return tasks.get(0);
            } else if (tasks.size() == 1){
                tasks.remove(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Checks membership first, so a task that isn't queued yields false and leaves the list
     * untouched.
     */
    public boolean remove(PlaybackItem task) {
        if (hasTask(task)) {
            return tasks.remove(task);
        }
        return false;
    }
}
