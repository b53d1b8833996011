package demon;

/**
 * An order picture as it travels in a MessageEvent; nothing reads its fields yet.
 */
public class PictureBean {
}
