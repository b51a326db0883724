package bridge;

// The activity side that applies the platform channel's requests.
public interface BridgeHost {
    void showSystemOverlays(java.util.List overlays);

    void setSystemChromeStyle(style.ChromeStyle style);
}
