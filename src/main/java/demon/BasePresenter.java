/*
 * Base for presenters. It holds a view from attach until distach nulls it, and keeps a request so
 * that request can be cancelled.
 */
package demon;

import com.yanzhenjie.nohttp.rest.Request;

public abstract class BasePresenter<T> {

    public T mView;//view视图
    public Request<String> mRequest;//请求， 拿到请求可以取消某条请求

    public void attach(T view) {
        this.mView = view;
    }

    /**
     * 销毁当前Presenter的View
     */
    public void distach() {
        this.mView = null;
    }
}
