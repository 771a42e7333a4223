package com.Garmerex.Livewallpaper.Glass.Photo.Fremes;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
