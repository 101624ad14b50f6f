/*
 * Implements the activity-level component. It holds the singleton and activity-retained components
 * it was built from and passes them down to the child builders it creates. Fragment builders
 * receive all three levels, view-model builders get the singleton and retained components, and
 * view builders get none. The view-model key set is rebuilt on each call and is passed, with a
 * fresh view-model builder, to Hilt's internal factory.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
  public final AppComponent singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  /**
   * Points at this instance and is handed to each fragment builder as its parent activity
   * component.
   */
  public final ActivityComponentImpl activityComponent = this;

  public ActivityComponentImpl(AppComponent singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponent);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // View builders get no parent component: they hold only a View and produce an
    // EmptyComponentImpl.
    return new ViewComponentBuilderImpl();
  }

  @Override
  public Set<String> getViewModelKeys() {
    // Seven keys, one per view model. The set is built anew on every call, and ImmutableSet.of
    // drops any duplicates.
    return ImmutableSet.<String>of(AppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MemberViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // This creates its own ViewModelComponentBuilderImpl instead of calling
    // getViewModelComponentBuilder. Each call therefore gets a fresh builder whose handle and
    // lifecycle are still unset.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl));
  }
}
