/*
 * Wraps an ImageFrame with its own size and InfoHolder. Width, height and info come from those
 * stored values rather than from the wrapped image, which is only held.
 */
package camera;

import android.util.Size;

public class TaggedImage implements ImageFrame {
	public ImageFrame image;
	public Size size;
	public imageinfo.InfoHolder info;

	public TaggedImage(ImageFrame image, Size size, imageinfo.InfoHolder info) {
		this.image = image;
		this.size = size;
		this.info = info;
	}

	public int getWidth() { return size.getWidth(); }
	public int getHeight() { return size.getHeight(); }
	public imageinfo.InfoHolder getImageInfo() { return info; }
}
