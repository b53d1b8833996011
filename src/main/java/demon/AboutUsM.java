package demon;

/**
 * Reply of common/about_us.do: data is the about-us text itself.
 */
public class AboutUsM extends SingleStringM {}
