package demon;

import com.ixreren.worker.MyInsurance.ywx.YwxListModel;
import java.util.List;

/**
 * Reply of insurance/InsuredDetail.do: the people insured on an order. The rows have the shape of
 * the worker-cover list, YwxListModel.DataBean.InfoListBean, the fuller model.
 */
public class InsuranceListModel {
    public ResultM result;
    public List<YwxListModel.DataBean.InfoListBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<YwxListModel.DataBean.InfoListBean> getData() {
        return data;
    }

    public void setData(List<YwxListModel.DataBean.InfoListBean> data) {
        this.data = data;
    }
}
