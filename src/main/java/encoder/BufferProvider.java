package encoder;

public interface BufferProvider {
    // gives callback the next InputBuffer (onSuccess) or the failure
    void acquire(futures.ResultCallback callback);
}
