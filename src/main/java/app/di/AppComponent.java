/*
 * Holds the app's singleton graph. The constructor wraps each group-0 factory in a caching
 * provider, injectMyApplication fills the application's two fields from them, and the builder
 * methods start the retained and service components.
 */
package app.di;

import com.dradedex.ghaorignal.MyApplication;
import com.dradedex.ghaorignal.MyApplication_MembersInjector;
import com.dradedex.ghaorignal.network.ApiService;
import com.dradedex.ghaorignal.utils.PreferenceManager;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

/**
 * The singleton component: one PreferenceManager, one NoticeUiState and one ApiService for the whole
 * app, each built once by ViewModelFactoryProvider's group 0.
 */
public final class AppComponent extends SingletonComponentBase {
  public final ApplicationContextModule applicationContextModule;

  public final Provider preferenceManagerProvider;

  public final Provider noticeUiStateProvider;

  public final Provider apiServiceProvider;

  public AppComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // DoubleCheck.provider builds the object on the first get() and returns that same object on
    // every later call, across threads; the second argument (0, 1, 2) picks which object the
    // factory makes.
    this.preferenceManagerProvider = DoubleCheck.provider(new ViewModelFactoryProvider(this, 0, 0));
    this.noticeUiStateProvider = DoubleCheck.provider(new ViewModelFactoryProvider(this, 1, 0));
    this.apiServiceProvider = DoubleCheck.provider(new ViewModelFactoryProvider(this, 2, 0));
  }

  public ApiService apiService() {
    return (ApiService) apiServiceProvider.get();
  }

  public void injectMyApplication(MyApplication instance) {
    // apiService() goes through the same cached provider, so MyApplication gets the one shared
    // ApiService.
    MyApplication_MembersInjector.injectApi(instance, apiService());
    MyApplication_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) preferenceManagerProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No values are contributed to this set.
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call hands out a fresh builder tied to this component.
    return new ActivityRetainedComponentBuilderImpl(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl();
  }
}
