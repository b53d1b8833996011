/*
 * Groups four public Strings, name, tel, addr and areaId, with no accessors.
 */
package demon;

public class ReceiptInfo {

    public String name;
    public String tel;
    public String addr;
    public String areaId;
}
