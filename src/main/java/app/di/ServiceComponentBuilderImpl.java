/*
 * Gives each service a new empty component once service() has set a non-null service; build()
 * throws if it was never set.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Services get the empty component: no service injects anything.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public Service service;

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    // The service is only checked, not kept by the component.
    return new EmptyComponentImpl();
  }
}
