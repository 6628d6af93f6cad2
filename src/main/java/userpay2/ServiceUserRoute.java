/*
 * Route that targets this app's own package: its user URI uses that package name, and
 * sendOperationBroadcast starts the messenger service action restricted to that package instead of
 * broadcasting.
 */
package userpay2;

import android.content.Intent;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

public class ServiceUserRoute extends UserPayBaseRoute {
	private String serviceAction;

	public ServiceUserRoute() {
		this.packageName = AppUtils.getPackageName(AppContextHolder.getAppContext());
		this.userUri = "content://" + packageName + ".SDK_USERCENTER_PROVIDER/user";
		this.serviceAction = packageName + ".personal.service.USER_MESSENGER_SERVICE";
	}

	@Override
	public void sendOperationBroadcast() {
		Intent intent = new Intent(serviceAction);
		intent.setPackage(packageName);
		intent.putExtra("KEY_USERSERVICE", 777);
		AppContextHolder.getAppContext().startService(intent);
	}

}
