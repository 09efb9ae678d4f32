package unnamed;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * Kind 6: orders mistake keys ("3x7") by how often they were missed, most first; equal counts
 * keep key order.
 */
public final class MistakeComparator implements Comparator<Object> {
    public final JSONObject mistakes;
    public final byte kind;

    public MistakeComparator(JSONObject mistakes, byte kind) {
        this.mistakes = mistakes;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int byCount = Integer.compare(mistakes.optInt((String) b), mistakes.optInt((String) a));
        return byCount != 0 ? byCount : ((String) a).compareTo((String) b);
    }
}
