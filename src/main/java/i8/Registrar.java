package i8;

public class Registrar {
	public InstanceRegistry c = new InstanceRegistry();
}
