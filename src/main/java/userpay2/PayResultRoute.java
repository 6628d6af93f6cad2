/*
 * Route for a separate user and payment center package, with content URIs and a broadcast action
 * derived from its fixed package name. sendOperationBroadcast fires that action.
 * registerPayObserver watches the pay-result provider URI and turns each change notification's
 * query parameters into a PayResultInfo for UserPayManager.
 */
package userpay2;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;

import com.cyvenor.tv.adapter.userpay.userpayobserver.PayResultInfo;

import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.ParseUtils;

public class PayResultRoute extends UserPayBaseRoute {
	protected String operationAction;
	/**
	 * Static and assigned only in the constructor, so it stays null until an instance exists;
	 * registerPayObserver parses it.
	 */
	public static String payResultUri;

	public PayResultRoute() {
		this.packageName = "com.cyvenor.tv.userpaycenter";
		this.userUri = "content://" + packageName
				+ ".SDK_USERCENTER_PROVIDER/user";
		this.roleUri = "content://" + packageName
				+ ".SDK_USERCENTER_PROVIDER/role";
		this.operationAction = packageName + ".personal.receiver.USER_OPERATION";
		payResultUri = "content://"
				+ packageName
				+ ".OTT_NUNAI_PAY_RESULT_PROVIDER/pay";

	}

	@Override
	public void sendOperationBroadcast() {
		Intent intent = new Intent(operationAction);
		intent.putExtra("KEY_USERSERVICE", 777);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContextHolder.getAppContext().sendBroadcast(intent);
	}

	@Override
	public void registerPayObserver() {

		// A null handler makes onChange run on a binder thread, so postPayResult is invoked off
		// the main thread.
		ContentObserver contentObserver = new ContentObserver(null) {

			@Override
			public void onChange(boolean selfChange, Uri uri) {

				// This callback form can deliver a null URI; such changes carry no query data and
				// are dropped.
				if (uri == null) {
					return;
				}

				String uunuq = uri.getQueryParameter("uniqueNum");
				String result = uri.getQueryParameter("payStatus");

				PayResultInfo payResult = new PayResultInfo();

				payResult.setUniqueNum(uunuq);
				// A missing or non-numeric payStatus becomes -1, for example "abc" gives -1.
				int iResult = ParseUtils.parseIntOrDefault(result, -1);

				payResult.setPaySucResult(iResult);

				UserPayManager.getInstance().postPayResult(payResult);

			}

		};
		ContentResolver resolver = AppContextHolder.getAppContext()
				.getContentResolver();
		Uri uri = Uri.parse(payResultUri);
		resolver.registerContentObserver(uri, true, contentObserver);

	}
}
