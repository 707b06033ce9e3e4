package com.galtalix.videopokerhd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
