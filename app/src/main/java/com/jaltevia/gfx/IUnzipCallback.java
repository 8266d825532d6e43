/*
 * Binder interface carrying three callbacks: onProgress with an int percentage and a status
 * string, onComplete, and onError with a message. The receiving side subclasses Stub, whose
 * onTransact decodes incoming transactions into those calls. Senders get an IUnzipCallback from
 * asInterface, which returns the local object itself in the same process and otherwise an
 * UnzipCallbackProxy wrapping the remote binder.
 */
package com.jaltevia.gfx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUnzipCallback extends IInterface {
    void onProgress(int percentage, String status) throws RemoteException;
    void onComplete() throws RemoteException;
    void onError(String error) throws RemoteException;

    String DESCRIPTOR = "com.jaltevia.gfx.IUnzipCallback";

    abstract class Stub extends Binder implements IUnzipCallback {
        /**
         * These codes must match the ones the proxy writes; onProgress, onComplete and onError
         * take the first three user transaction codes in that order.
         */
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public static IUnzipCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder belongs to this process, so its methods are
            // called directly without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IUnzipCallback))) {
                return ((IUnzipCallback) iin);
            }
            UnzipCallbackProxy proxy = new UnzipCallbackProxy();
            proxy.mRemote = obj;
            return proxy;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes carry the interface token; enforceInterface throws if the
            // caller wrote a different descriptor.
            if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(DESCRIPTOR);
            }

            // INTERFACE_TRANSACTION asks which interface this binder implements, and the reply is
            // the descriptor string.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;

            } else if (code == TRANSACTION_onProgress) {
                // Fields are read in the order the sender wrote them, int first and string second;
                // a different order would misread the parcel.
                int arg0 = data.readInt();
                String arg1 = data.readString();
                this.onProgress(arg0, arg1);
                // Writes the no-exception header so the caller's reply read sees success.
                reply.writeNoException();
                return true;

            } else if (code == TRANSACTION_onComplete) {
                this.onComplete();
                reply.writeNoException();
                return true;

            } else if (code == TRANSACTION_onError) {
                String arg0 = data.readString();
                this.onError(arg0);
                reply.writeNoException();
                return true;

            } else {
                // Unrecognized codes fall back to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
