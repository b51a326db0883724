package k;

public interface a_2 {
    Object apply(Object value);
}
