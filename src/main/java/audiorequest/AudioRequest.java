/*
 * Has no fields or methods of its own.
 */
package audiorequest;

public class AudioRequest {
}
