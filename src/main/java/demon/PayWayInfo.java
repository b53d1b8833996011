package demon;

/**
 * A way to pay: type "1" Alipay, "2" WeChat Pay. select marks the chosen one on the phone.
 */
public class PayWayInfo {
    private String type;
    private String name;
    private String iconUrl;
    private boolean select;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
