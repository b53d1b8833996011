/*
 * Wraps one boolean flag from the server as data.
 */
package demon;

/**
 * 是否需要先签注册协议（waitOrder/checkRegisterContract.do）
 */
public class CheckRegisterContractModel {

    /**
     * A primitive that defaults to false, so a reply without data reads as false.
     */
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
