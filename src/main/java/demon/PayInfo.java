/*
 * Wraps one public String, data, with no accessors; it is null until assigned.
 */
package demon;

public class PayInfo {
    /**
     * 文档页地址
     */
    public String data;
}
