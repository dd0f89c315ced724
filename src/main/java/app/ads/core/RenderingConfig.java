package app.ads.core;

/**
 * Config keys for rendering-related timeouts.
 */
public final class RenderingConfig {
    /** Timeout for rendering ads, in milliseconds. */
    public static ConfigFlag<Long> RENDERING_TIMEOUT_MS = ConfigFlag.define("gads:rendering:timeout_ms", 60000L);
}
