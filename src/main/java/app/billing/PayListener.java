package app.billing;

import java.util.List;

public interface PayListener {
    /**
     * Receives the response code from launching the billing flow.
     */
    public void onLaunchResult(int resultCode);
    public void onPurchaseUpdated(boolean isBuy, int resultCode, List purchaseList);

    /**
     * @param isBuy true购买, false恢复购买
     * @param resultCode 结果码
     * @param isPaid true: 已支付; false: 支付未成功
     */
    public void onPayResult(boolean isBuy, String resultCode, boolean isPaid);
}
