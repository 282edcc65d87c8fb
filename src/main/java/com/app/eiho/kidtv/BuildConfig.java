package com.app.eiho.kidtv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
