/*
 * Maps each view model's fully qualified class name to the provider that constructs it; Hilt uses
 * this map to create injected view models. No view model here uses assisted injection, so the
 * assisted map is empty.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ViewModelComponentImpl
	extends ViewModelComponentBase
{
	public ViewModelFactoryProvider appViewModelProvider;
	public ViewModelFactoryProvider homeNewViewModelProvider;
	public ViewModelFactoryProvider loginViewModelProvider;
	public ViewModelFactoryProvider memberViewModelProvider;
	public ViewModelFactoryProvider orderViewModelProvider;
	public ViewModelFactoryProvider productViewModelProvider;
	public ViewModelFactoryProvider settingsViewModelProvider;

	@Override
	public Map getHiltViewModelMap() {
		// A new map is built on every call. buildOrThrow rejects duplicate keys, and put throws if
		// any provider field is still null.
		return ImmutableMap.builderWithExpectedSize(7).put("com.dradedex.ghaorignal.ui.viewmodel.AppViewModel", appViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel", homeNewViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.LoginViewModel", loginViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel", memberViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.OrderViewModel", orderViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.ProductViewModel", productViewModelProvider).put("com.dradedex.ghaorignal.ui.viewmodel.SettingsViewModel", settingsViewModelProvider).buildOrThrow();
	}

	@Override
	public Map getHiltViewModelAssistedMap() {
		return ImmutableMap.<String, Object>of();
	}
}
