/*
 * Holds an immutable snapshot of the system-bar settings a caller asked for: colours, icon
 * brightness and contrast enforcement for the status and navigation bars, plus an int of flags.
 * The constructor groups status-bar settings before navigation-bar ones, an order that differs
 * from the field declarations. Callers must therefore follow the parameter order, or a navigation
 * colour could land in the divider slot.
 */
package style;

import platform.IconBrightness;

// The system bars' style that SystemChrome.setSystemUIOverlayStyle asks for (null: not given).
public class ChromeStyle {
    public final Integer statusBarColor, navigationBarColor, navigationBarDividerColor;
    public final IconBrightness statusBarIconBrightness, navigationBarIconBrightness;
    public final Boolean statusBarContrastEnforced, navigationBarContrastEnforced;
    public final int flags;

    public ChromeStyle(Integer statusBarColor, IconBrightness statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, IconBrightness navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced, int flags) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconBrightness = navigationBarIconBrightness;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
        this.flags = flags;
    }
}
