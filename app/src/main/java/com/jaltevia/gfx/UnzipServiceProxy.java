package com.jaltevia.gfx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IUnzipService. Each method writes the interface token and its arguments into a
 * pooled Parcel, sends it over mRemote with the matching Stub code, and rethrows any exception the
 * service recorded in the reply. mRemote must be set before any call, as Stub.asInterface does
 * right after construction.
 */
public final class UnzipServiceProxy implements IUnzipService {

    /**
     * Public and assigned after construction. While it is null, every method fails with
     * NullPointerException at transact.
     */
    public IBinder mRemote;

    @Override
    public void unzip(String zipPath, String destPath, IUnzipCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(IUnzipService.DESCRIPTOR);
            data.writeString(zipPath);
            data.writeString(destPath);
            // A null callback writes a null binder, which the stub turns back into a null
            // callback.
            data.writeStrongInterface(callback);

            // Flags 0 make this a blocking call. readException rethrows any exception the service
            // wrote into the reply.
            mRemote.transact(Stub.TRANSACTION_unzip, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void destroy() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(IUnzipService.DESCRIPTOR);
            mRemote.transact(Stub.TRANSACTION_destroy, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder rather than this, so the proxy and the binder it wraps share
        // one identity.
        return mRemote;
    }
}
