package keys;

import java.util.*;

public class KeyEventResponder implements KeyResponder {
    // physical key -> logical key of the keys held down
    public final Map pressedKeys = new HashMap();
}
