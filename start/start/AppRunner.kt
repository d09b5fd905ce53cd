/*
 * Robolectric's runner, with one change: the content providers of the app's manifest are installed
 * before the Application's onCreate, as on a device (Robolectric's test environment can do this but
 * leaves it off).
 */
package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // the environment lives in the sandbox's class loader
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    // Robolectric leaves kotlin.* classes to the JVM's loader; the app's own classes in those
    // packages (scrambled names, e.g. kotlin.reflect.v_2, which draws text) use Android classes,
    // so they are loaded in the sandbox like the rest of the app.
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        with(InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))) {
            object : InstrumentationConfiguration(classNameTranslations, interceptedMethods, instrumentedPackages, instrumentedClasses,
                classesToNotAcquire, packagesToNotAcquire, classesToNotInstrument, packagesToNotInstrument, classesToNotInstrumentRegex) {
                override fun shouldAcquire(name: String) = name.matches(Regex("kotlin\\..*\\.[a-z]_2")) || super.shouldAcquire(name)
            }
        }
}
