// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;

public class TimePairList {
    public record TimePair(float begin, float end) {
    }

    private final List<TimePair> pairs;

    private TimePairList(List<TimePair> pairs) {
        this.pairs = pairs;
    }

    public static TimePairList create(float... times) {
        if (times.length % 2 != 0) {
            throw new IllegalArgumentException("TimePairList needs begin/end pairs, got " + times.length + " values");
        }
        List<TimePair> pairs = new ArrayList<>();
        for (int i = 0; i < times.length; i += 2) {
            pairs.add(new TimePair(times[i], times[i + 1]));
        }
        return new TimePairList(pairs);
    }
}
