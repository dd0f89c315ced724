package com.dradazo.www.livevideowallpaper.engine.exception;

/**
 * Carries the player's what/extra codes; the message shows both in hex, so what 1 and extra -1004
 * read "what:1 extra:fffffc14".
 */
public class LoadVideoException extends Exception {
    public int what;
    public int extra;

    public LoadVideoException() {
        this(0xffff, 0x1ffff, null);
    }

    public LoadVideoException(int what, int extra, Throwable e) {
        super("what:" + Integer.toHexString(what) + " extra:" + Integer.toHexString(extra), e);
        this.what = what;
        this.extra = extra;
    }
}
