package com.galvivia.whislist;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
