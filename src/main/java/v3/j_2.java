package v3;

// A transport context: the backend its events go to.
public record j_2(String backendName) {
}
