package com.talveto.virtualmall3;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
