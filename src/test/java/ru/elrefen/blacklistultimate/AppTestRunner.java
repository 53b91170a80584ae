/*
 * Robolectric runner used by the tests below. For each test method it copies the default
 * class-loader configuration and adds one class that the sandbox must not acquire, for the reason
 * the class comment gives.
 */
package ru.elrefen.blacklistultimate;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Leaves ITelephony to the app's class path, so the sandbox does not take the SDK's own interface
 * (which has no endCall).
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The builder starts from the parent's configuration, so every other default stays in
		// place.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("com.android.internal.telephony.ITelephony").build();
	}
}
