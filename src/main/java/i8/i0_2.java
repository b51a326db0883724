package i8;

public class i0_2 {
	public long l;
}
