package demon;

/**
 * Order detail data as it travels in a MessageEvent; only its nested types are named by the code.
 */
public class OrderDetailZiLiaoM {
    public static class ObjectBean {
        public static class OrderDetailsBean {
            public static class WeatherData {
            }
        }
    }
}
