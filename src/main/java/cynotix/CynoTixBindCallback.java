package cynotix;

import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CynoTixBindBean;

import app.account.LoginCallback;

/**
 * Success path of CynoTixBindPresenter; it casts its listener to this type.
 */
public interface CynoTixBindCallback extends LoginCallback {
    void onCynoTixBound(CynoTixBindBean bean);
}
