package demon;

/**
 * Order detail data; only its weather data travels, in a MessageEvent.
 */
public class OrderDetailZiLiaoM {
    public static class ObjectBean {
        public static class OrderDetailsBean {
            public static class WeatherData {
            }
        }
    }
}
