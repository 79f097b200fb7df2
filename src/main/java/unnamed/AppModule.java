/*
 * Builds the app-wide objects by hand from the Application. Preferences, tracking and the context
 * come straight from it, each REST service is created from its own Retrofit instance, and each
 * repository is wrapped around the service passed in. The methods hold no state, so every call
 * except provideContext returns a new object, and any sharing comes from the caller. Services need
 * the Interceptor and repositories need services, which sets the order in which a caller must
 * obtain them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.dalrelio.boonounou.data.http.api.AlertService;
import com.dalrelio.boonounou.data.http.api.ChildrenService;
import com.dalrelio.boonounou.data.http.api.MenuService;
import com.dalrelio.boonounou.data.http.api.UserService;
import com.dalrelio.boonounou.data.http.retrofit.BooDateConverter;
import com.dalrelio.boonounou.data.http.retrofit.RequestInterceptor;
import com.google.gson.GsonBuilder;

import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application-wide bindings of DaggerAppComponent: preferences, tracking, the REST services
 * and the repositories over them, the child selector and the context.
 */
public class AppModule {

    /**
     * The REST server's address. The system property boonounou.baseUrl points the app at another
     * server (the stub server in stubs/server listens on 127.0.0.1:8080 by default).
     */
    static final String BASE_URL_PROPERTY = "boonounou.baseUrl";

    /**
     * Retrofit requires the base URL to end with a slash, so a value set through the property
     * needs one as well.
     */
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public BooNounouPreferences providePreferences(Application application) {
        return new BooNounouPreferences(application);
    }

    public TrackingManager provideTrackingManager(Application application) {
        return new TrackingManager(application);
    }

    public Interceptor provideInterceptor() {
        return new RequestInterceptor();
    }

    public UserService provideUserService(Interceptor interceptor) {
        // Each service call builds a separate Retrofit and OkHttpClient, so the services share the
        // interceptor but not a connection pool.
        return retrofit(interceptor).create(UserService.class);
    }

    public ChildrenService provideChildrenService(Interceptor interceptor) {
        return retrofit(interceptor).create(ChildrenService.class);
    }

    public AlertService provideAlertService(Interceptor interceptor) {
        return retrofit(interceptor).create(AlertService.class);
    }

    public MenuService provideMenuService(Interceptor interceptor) {
        return retrofit(interceptor).create(MenuService.class);
    }

    public ChildSelector provideChildSelector() {
        return new ChildSelector();
    }

    public UserRemoteRepository provideUserRepository(UserService userService, ChildSelector childSelector) {
        return new UserRemoteRepository(userService, childSelector);
    }

    public ChildRepository provideChildRepository(ChildrenService childrenService) {
        return new ChildRepository(childrenService);
    }

    public AlertRepository provideAlertRepository(AlertService alertService) {
        return new AlertRepository(alertService);
    }

    public MenuRepository provideMenuRepository(MenuService menuService) {
        return new MenuRepository(menuService);
    }

    public Context provideContext(Application application) {
        // The Application itself is returned, so an injected Context lives as long as the app and
        // is not tied to any activity.
        return application;
    }

    /**
     * Retrofit on OkHttp with the app's interceptor: JSON through Gson with the server's dates, and
     * RxJava 2 Singles.
     */
    private Retrofit retrofit(Interceptor interceptor) {
        // The property is read each time a service is created, so it must be set before the
        // services are first provided.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().registerTypeAdapter(Date.class, new BooDateConverter()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
