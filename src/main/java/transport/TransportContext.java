package transport;

// A transport context: the backend its events go to.
public record TransportContext(String backendName) {
}
