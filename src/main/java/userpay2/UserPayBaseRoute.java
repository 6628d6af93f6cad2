/*
 * Shared base for routes that read user and role rows from a content provider, watch those URIs,
 * and exchange a coupon request with a messenger service. Subclass constructors must set
 * packageName, userUri and roleUri before any query, observer or bind method runs, since every URI
 * and intent is built from them. Observer callbacks re-query and push the results to
 * UserPayManager. useTicket binds the service, sends one request with a reply messenger and
 * unbinds when the reply arrives.
 */
package userpay2;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserRoleInfo;
import com.cyvenor.tv.base.network.R;

import java.util.ArrayList;
import java.util.List;

import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import log.Logger;
import userpay.LoginObserver;
import userpay.PayObserver;

public abstract class UserPayBaseRoute {
	protected String packageName;
	protected String userUri;
	protected String roleUri;
	private ServiceConnection connection;

	public abstract void sendOperationBroadcast();

	/**
	 * 绑定UserMessenger
	 */
	private void bindMessengerService(ServiceConnection connection) {
		// The implicit action plus setPackage resolves only to the service inside packageName;
		// BIND_AUTO_CREATE starts it when it is not running.
		Intent intent = new Intent(packageName + ".personal.service.USER_MESSENGER_SERVICE");
		intent.setPackage(packageName);
		AppContextHolder.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Picks the first role with isCurRole equal to 1; with an empty list or no flagged role it
	 * returns a new current role coded "default", so the result is never null.
	 */
	public UserRoleInfo getCurrentRole() {
		UserRoleInfo currentRole = null;
		List<UserRoleInfo> roleList = queryRoles();
		if (roleList != null && roleList.size() > 0) {
			for (int i = 0; i < roleList.size(); i++) {
				UserRoleInfo info = roleList.get(i);
				if (info.getIsCurRole() == 1) {
					currentRole = info;
					break;
				}
			}
		}
		if (currentRole == null) {
			currentRole = new UserRoleInfo();
			currentRole.setIsCurRole(1);
			currentRole.setRoleCode("default");
		}
		return currentRole;
	}

	/**
	 * Never returns null: a null cursor or a thrown exception leaves the rows read so far,
	 * possibly none, and the cursor is closed in every case.
	 */
	public List<UserRoleInfo> queryRoles() {
		List<UserRoleInfo> roleList = new ArrayList<UserRoleInfo>();
		Cursor cursor = null;
		try {
			cursor = AppContextHolder.getAppContext().getContentResolver().query(Uri.parse(roleUri), null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					UserRoleInfo info = new UserRoleInfo();
					info.setRoleCode(cursor.getString(cursor.getColumnIndex("roleCode")));
					info.setRoleIcon(cursor.getString(cursor.getColumnIndex("roleIcon")));
					info.setRoleName(cursor.getString(cursor.getColumnIndex("roleName")));
					info.setRoleUuid(cursor.getString(cursor.getColumnIndex("roleUuid")));
					info.setIsCurRole(cursor.getInt(cursor.getColumnIndex("isCurRole")));
					roleList.add(info);
				}
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return roleList;
	}

	/**
	 * Reads only the first row; returns null when there is no row, the cursor is null or the query
	 * throws.
	 */
	public UserInfo queryUserInfo() {
		UserInfo info = null;
		Cursor cursor = null;
		try {
			cursor = AppContextHolder.getAppContext().getContentResolver().query(Uri.parse(userUri), null, null, null,
					null);
			if (cursor != null && cursor.moveToNext()) {
				info = new UserInfo();
				info.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
				info.setTicket(cursor.getString(cursor.getColumnIndex("ticket")));
				info.setVipTag(cursor.getString(cursor.getColumnIndex("viptag")));
				info.setEndData(cursor.getString(cursor.getColumnIndex("enddata")));
				info.setNickName(cursor.getString(cursor.getColumnIndex("nickname")));
				info.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
				info.setRelateMobile(cursor.getString(cursor.getColumnIndex("relatemobile")));
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return info;
	}

	public void registerPayObserver() {
		//do for override
	}

	/**
	 * Each call adds a new observer; notifyForDescendants is true, so changes under userUri also
	 * trigger it.
	 */
	public void registerUserObserver() {
		Logger.info("UserPayBaseRoute", "registerObs");
		ContentObserver contentObserver = new ContentObserver(null) {

			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				Logger.info("UserPayBaseRoute", "registerObs onChange");
				// Re-queries rather than reading the change, so the posted UserInfo can be null
				// when the provider has no row.
				UserInfo userInfo = queryUserInfo();
				UserPayManager.getInstance().postUserInfoChange(userInfo);
			}

		};
		ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
		Uri uri = Uri.parse(userUri);
		resolver.registerContentObserver(uri, true, contentObserver);
	}

	public void registerRoleObserver() {
		Logger.info("UserPayBaseRoute", "registerRoleObs");
		ContentObserver contentObserver = new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				Logger.info("UserPayBaseRoute", "registerRoleObs onChange");
				// getCurrentRole falls back to a default role, so postRoleChange always receives a
				// non-null role.
				UserRoleInfo roleInfo = getCurrentRole();
				UserPayManager.getInstance().postRoleChange(roleInfo);
			}

		};
		ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
		Uri uri = Uri.parse(roleUri);
		resolver.registerContentObserver(uri, true, contentObserver);
	}

	/**
	 * Returns true only for a non-null observer and a reply whose RESULT_CODE is exactly "0".
	 * Otherwise it reports the failure itself. A null message or bundle gives code "-1" with the
	 * localized unknown-error text. Any other code is passed on with ERROR_MSG and
	 * useTikectRequestUrl from the reply.
	 */
	private boolean checkResult(Message msg, PayObserver payObserver) {
		if (payObserver == null) {
			return false;
		}
		if (msg == null || msg.getData() == null) {
			Context context = AppContextHolder.getAppContext();
			payObserver.onFailure("-1", context.getResources().getString(R.string.lib_network_un_know_exception), "");
			return false;
		}
		Bundle data = msg.getData();
		String resultCode = data.getString("RESULT_CODE");
		if (!"0".equals(resultCode)) {
			payObserver.onFailure(resultCode, data.getString("ERROR_MSG"), data.getString("useTikectRequestUrl"));
			return false;
		}
		return true;
	}
	
	private void handleCouponResult(Message msg,LoginObserver loginObserver) {
		
		if(checkResult(msg, loginObserver)){
			Bundle bundle = msg.getData();
			// On success the reply's couponId goes to the observer, and paying is then enabled in
			// UserPayManager.
			loginObserver.onSuccess(bundle.getString("couponId"));
			UserPayManager.getInstance().setPayEnabled(true);
		}
	}


	public void useTicket(final LoginObserver loginObserver, final String videoImportId, final String tvChannel, final String pageName, final String pageId) {
		Logger.trace("useTicket");
		if(loginObserver == null){
		    return;
		}
		// A one-element array lets the reply handler reach the connection created after it, since
		// the anonymous class can only capture effectively final locals.
		final ServiceConnection[] bound = new ServiceConnection[1];
		// Replies are handled on the main looper: unbind first, then drop any other queued
		// messages on this handler before reporting the result.
		Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					AppContextHolder.getAppContext().unbindService(bound[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				removeCallbacksAndMessages(null);
				handleCouponResult(msg, loginObserver);
			}
		});
		// Also stored in the field, so a later useTicket call replaces it while this call's array
		// keeps its own connection for unbinding.
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Messenger local = new Messenger(service);
				Message msg = Message.obtain();
				// replyTo carries the main-thread messenger so the service can answer; the bundle
				// holds the four caller arguments under fixed keys.
				msg.replyTo = messenger;
				msg.what = 779;
				Bundle data = new Bundle();
				data.putString("video_import_id", videoImportId);
				data.putString("tv_channel", tvChannel);
				data.putString("pageName", pageName);
				data.putString("pageId", pageId);
				msg.setData(data);
				try {
					local.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
					// A failed send unbinds at once and reports through handleCouponResult with a
					// null message, which checkResult turns into the "-1" failure.
					AppContextHolder.getAppContext().unbindService(this);
					handleCouponResult(null, loginObserver);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		bound[0] = connection;
		// useTicket returns right after binding; the result arrives later through loginObserver.
		bindMessengerService(connection);
	}
}
