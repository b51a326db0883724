package m1;

// Hands the completer of a new future to the work; returns the future's tag.
public interface i_2 {
    Object m(h_2 completer);
}
