package camera;

public interface ImageFrame extends c0.o1_2 {
	int getWidth();
	int getHeight();
	imageinfo.InfoHolder getImageInfo();
}
