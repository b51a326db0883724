package h0;

// A capture request; a is its id.
public class o_2 {
	public int a;
}
