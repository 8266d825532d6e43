/*
 * Implements many single-method callback interfaces in one class; the int kind, fixed at
 * construction, selects what the switching methods do. apply hands a j5_2 to one of several static
 * helpers, transform evaluates one of six scalar curves, and the String a reads a setting from the
 * System, Secure or Global table. createInstance builds a UserAgentPublisher from all resolvable
 * LibraryVersion components and a lazily created VersionRegistrar singleton. The other callbacks
 * forward their argument to one static method whatever the kind.
 */
package app.compose;

import android.content.ContentResolver;
import android.provider.Settings;

import colorspace.DoubleTransfer;
import colorspace.TransferFunctions;
import com.applovin.impl.j5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import components.InstanceFactory;
import components.QualifiedKey;
import container.ComponentLookup;
import functions.Mapper;
import result.ActivityOutcome;
import result.ResultCallback;
import versions.LibraryVersion;
import versions.UserAgentPublisher;
import versions.VersionRegistrar;

import java.util.Set;

public final class MultiDispatcher implements Mapper, com.applovin.impl.sdk.m_2.d_2, com.applovin.impl.u3.b_2, ResultCallback,
		  INativeTokenGeneratorListener, IInvocationCallbackInvoker, InstanceFactory, DoubleTransfer
{
	public final int kind;

	public MultiDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * The marker is ignored and kind becomes 0, which sends apply, transform and a to their
	 * default branches.
	 */
	public MultiDispatcher(DispatcherMarker marker) {
		this.kind = 0;
	}

	@Override
	public final Object apply(Object obj) {
		int i = this.kind;
		// The cast happens before the switch, so every kind needs a j5_2 argument or a
		// ClassCastException is thrown.
		j5_2 value = (j5_2) obj;
		switch (i) {
			case 2:
				return com.applovin.impl.a3_2.w(value);
			case 3:
				return com.applovin.impl.a3_2.u(value);
			case 4:
				return com.applovin.impl.a3_2.t(value);
			case 5:
				return com.applovin.impl.a3_2.v(value);
			case 6:
				return com.applovin.impl.a3_2.y(value);
			case 7:
				return com.applovin.impl.m3_2.h(value);
			case 8:
				return com.applovin.impl.sdk.ad.b_2.t(value);
			case 9:
				return com.applovin.impl.sdk.ad.b_2.E(value);
			case 10:
				return com.applovin.impl.sdk.ad.b_2.p(value);
			// Every kind outside 2 to 10 ends up here, kind 0 included.
			default:
				return AppLovinNativeAdImpl.p(value);
		}
	}

	@Override
	public final double transform(double d) {
		switch (this.kind) {
			// Kinds 24 and 25 work on the magnitude and restore the sign, so f(-x) = -f(x). Each
			// is linear below its threshold and a power curve above it, and each undoes the other.
			// Example for 24 with d = 0.5: 0.5^0.41667 ≈ 0.749, minus 0.0521 gives 0.697, divided
			// by 0.9479 gives ≈ 0.735.
			case 24:
				boolean negative = d < 0.0d;
				double magnitude = negative ? -d : d;
				if (magnitude < 0.0031308049535603718d) {
					magnitude /= 0.07739938080495357d;
				} else {
					magnitude = (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
				}
				return negative ? -magnitude : magnitude;
			// Example with d = 0.735: 0.9479·0.735 + 0.0521 ≈ 0.749, and 0.749^2.4 ≈ 0.500, which
			// recovers the input to case 24 above.
			case 25:
				boolean signNegative = d < 0.0d;
				double absValue = signNegative ? -d : d;
				return signNegative ? -(absValue >= 0.04045d ? Math.pow(0.9478672985781991d * absValue + 0.05213270142180095d, 2.4d) : absValue * 0.07739938080495357d) : absValue >= 0.04045d ? Math.pow(0.9478672985781991d * absValue + 0.05213270142180095d, 2.4d) : absValue * 0.07739938080495357d;
			// Kinds 26 and 27 use transferParams; 28 and every kind not listed use curveParams, so
			// kind 0 evaluates curveForward.
			case 26: {
				float[] values = TransferFunctions.referenceValues;
				return TransferFunctions.transferInverse(TransferFunctions.transferParams, d);
			}
			case 27: {
				float[] values = TransferFunctions.referenceValues;
				return TransferFunctions.transferForward(TransferFunctions.transferParams, d);
			}
			case 28: {
				float[] values = TransferFunctions.referenceValues;
				return TransferFunctions.curveInverse(TransferFunctions.curveParams, d);
			}
			default: {
				float[] values = TransferFunctions.referenceValues;
				return TransferFunctions.curveForward(TransferFunctions.curveParams, d);
			}
		}
	}

	@Override
	public final void onResult(Object obj) {
		ActivityOutcome callback = (ActivityOutcome) obj;
		FullScreenWebViewDisplay.f(callback);
	}

	@Override
	public final String a(ContentResolver contentResolver, String str) {
		// Kind 11 reads Settings.System, 12 reads Settings.Secure, and every other kind reads
		// Settings.Global; all of them return null when the name has no value.
		switch (this.kind) {
			case 11:
				return Settings.System.getString(contentResolver, str);
			case 12:
				return Settings.Secure.getString(contentResolver, str);
			default:
				return Settings.Global.getString(contentResolver, str);
		}
	}

	@Override
	public final void onReady(String token) {
		InMemoryTokenStorage.a(token);
	}

	@Override
	public final void invokeCallback(Invocation invocation) {
		SharedInstances.a(invocation);
	}

	@Override
	public final Object a(Object providerId) {
		// A non-Long argument throws ClassCastException before w3_2.b is reached.
		Long runtimeId = (Long) providerId;
		return com.applovin.impl.w3_2.b(runtimeId);
	}

	@Override
	public final Object createInstance(ComponentLookup builder) {
		// Gathers every LibraryVersion component the lookup can resolve.
		Set submodules = builder.resolveAll(QualifiedKey.of(LibraryVersion.class));
		VersionRegistrar registrar = VersionRegistrar.instance;
		// Second read under the class lock, so two threads that both see null still install only
		// one registrar.
		if (registrar == null) {
			synchronized (VersionRegistrar.class) {
				registrar = VersionRegistrar.instance;
				if (registrar == null) {
					registrar = new VersionRegistrar(0);
					VersionRegistrar.instance = registrar;
				}
			}
		}
		// Each call builds a new publisher, but all publishers share the single registrar.
		return new UserAgentPublisher(submodules, registrar);
	}
}
