/*
 * Five loose slots; build casts the slots in order to Integer to make AudioSettings.
 */
package values;

public class Holder {
    public Object first, second, third, fourth, fifth;
    public audio.AudioSettings build() {
        return new audio.AudioSettings((Integer) first, (Integer) second, (Integer) third, (Integer) fourth, (Integer) fifth);
    }
}
