/*
 * Fetches pay agreement info from PayCenter with default parameters and hands the response to a
 * PayRequestCallback built from the base class's view and tag fields.
 */
package pay;

import com.cyvenor.tv.sdk.paycenter.core.PayCenter;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterGetAgreementParams;

import app.ott.pay.PayRequestCallback;
import app.paycenter.PayCenterCallback;
import app.paycenter.PayCenterPresenter;

public class PayAgreementLoader extends PayCenterPresenter {
   public  PayAgreementLoader(PayCenterCallback onRequestPayListener, String tag) {
      super(onRequestPayListener, tag);
   }

   public void loadAgreementInfo() {
      PayCenterGetAgreementParams params = new PayCenterGetAgreementParams.Builder().build();
      PayCenter.getInstance().fetchPayInfo(params, new PayRequestCallback(this.view, "200", this.tag));
   }
}
