package com.valdafen.farmer_mobile;

import backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend replacement running before the app starts, and a location fix for the
 * device: one server per JVM,
 * shared by every sandbox (its package is loaded outside them), and sys.url.root pointing at it.
 */
public class AppRunner extends RobolectricTestRunner {

	static {
		Backend.get();
		// the device's location fix, read by the location stand-ins
		System.setProperty("stub.location.lat", "36.65");
		System.setProperty("stub.location.lng", "117.12");
		System.setProperty("stub.location.province", "山东省");
		System.setProperty("stub.location.city", "济南市");
		System.setProperty("stub.location.district", "历下区");
		System.setProperty("stub.location.street", "经十路");
	}

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("backend").build();
	}
}
