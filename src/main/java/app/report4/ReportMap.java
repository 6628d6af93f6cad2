/*
 * String-to-string HashMap type that carries the key-value pairs of one report.
 */
package app.report4;

import java.io.Serializable;
import java.util.HashMap;

public class ReportMap extends HashMap<String, String> implements Serializable {
}
