/*
 * Binds one HostApi, fixed at construction, to this instance.
 */
package pigeon;

public class ApiInstance {
	public final HostApi api;

	public ApiInstance(HostApi api) {
		this.api = api;
	}
}
