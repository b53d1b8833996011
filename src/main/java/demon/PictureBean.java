package demon;

/**
 * An order picture as it travels in a MessageEvent; nothing reads its fields.
 */
public class PictureBean {
}
