/*
 * Has no fields or methods; instances carry no state.
 */
package bridge;

public class BridgeConfig {
}
