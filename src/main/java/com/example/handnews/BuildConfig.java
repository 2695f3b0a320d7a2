package com.example.handnews;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
