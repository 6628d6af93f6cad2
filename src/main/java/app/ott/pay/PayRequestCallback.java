/*
 * Adapts product-info request results to a PayCenterCallback view. expectedCode tells success
 * replies from error replies, and reportType tags the error reports. Results that arrive while the
 * view reports a payment in progress are dropped. Otherwise cancelPay runs before the result is
 * shown.
 */
package app.ott.pay;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import app.payment.ProductInfoCallback;
import app.paycenter.PayCenterCallback;
import app.report.ErrorCodeMapper;

public class PayRequestCallback implements ProductInfoCallback {
    private String reportType;
    private String expectedCode;
    private PayCenterCallback payView;

    public PayRequestCallback(PayCenterCallback view, String code, String type) {
        payView = view;
        expectedCode = code;
        reportType = type;
    }

    @Override
    public void onFailure(ErrorObject error, String msg) {
        if(payView != null && !payView.isPayProcessing()) {
            payView.cancelPay();

            PayReportUtil.reportNetworkErrorType(error, reportType);
            payView.onPayResult(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), msg);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if(payView == null || payView.isPayProcessing() || object == null) {
            return;
        }

        PayCenterBaseBean baseBean = (PayCenterBaseBean)object;

        payView.cancelPay();
        // A reply counts as success only when its pay-center code equals expectedCode. With a null
        // expectedCode, every reply takes the error path.
        if(expectedCode != null && expectedCode.equals(baseBean.getMgtvPayCenterErrorCode())) {
            handleSuccess(baseBean);
        } else {
            handleError(baseBean);
        }
    }

    /**
     * Subclasses can override this and handleError to change what reaches the view.
     */
    protected void handleSuccess(PayCenterBaseBean baseBean) {
        payView.showPayResult(baseBean);
    }

    protected void handleError(PayCenterBaseBean baseBean) {
        if(baseBean == null) {
            return;
        }

        PayReportUtil.reportPayCenterErrorType(baseBean, reportType);
        payView.onPayResult(null, baseBean, baseBean.getMgtvPayCenterErrorCode(), baseBean.getMgtvPayCenterErrorMsg());
    }
}
