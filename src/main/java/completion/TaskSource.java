package completion;

// The task a request completes.
public class TaskSource {
}
