package i8;

public class d {
	public Registrar a = new Registrar();
}
