/*
 * An image's width, height and InfoHolder, as returned by the readers in this code.
 */
package camera;

public interface ImageFrame {
	int getWidth();
	int getHeight();
	imageinfo.InfoHolder getImageInfo();
}
