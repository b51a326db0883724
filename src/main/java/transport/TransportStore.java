package transport;

// Where events wait for upload.
public interface TransportStore {
}
