package demon;

/**
 * One bar of a month chart: code is the x-axis label, name the bar's value.
 */
public class BarChartBean {
    private String code;
    private double name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getName() {
        return name;
    }

    public void setName(double name) {
        this.name = name;
    }
}
