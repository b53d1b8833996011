package demon;

/**
 * One service area row: a city and its areas (names and ids, comma-joined when several).
 */
public class AreaBean {
    private String areaId;
    private String city;
    private String area;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
