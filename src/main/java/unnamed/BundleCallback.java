/*
 * Declares the calls one side of a Binder link makes on the other: signals with no data, int
 * codes, one or two Bundles, or a list of Bundles. Each method can throw RemoteException, so
 * callers must handle the remote process failing mid-call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface whose calls carry Bundle arguments.
 */
public interface BundleCallback extends IInterface {
    void onStart() throws RemoteException;

    void onError(Bundle bundle) throws RemoteException;

    void onProgress(int value) throws RemoteException;

    void onMerge(Bundle bundle, Bundle extras) throws RemoteException;

    void onNotify(Bundle bundle) throws RemoteException;

    void onState(int value) throws RemoteException;

    void onPayload(Bundle bundle) throws RemoteException;

    void onPair(Bundle bundle, Bundle extras) throws RemoteException;

    void onBatch(List<Bundle> bundles) throws RemoteException;

    void onResult(Bundle bundle) throws RemoteException;

    void onEvent(int code, Bundle bundle) throws RemoteException;

    void onSuccess(Bundle bundle, Bundle extras) throws RemoteException;

    void onDone() throws RemoteException;
}
