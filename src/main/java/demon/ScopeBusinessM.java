package demon;

/**
 * A business scope; only its area bean travels, in a MessageEvent.
 */
public class ScopeBusinessM {
    public static class ObjectBean {
        public static class AreaListBean {
        }
    }
}
