/*
 * Contract for views that can show and hide a loading indicator.
 */
package demon;

public interface BaseView {

    /**
     * 显示进度圈
     */
    public void showLoadding();

    /**
     * 隐藏进度圈
     */
    public void hideLoadding();
}
