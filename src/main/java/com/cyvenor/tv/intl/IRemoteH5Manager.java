/*
 * Exposes a manager whose six operations cross a Binder connection, each bound to a fixed
 * transaction code: 1 getVodPlayUrl, 2 setEnabled, 3 finish, 4 saveKeyValue, 5 getItems, 6
 * updateKeyValue. The serving side extends the abstract Stub, whose onTransact checks the
 * interface token, unpacks arguments in the order Proxy wrote them, calls the implementation and
 * writes a no-exception header before any result. Clients go through asInterface, which gives the
 * local object within one process or a Proxy that marshals each call and blocks for the reply.
 * getVodPlayUrl returns nothing itself; its result comes back later through the
 * IGetVodPlayUrlCallback binder passed with the call.
 */
package com.cyvenor.tv.intl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteH5Manager extends IInterface {
   void finish() throws RemoteException;

   /**
    * The three ints and the callback are written and read in exactly this order.
    */
   void getVodPlayUrl(int videoId, int partId, int quality, IGetVodPlayUrlCallback callback) throws RemoteException;

   String[] getItems() throws RemoteException;

   void saveKeyValue(String key, String value) throws RemoteException;

   void setEnabled(boolean enabled) throws RemoteException;

   void updateKeyValue(String key, String content) throws RemoteException;

   public abstract static class Stub extends Binder implements IRemoteH5Manager {

      public Stub() {
         this.attachInterface(this, "com.cyvenor.tv.intl.IRemoteH5Manager");
      }

      public static IRemoteH5Manager asInterface(IBinder binder) {

         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.cyvenor.tv.intl.IRemoteH5Manager");
            // Same-process binders are used directly; remote ones are wrapped so each call becomes
            // a parcel transaction.
            return ((localInterface != null && localInterface instanceof IRemoteH5Manager) ? (IRemoteH5Manager) localInterface
                  : new Stub.Proxy(binder));
         }
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

         // user transaction codes carry the interface token
         if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            // A parcel whose token names another interface is rejected here, before any argument
            // is read.
            data.enforceInterface("com.cyvenor.tv.intl.IRemoteH5Manager");
         }

         // interface transaction: answer with the descriptor
         if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.cyvenor.tv.intl.IRemoteH5Manager");
            return true;
         } else {
            // The literal codes must match those passed to transact in Proxy, for example finish
            // uses 3 on both sides.
            switch (code) {
               case 1:
                  // The callback arrives as a raw binder and is wrapped so the implementation can
                  // call back across processes; a null binder becomes a null callback.
                  this.getVodPlayUrl(data.readInt(), data.readInt(), data.readInt(),
                        com.cyvenor.tv.intl.IGetVodPlayUrlCallback.Stub.asInterface(data.readStrongBinder()));
                  reply.writeNoException();
                  return true;
               case 2:
                  // Any nonzero int reads as true, while Proxy only ever sends 1 or 0.
                  this.setEnabled(data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case 3:
                  this.finish();
                  reply.writeNoException();
                  return true;
               case 4:
                  this.saveKeyValue(data.readString(), data.readString());
                  reply.writeNoException();
                  return true;
               case 5:
                  String[] items = this.getItems();
                  reply.writeNoException();
                  // The result follows the no-exception header, so Proxy must call readException
                  // before createStringArray.
                  reply.writeStringArray(items);
                  return true;
               case 6:
                  this.updateKeyValue(data.readString(), data.readString());
                  reply.writeNoException();
                  return true;
               default:
                  // Unknown codes fall to Binder's default handling.
                  return super.onTransact(code, data, reply, flags);
            }
         }
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements IRemoteH5Manager {

         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         public void finish() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               // finish sends only the token; the reply carries just the exception status.
               this.remote.transact(3, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void getVodPlayUrl(int videoId, int partId, int quality, IGetVodPlayUrlCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               data.writeInt(videoId);
               data.writeInt(partId);
               data.writeInt(quality);
               // Passes the callback's binder, so the remote side can invoke it after this call
               // returns.
               data.writeStrongInterface(callback);
               this.remote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         public String[] getItems() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String[] items;
            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               this.remote.transact(5, data, reply, 0);
               reply.readException();
               // A null array written by the remote side comes back as null, so callers must allow
               // for it.
               items = reply.createStringArray();
            } finally {
               reply.recycle();
               data.recycle();
            }

            // Reached only when no exception was raised; otherwise the finally block recycles the
            // parcels and the exception propagates.
            return items;
         }

         @Override
         public void saveKeyValue(String key, String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               // Key is written before value, matching the two readString calls for code 4.
               data.writeString(key);
               data.writeString(value);
               this.remote.transact(4, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void setEnabled(boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               // Parcel has no boolean field here, so the flag travels as an int.
               data.writeInt(enabled ? 1 : 0);
               this.remote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public void updateKeyValue(String key, String content) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.cyvenor.tv.intl.IRemoteH5Manager");
               // Same key-then-value order as saveKeyValue, but under code 6, so the
               // implementation can tell the two operations apart.
               data.writeString(key);
               data.writeString(content);
               this.remote.transact(6, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
