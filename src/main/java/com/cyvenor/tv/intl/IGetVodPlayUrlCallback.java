/*
 * Carries the outcome of a play-URL lookup across a Binder connection as one of two calls: success
 * with a URL string and an int, or failure with a string. The receiving side extends Stub and
 * implements both methods, and onTransact checks the interface token, reads the arguments and
 * dispatches by transaction code. The sending side gets an instance from asInterface, which
 * returns the local object within one process and otherwise a Proxy that writes the same
 * arguments, in the same order, into a Parcel and transacts synchronously.
 */
package com.cyvenor.tv.intl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGetVodPlayUrlCallback extends IInterface {

   void onGetPlayUrlFail(String errorCode) throws RemoteException;

   void onGetPlayUrlSuccess(String playUrl, int sourceType) throws RemoteException;

   public abstract class Stub extends Binder implements IGetVodPlayUrlCallback {

      /**
       * These codes pair the Proxy writes with the onTransact dispatch; changing one side alone
       * sends a call to the wrong method.
       */
      static final int TRANSACTION_onGetPlayUrlFail= 2;
      static final int TRANSACTION_onGetPlayUrlSuccess= 1;

      public Stub() {
         this.attachInterface(this, "com.cyvenor.tv.intl.IGetVodPlayUrlCallback");
      }

      public static IGetVodPlayUrlCallback asInterface(IBinder binder) {

         // A null binder yields null rather than a Proxy around nothing.
         if (binder == null)
            return null;
         else {
            IInterface localInterface = binder.queryLocalInterface("com.cyvenor.tv.intl.IGetVodPlayUrlCallback");
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object with no parcels; otherwise they are marshalled through Proxy.
            return ((localInterface != null && localInterface instanceof IGetVodPlayUrlCallback)
                    ? (IGetVodPlayUrlCallback) localInterface
                    : new Proxy(binder));
         }
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

         // user transaction codes carry the interface token
         if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
            data.enforceInterface("com.cyvenor.tv.intl.IGetVodPlayUrlCallback");

         // interface transaction: answer with the descriptor
         if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.cyvenor.tv.intl.IGetVodPlayUrlCallback");
            return true;
         }

         // Any code other than 1 or 2 is left to Binder's default handling.
         if (code != TRANSACTION_onGetPlayUrlSuccess) {
            if (code != TRANSACTION_onGetPlayUrlFail)
               return super.onTransact(code, data, reply, flags);
            this.onGetPlayUrlFail(data.readString());
            reply.writeNoException();
         } else {
            // Reads the string before the int, matching the write order in
            // Proxy.onGetPlayUrlSuccess; swapping either side misreads the parcel.
            this.onGetPlayUrlSuccess(data.readString(), data.readInt());
            reply.writeNoException();
         }

         return true;
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements IGetVodPlayUrlCallback {

         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onGetPlayUrlFail(String errorCode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IGetVodPlayUrlCallback");
               data.writeString(errorCode);
               // Flag 0 makes a two-way call, so the caller blocks until the remote onTransact
               // returns.
               this.remote.transact(TRANSACTION_onGetPlayUrlFail, data, reply, 0);
               // Rethrows here an exception the remote side recorded in the reply.
               reply.readException();
            } finally {
               // The finally block returns both parcels to the pool even when transact or
               // readException throws.
               reply.recycle();
               data.recycle();
            }
         }

         public void onGetPlayUrlSuccess(String playUrl, int sourceType) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IGetVodPlayUrlCallback");
               data.writeString(playUrl);
               data.writeInt(sourceType);
               this.remote.transact(TRANSACTION_onGetPlayUrlSuccess, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

      }

   }

}
