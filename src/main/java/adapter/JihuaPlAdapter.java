package adapter;

/**
 * Named only by a field of JihuaFragment; nothing builds or calls it.
 */
public class JihuaPlAdapter {
}
