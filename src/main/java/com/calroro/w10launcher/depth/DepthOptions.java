package com.calroro.w10launcher.depth;

/** The choices the depth editor offers for the clock colour and the animated overlay. */
public final class DepthOptions {
    public static final String[] colorSchemes = {"#FFFFFF", "#000000", "#FFD54F", "#80DEEA", "#F48FB1", "#A5D6A7"};

    public static final String[] overlays = {"lightning"};
}
