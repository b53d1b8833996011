package demon;

/**
 * The area id of a city looked up by name; data is that id.
 */
public class CityCodeM extends SingleStringM {}
