package demon;

/**
 * Order history entries as they travel in a MessageEvent; nothing reads their fields.
 */
public class HistoryDataM {
    public static class HistoryBean {
    }
}
