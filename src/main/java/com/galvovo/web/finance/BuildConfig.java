package com.galvovo.web.finance;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
