/*
 * Defines a binder contract for asking a service to unzip an archive into a destination path,
 * reporting through a callback, and for telling it to destroy itself. Stub is the receiving side.
 * asInterface hands back the local Stub when the binder lives in the same process, and otherwise
 * wraps the binder in an UnzipServiceProxy. onTransact checks the interface token, answers the
 * descriptor query, and dispatches the unzip and destroy codes to the subclass's methods. Proxy
 * and Stub must agree on the codes and on the order of the arguments.
 */
package com.jaltevia.gfx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnzipService extends IInterface {
    void unzip(String zipPath, String destPath, IUnzipCallback callback) throws RemoteException;
    void destroy() throws RemoteException;

    /**
     * The proxy writes this string as the interface token and enforceInterface checks it, so both
     * processes must use the same value.
     */
    String DESCRIPTOR = "com.jaltevia.gfx.IUnzipService";

    abstract class Stub extends Binder implements IUnzipService {
        /**
         * unzip uses FIRST_CALL_TRANSACTION + 1, so code FIRST_CALL_TRANSACTION itself falls
         * through to super.onTransact.
         */
        static final int TRANSACTION_unzip = IBinder.FIRST_CALL_TRANSACTION + 1;
        /** It sits inside the call range, so the interface token is still enforced. */
        static final int TRANSACTION_destroy = 16777115;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUnzipService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IUnzipService.DESCRIPTOR);
            // A same-process binder is returned directly, so calls skip parceling. Any other
            // binder gets a fresh proxy on each asInterface call.
            if (((iin != null) && (iin instanceof IUnzipService))) {
                return ((IUnzipService) iin);
            }
            UnzipServiceProxy proxy = new UnzipServiceProxy();
            proxy.mRemote = obj;
            return proxy;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION lies outside this range, so the descriptor query is answered
            // without reading a token.
            if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(IUnzipService.DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(IUnzipService.DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_unzip -> {
                    // Order must match UnzipServiceProxy.unzip: zipPath, destPath, then the
                    // callback binder.
                    String zipPath = data.readString();
                    String destPath = data.readString();
                    // A null binder gives a null callback, which unzip must tolerate.
                    IUnzipCallback callback = IUnzipCallback.Stub.asInterface(data.readStrongBinder());
                    this.unzip(zipPath, destPath, callback);
                    // This marks success, so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy -> {
                    this.destroy();
                    reply.writeNoException();
                    return true;
                }
                default -> {
                    // Binder.onTransact handles the remaining system codes and returns false for
                    // unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

    }
}
