/*
 * Passes its argument, cast to Context, to FirebaseCommonRegistrar.b and returns that String; the
 * single shared INSTANCE is what getInstance hands out.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

public final class AppNameFactory implements NameComponent.NameProvider {
  public static final AppNameFactory INSTANCE = new AppNameFactory();

  @Override
  public String provide(Object context) {
    return FirebaseCommonRegistrar.b((Context) context);
  }

  public static NameComponent.NameProvider getInstance() {
    return INSTANCE;
  }
}
