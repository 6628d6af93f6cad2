/*
 * Declares an empty abstract base class with no fields and no methods of its own.
 */
package com.cyvenor.tv.lib.coreplayer.util;

public abstract class AbstractPlayerUtil {
}
