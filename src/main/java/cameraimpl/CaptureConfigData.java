/*
 * Carries the TagBundle attached to a capture configuration.
 */
package cameraimpl;

public class CaptureConfigData {
	public TagBundle tagBundle;
}
