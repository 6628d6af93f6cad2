/*
 * A HashMap whose type declares Serializable; P2pReportInfo.getMap returns one.
 */
package com.cyvenor.p2pmanager.model;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableHashMap<T, V> extends HashMap<T, V> implements Serializable {
}
