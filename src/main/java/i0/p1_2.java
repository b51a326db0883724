package i0;

public interface p1_2 extends cameraimpl.ImageAvailableListener {
}
