package c0;

public interface o1_2 {
}
