package m1;

// Given a new future's completer; returns the future's tag.
public interface i_2 {
	Object m(h_2 completer);
}
