package demon;

/**
 * A code/name pair of a server list (company types, feedback kinds).
 */
public class KeyValueModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
