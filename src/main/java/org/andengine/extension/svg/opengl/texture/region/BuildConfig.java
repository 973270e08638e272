package org.andengine.extension.svg.opengl.texture.region;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
