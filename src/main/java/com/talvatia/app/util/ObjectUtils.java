/*
 * An empty class: it has only a public no-argument constructor.
 */
package com.talvatia.app.util;

public class ObjectUtils {
    public ObjectUtils() {
    }
}
