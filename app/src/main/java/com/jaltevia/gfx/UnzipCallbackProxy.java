/*
 * Client side of the IUnzipCallback binder interface. Each callback writes the interface token and
 * its arguments into a Parcel and sends a synchronous transaction to mRemote. mRemote must be set
 * before any call, because transact and asBinder use it directly.
 */
package com.jaltevia.gfx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UnzipCallbackProxy implements IUnzipCallback {

    public IBinder mRemote;

    @Override
    public void onProgress(int percentage, String status) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(IUnzipCallback.DESCRIPTOR);
        // Order must match IUnzipCallback.Stub: the int percentage, then the status string.
        data.writeInt(percentage);
        data.writeString(status);
        transact(Stub.TRANSACTION_onProgress, data);
    }

    @Override
    public void onComplete() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(IUnzipCallback.DESCRIPTOR);
        transact(Stub.TRANSACTION_onComplete, data);
    }

    @Override
    public void onError(String error) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(IUnzipCallback.DESCRIPTOR);
        data.writeString(error);
        transact(Stub.TRANSACTION_onError, data);
    }

    /**
     * Flag 0 makes the call wait for the reply, and readException rethrows any exception the
     * remote side wrote. The finally block recycles both parcels even when transact throws.
     */
    private void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }
}
