package demon;

/**
 * One spec value of a goods, with the local mark of the chosen one.
 */
public class SizeModel {
    private String size;
    private boolean select;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
