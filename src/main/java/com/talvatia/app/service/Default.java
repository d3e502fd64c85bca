/*
 * Shared numeric limits for list and page sizes, plus one day in milliseconds (24 × 60 × 60 ×
 * 1000).
 */
package com.talvatia.app.service;

public class Default {
  public static final int listLimit = 20;
  public static final int maxItems = 20;
  public static final int shortLimit = 15;
  public static final int pageSize = 20;
  public static final long dayMillis = 86400000L;
}
