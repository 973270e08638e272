package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
