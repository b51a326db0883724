package k5;

// A task.
public interface k_2 {
}
