package k5;

public interface k_2 {
}
