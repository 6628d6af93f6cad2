package com.rallerel.media.global;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the players that are still referenced, for the reports. A player registers itself when
 * it is made; a collected one drops out by itself.
 */
public class PlayerReferenceObserver {
    private static final Map<Object, Boolean> players = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    public static void add(Object player) {
        players.put(player, Boolean.TRUE);
    }

    public static int size() {
        return players.size();
    }
}
