/*
 * Carries a mutable int generation counter, which defaults to zero.
 */
package platform;

public class SettingsConfig {
    public int generation;
}
