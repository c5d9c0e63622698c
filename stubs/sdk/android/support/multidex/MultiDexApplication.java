// Stand-in for the support library's MultiDexApplication (not served by any registry): a plain Application.
package android.support.multidex;

public class MultiDexApplication extends android.app.Application {
}
