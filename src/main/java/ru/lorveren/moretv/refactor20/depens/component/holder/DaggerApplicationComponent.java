/*
 * Builds and wires the application's object graph. A Builder takes the Application and a Cicerone,
 * rejects a missing one, and passes both with fresh module instances to ApplicationComponentImpl,
 * whose initialize creates every Provider in dependency order. Apart from the Application instance
 * and ParseReleaseYears, each application-level provider is wrapped in DoubleCheck, so its object
 * is built on the first get() and reused after that. Three inject methods fill fields of
 * RootActivity, FilteredProjectsBone and AddEmailBone. A child MobileSearchComponentImpl, obtained
 * through MobileSearchComponentFactory, reads the parent's provider fields and adds its own
 * filters repository, use cases and a view-model factory map for FiltersHostFragment.
 */
package ru.lorveren.moretv.refactor20.depens.component.holder;

import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.lorveren.moretv.authorization.data.AuthRepository;
import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface;
import ru.lorveren.moretv.authorization.di.AuthModule;
import ru.lorveren.moretv.authorization.di.AuthModule_ProvideAuthRepositoryFactory;
import ru.lorveren.moretv.authorization.di.AuthModule_ProvideAuthRetrofitClientFactory;
import ru.lorveren.moretv.analytics_api.AnalyticService;
import ru.lorveren.moretv.common.modules.player.progress.ProgressService;
import ru.lorveren.moretv.common.services.authService.AuthService;
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepository;
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository;
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService;
import ru.lorveren.moretv.purchase_api.PurchaseService;
import ru.lorveren.moretv.purchase_api.SeaBillingService;
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService;
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository;
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository;
import ru.lorveren.moretv.common.services.repos.ProjectsRepository;
import ru.lorveren.moretv.common.services.repos.SeasonsRepository;
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository;
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository;
import ru.lorveren.moretv.common.services.repos.TracksRepository;
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService;
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService;
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository;
import ru.lorveren.moretv.common.services.stormwall.StormWallService;
import ru.lorveren.moretv.user_api.UserService;
import ru.lorveren.moretv.core.api.UserApiInterface;
import ru.lorveren.moretv.core.di.AssistedSavedStateViewModelFactory;
import ru.lorveren.moretv.core.di.InjectingSavedStateViewModelFactory;
import ru.lorveren.moretv.core.di.InjectingSavedStateViewModelFactory_Factory;
import ru.lorveren.moretv.data.datasource.local.AppSettings;
import ru.lorveren.moretv.data.repository.ConfigRepository;
import ru.lorveren.moretv.data.repository.SubscriptionProvider;
import ru.lorveren.moretv.mobilesearch.data.FiltersRepository;
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder;
import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchComponent;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideApplyFiltersUseCaseFactory;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideFiltersRepositoryFactory;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideFiltersRetrofitClientFactory;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory;
import ru.lorveren.moretv.mobilesearch.di.MobileSearchModule_ProvideGetFiltersUseCaseFactory;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ApplyFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetActiveFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilteredProjectsCount;
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilters;
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears;
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment;
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment_MembersInjector;
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel;
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel_Factory;
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel_Factory_Impl;
import ru.lorveren.moretv.modules.filteredProjects.FilteredProjectsBone;
import ru.lorveren.moretv.modules.filteredProjects.FilteredProjectsBone_MembersInjector;
import ru.lorveren.moretv.modules.profile.AddEmailBone;
import ru.lorveren.moretv.modules.profile.AddEmailBone_MembersInjector;
import ru.lorveren.moretv.navigation.RootActivity;
import ru.lorveren.moretv.navigation.RootActivity_MembersInjector;
import ru.lorveren.moretv.refactor20.depens.module.app.ApplicationModule;
import ru.lorveren.moretv.refactor20.depens.module.app.ApplicationModule_ProvideContentResolverFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.ApplicationModule_ProvidePackageManagerFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.DataModule;
import ru.lorveren.moretv.refactor20.depens.module.app.DataModule_ProvideAppSettingsFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.DataModule_ProvideConfigRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideAnalyticServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideAppSettingsServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideAuthServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvidePurchaseServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideSeaBillingServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinAlternativeModule_ProvideUserServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideFavouritesRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideImpressionsRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideProgressServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideProjectsRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideSeasonsRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideSubscriptionProviderFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.KodeinRepositoryModule_ProvideTracksRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.NavigationModule;
import ru.lorveren.moretv.refactor20.depens.module.app.NavigationModule_ProvideRouterFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.NetworkModule;
import ru.lorveren.moretv.refactor20.depens.module.app.NetworkModule_ProvideFiltersRetrofitClientFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.NetworkModule_ProvideSimpleOkHttpClientFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.NetworkModule_ProvideStormWallServiceFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsApiInterface;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule_ProvideClearFiltersUseCaseFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule_ProvideFiltersHolderFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsModule_ProvideParseReleaseYearsFactory;
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.FilteredProjectsRepository;
import ru.lorveren.moretv.router.Router;
import ru.terrakok.cicerone.Cicerone;

/**
 * The raw Provider casts in MobileSearchComponentImpl.initialize would otherwise raise unchecked
 * and rawtypes warnings for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  // Each call returns a new, empty Builder, so context and cicerone must be set on that same
  // instance before build().
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ApplicationComponent.Builder {
    /**
     * Stays null until context() is called, and build() refuses to run while it is null.
     */
    public Application context;

    /**
     * Required by build() in the same way as context, so a graph can't be built without it.
     */
    public Cicerone<ru.terrakok.cicerone.Router> cicerone;

    /**
     * The private constructor means builder() is the only way to get an instance.
     */
    private Builder() {
    }

    @Override
    public Builder context(Application context) {
      // checkNotNull throws NullPointerException right here on a null argument. A bad call
      // therefore fails at the setter and not later inside build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder cicerone(Cicerone<ru.terrakok.cicerone.Router> cicerone) {
      this.cicerone = Preconditions.checkNotNull(cicerone);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the field was never set, naming
      // the missing type. Both checks run before any module or provider is created.
      Preconditions.checkBuilderRequirement(context, Application.class);
      Preconditions.checkBuilderRequirement(cicerone, Cicerone.class);
      // Every call makes new module objects and a new component. Two build() calls on one Builder
      // give two independent graphs whose DoubleCheck singletons are not shared.
      return new ApplicationComponentImpl(new ApplicationModule(), new KodeinAlternativeModule(), new KodeinRepositoryModule(), new NavigationModule(), new DataModule(), new FilteredProjectsModule(), new AuthModule(), new NetworkModule(), context, cicerone);
    }
  }

  // Each create() returns a new MobileSearchComponentImpl with a fresh MobileSearchModule. Objects
  // cached inside one child are separate from another child's, while all children read the same
  // parent providers.
  public static final class MobileSearchComponentFactory implements MobileSearchComponent.Factory {
    public final ApplicationComponentImpl applicationComponentImpl;

    private MobileSearchComponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public MobileSearchComponent create() {
      // The parent is passed in so the child can read its provider fields directly.
      return new MobileSearchComponentImpl(applicationComponentImpl, new MobileSearchModule());
    }
  }

  // Holds the application-wide providers. The public fields are read by MobileSearchComponentImpl,
  // so renaming or removing one breaks the child's initialize.
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept as a field because clearFilters() calls a module method on every call, after initialize
     * has finished.
     */
    public final FilteredProjectsModule filteredProjectsModule;

    /**
     * Kept for userApiInterface(), which calls the module directly on every call rather than
     * through a cached provider.
     */
    public final NetworkModule networkModule;

    /**
     * Handed to MobileSearchComponentFactory so that each child can reach this component's
     * providers.
     */
    public final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Wraps the Application passed to the builder; every get() returns that same object.
     */
    public Provider<Application> contextProvider;

    /**
     * A single FiltersHolder is shared by ClearFilters, FilteredProjectsRepository and the search
     * component's GetActiveFilters and ApplyFilters, so filter state set in one place is seen in
     * the others.
     */
    public Provider<FiltersHolder> provideFiltersHolderProvider;

    public Provider<AppSettings> provideAppSettingsProvider;

    public Provider<PackageManager> providePackageManagerProvider;

    public Provider<ContentResolver> provideContentResolverProvider;

    public Provider<ConfigRepository> provideConfigRepositoryProvider;

    /**
     * Uses the simple OkHttp client, not the authenticated one, as initialize shows.
     */
    public Provider<AuthApiInterface> provideAuthRetrofitClientProvider;

    public Provider<AuthRepository> provideAuthRepositoryProvider;

    public Provider<StormWallService> provideStormWallServiceProvider;

    /**
     * The simple client is used for the auth Retrofit client. The authenticated client depends on
     * AuthRepository, which is itself built on this simple client, so the two clients form a chain
     * rather than a loop.
     */
    public Provider<OkHttpClient> provideSimpleOkHttpClientProvider;

    /**
     * Shared by the filtered-projects client, userApiInterface() and the search component's
     * filters client.
     */
    public Provider<OkHttpClient> provideOkHttpClientWithAuthenticatorProvider;

    public Provider<FilteredProjectsApiInterface> provideFilteredProjectsRetrofitClientProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() runs the module's provide method again instead of
     * returning a cached object.
     */
    public Provider<ParseReleaseYears> provideParseReleaseYearsProvider;

    public Provider<FilteredProjectsRepository> provideFilteredProjectsRepositoryProvider;

    public Provider<AppSettingsService> provideAppSettingsServiceProvider;

    public Provider<AuthService> provideAuthServiceProvider;

    public Provider<SeaBillingService> provideSeaBillingServiceProvider;

    public Provider<AnalyticService> provideAnalyticServiceProvider;

    public Provider<GoogleStorePurchaseService> provideGooglePlayPurchaseServiceProvider;

    public Provider<NetworkReachabilityService> provideNetworkReachabilityServiceProvider;

    public Provider<SendPushTokenService> provideSendPushTokenServiceImplProvider;

    public Provider<PreferencesStorageRepository> providePreferencesStorageRepositoryProvider;

    public Provider<UserService> provideUserServiceProvider;

    public Provider<PurchaseService> providePurchaseServiceProvider;

    public Provider<ProjectsRepository> provideProjectsRepositoryProvider;

    public Provider<TracksRepository> provideTracksRepositoryProvider;

    public Provider<SeasonsRepository> provideSeasonsRepositoryProvider;

    public Provider<SeasonsTracksRepository> provideSeasonsTracksRepositoryProvider;

    public Provider<ProgressService> provideProgressServiceProvider;

    public Provider<CurrentTrackRepository> provideCurrentTrackRepositoryProvider;

    public Provider<ProjectSeasonsRepository> provideProjectSeasonsRepositoryProvider;

    public Provider<TrackFullInfoRepository> provideTrackFullInfoRepositoryProvider;

    public Provider<FavouritesRepository> provideFavouritesRepositoryProvider;

    public Provider<ImpressionsRepository> provideImpressionsRepositoryProvider;

    public Provider<Router> provideRouterProvider;

    /**
     * Also read by the search component for FiltersHostViewModel.
     */
    public Provider<SubscriptionProvider> provideSubscriptionProvider;

    /**
     * Takes every module and both builder inputs. Only two modules are stored, because the rest
     * are needed only while initialize creates the providers.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule,
        KodeinAlternativeModule kodeinAlternativeModule,
        KodeinRepositoryModule kodeinRepositoryModule, NavigationModule navigationModule,
        DataModule dataModule, FilteredProjectsModule filteredProjectsModuleParam,
        AuthModule authModule, NetworkModule networkModuleParam, Application contextParam,
        Cicerone<ru.terrakok.cicerone.Router> ciceroneParam) {
      this.filteredProjectsModule = filteredProjectsModuleParam;
      this.networkModule = networkModuleParam;
      // Must run in the constructor: all provider fields are null until initialize returns, and
      // the inject methods and the child component read them.
      initialize(applicationModule, kodeinAlternativeModule, kodeinRepositoryModule, navigationModule, dataModule, filteredProjectsModuleParam, authModule, networkModuleParam, contextParam, ciceroneParam);

    }

    /**
     * Nothing is cached here: each call invokes the module method again and returns a new
     * interface. The OkHttp client and config passed in are the shared DoubleCheck instances.
     */
    public final UserApiInterface userApiInterface() {
      return NetworkModule_ProvideFiltersRetrofitClientFactory.provideFiltersRetrofitClient(networkModule, provideOkHttpClientWithAuthenticatorProvider.get(), provideConfigRepositoryProvider.get());
    }

    public final ClearFilters clearFilters() {
      // A new ClearFilters is made on every call, but it always wraps the single shared
      // FiltersHolder.
      return FilteredProjectsModule_ProvideClearFiltersUseCaseFactory.provideClearFiltersUseCase(filteredProjectsModule, provideFiltersHolderProvider.get());
    }

    /**
     * Provider order matters. Each create() stores the provider references it is given, so a
     * dependency's field must be assigned before the line that passes it; passing a field still
     * null would keep that null. No application object is built here. Objects are only created on
     * the first get().
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationModule applicationModule,
        final KodeinAlternativeModule kodeinAlternativeModule,
        final KodeinRepositoryModule kodeinRepositoryModule, final NavigationModule navigationModule,
        final DataModule dataModule, final FilteredProjectsModule filteredProjectsModuleParam,
        final AuthModule authModule, final NetworkModule networkModuleParam,
        final Application contextParam, final Cicerone<ru.terrakok.cicerone.Router> ciceroneParam) {
      // DoubleCheck gives a lazily built, lock-guarded single instance per component.
      this.provideFiltersHolderProvider = DoubleCheck.provider(FilteredProjectsModule_ProvideFiltersHolderFactory.create(filteredProjectsModuleParam));
      // InstanceFactory only wraps the existing Application; it creates nothing.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.provideAppSettingsProvider = DoubleCheck.provider(DataModule_ProvideAppSettingsFactory.create(dataModule, contextProvider));
      this.providePackageManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePackageManagerFactory.create(applicationModule, contextProvider));
      this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationModule, contextProvider));
      this.provideConfigRepositoryProvider = DoubleCheck.provider(DataModule_ProvideConfigRepositoryFactory.create(dataModule, provideAppSettingsProvider, providePackageManagerProvider, provideContentResolverProvider));
      this.provideStormWallServiceProvider = DoubleCheck.provider(NetworkModule_ProvideStormWallServiceFactory.create(networkModuleParam));
      // The simple client needs config, StormWall and context. StormWall is assigned one line
      // earlier for this reason.
      this.provideSimpleOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideSimpleOkHttpClientFactory.create(networkModuleParam, provideConfigRepositoryProvider, provideStormWallServiceProvider, contextProvider));
      // The auth API client rides on the simple client, since the authenticated client further
      // down needs AuthRepository, which needs this.
      this.provideAuthRetrofitClientProvider = DoubleCheck.provider(AuthModule_ProvideAuthRetrofitClientFactory.create(authModule, provideSimpleOkHttpClientProvider, provideConfigRepositoryProvider));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(AuthModule_ProvideAuthRepositoryFactory.create(authModule, provideAuthRetrofitClientProvider, provideAppSettingsProvider, provideConfigRepositoryProvider));
      // The first get() here cascades: it builds config, StormWall and AuthRepository, and
      // AuthRepository pulls in the auth Retrofit client and the simple client. The two OkHttp
      // clients are therefore separate instances.
      this.provideOkHttpClientWithAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientWithAuthenticatorFactory.create(networkModuleParam, provideAuthRepositoryProvider, provideConfigRepositoryProvider, provideStormWallServiceProvider, contextProvider));
      // Uses the authenticated client, so filtered-projects requests go through the
      // AuthRepository-backed client.
      this.provideFilteredProjectsRetrofitClientProvider = DoubleCheck.provider(FilteredProjectsModule_ProvideFilteredProjectsRetrofitClientFactory.create(filteredProjectsModuleParam, provideOkHttpClientWithAuthenticatorProvider, provideConfigRepositoryProvider));
      // Left unscoped, and the same unscoped provider is also handed to the search component's use
      // cases.
      this.provideParseReleaseYearsProvider = FilteredProjectsModule_ProvideParseReleaseYearsFactory.create(filteredProjectsModuleParam);
      // Receives the shared FiltersHolder, so it sees filters applied through the search
      // component's ApplyFilters.
      this.provideFilteredProjectsRepositoryProvider = DoubleCheck.provider(FilteredProjectsModule_ProvideFilteredProjectsRepositoryFactory.create(filteredProjectsModuleParam, provideFilteredProjectsRetrofitClientProvider, provideFiltersHolderProvider, provideParseReleaseYearsProvider));
      this.provideAppSettingsServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideAppSettingsServiceFactory.create(kodeinAlternativeModule, contextProvider));
      // AuthService is built on AppSettingsService, which must therefore be assigned first.
      this.provideAuthServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideAuthServiceFactory.create(kodeinAlternativeModule, provideAppSettingsServiceProvider));
      this.provideSeaBillingServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideSeaBillingServiceFactory.create(kodeinAlternativeModule, contextProvider));
      this.provideAnalyticServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideAnalyticServiceFactory.create(kodeinAlternativeModule));
      // The Google Play purchase service gets the shared AnalyticService, assigned on the previous
      // line.
      this.provideGooglePlayPurchaseServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideGooglePlayPurchaseServiceFactory.create(kodeinAlternativeModule, contextProvider, provideAnalyticServiceProvider));
      this.provideNetworkReachabilityServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideNetworkReachabilityServiceFactory.create(kodeinAlternativeModule, contextProvider));
      this.provideSendPushTokenServiceImplProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideSendPushTokenServiceImplFactory.create(kodeinAlternativeModule));
      this.providePreferencesStorageRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvidePreferencesStorageRepositoryFactory.create(kodeinRepositoryModule, contextProvider));
      // UserService combines five services, all assigned above. The first get() builds any of them
      // not yet created.
      this.provideUserServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvideUserServiceFactory.create(kodeinAlternativeModule, provideAuthServiceProvider, provideNetworkReachabilityServiceProvider, provideAnalyticServiceProvider, provideSendPushTokenServiceImplProvider, providePreferencesStorageRepositoryProvider));
      // PurchaseService depends on UserService. Its first get() can therefore trigger creation of
      // AuthService, AppSettingsService and the rest of the UserService chain.
      this.providePurchaseServiceProvider = DoubleCheck.provider(KodeinAlternativeModule_ProvidePurchaseServiceFactory.create(kodeinAlternativeModule, contextProvider, provideSeaBillingServiceProvider, provideGooglePlayPurchaseServiceProvider, provideUserServiceProvider, providePreferencesStorageRepositoryProvider));
      // Projects and tracks repositories both take the same AuthService and PurchaseService
      // singletons.
      this.provideProjectsRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideProjectsRepositoryFactory.create(kodeinRepositoryModule, provideAuthServiceProvider, providePurchaseServiceProvider));
      this.provideTracksRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideTracksRepositoryFactory.create(kodeinRepositoryModule, provideAuthServiceProvider, providePurchaseServiceProvider));
      this.provideSeasonsRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideSeasonsRepositoryFactory.create(kodeinRepositoryModule));
      this.provideSeasonsTracksRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideSeasonsTracksRepositoryFactory.create(kodeinRepositoryModule, provideTracksRepositoryProvider, provideAuthServiceProvider, providePurchaseServiceProvider, providePreferencesStorageRepositoryProvider));
      // ProgressService depends on UserService and three repositories; all four must be assigned
      // earlier in this method.
      this.provideProgressServiceProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideProgressServiceFactory.create(kodeinRepositoryModule, provideUserServiceProvider, provideTracksRepositoryProvider, provideProjectsRepositoryProvider, provideSeasonsTracksRepositoryProvider));
      this.provideCurrentTrackRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideCurrentTrackRepositoryFactory.create(kodeinRepositoryModule, provideProgressServiceProvider));
      this.provideProjectSeasonsRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideProjectSeasonsRepositoryFactory.create(kodeinRepositoryModule));
      // Takes six repository providers. Each must already be assigned, which is why CurrentTrack
      // and ProjectSeasons come just before it.
      this.provideTrackFullInfoRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideTrackFullInfoRepositoryFactory.create(kodeinRepositoryModule, provideProjectsRepositoryProvider, provideTracksRepositoryProvider, provideSeasonsRepositoryProvider, provideCurrentTrackRepositoryProvider, provideProjectSeasonsRepositoryProvider, provideSeasonsTracksRepositoryProvider));
      this.provideFavouritesRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideFavouritesRepositoryFactory.create(kodeinRepositoryModule, provideAnalyticServiceProvider));
      this.provideImpressionsRepositoryProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideImpressionsRepositoryFactory.create(kodeinRepositoryModule));
      this.provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(navigationModule));
      // Wraps the shared PurchaseService. This same provider is read by the search component when
      // it builds FiltersHostViewModel.
      this.provideSubscriptionProvider = DoubleCheck.provider(KodeinRepositoryModule_ProvideSubscriptionProviderFactory.create(kodeinRepositoryModule, providePurchaseServiceProvider));
    }

    @Override
    public MobileSearchComponent.Factory mobileSearchComponent() {
      // Returns a new factory on every call. Each factory, and each component it creates, is bound
      // to this one parent.
      return new MobileSearchComponentFactory(applicationComponentImpl);
    }

    @Override
    public void inject(RootActivity rootActivity) {
      // Delegates to injectRootActivity; the three inject overloads are chosen by argument type at
      // compile time.
      injectRootActivity(rootActivity);
    }

    @Override
    public void inject(FilteredProjectsBone filteredProjectsBone) {
      injectFilteredProjectsBone(filteredProjectsBone);
    }

    @Override
    public void inject(AddEmailBone addEmailBone) {
      injectAddEmailBone(addEmailBone);
    }

    public final RootActivity injectRootActivity(RootActivity instance) {
      // RootActivity gets a fresh ClearFilters each time it is injected, all wrapping the one
      // shared FiltersHolder.
      RootActivity_MembersInjector.injectClearFilters(instance, clearFilters());
      return instance;
    }

    public final FilteredProjectsBone injectFilteredProjectsBone(FilteredProjectsBone instance) {
      // Every FilteredProjectsBone injected by this component receives the same repository
      // instance.
      FilteredProjectsBone_MembersInjector.injectFilteredProjectsRepository(instance, provideFilteredProjectsRepositoryProvider.get());
      return instance;
    }

    public final AddEmailBone injectAddEmailBone(AddEmailBone instance) {
      // Each AddEmailBone injection makes a new API interface via userApiInterface().
      AddEmailBone_MembersInjector.injectApiInterface(instance, userApiInterface());
      return instance;
    }
  }

  // Search-screen graph. Its providers are cached per child instance, while application-wide
  // objects are read from the parent. The parent has already run initialize when a child is
  // created, because the constructor calls it first.
  public static final class MobileSearchComponentImpl implements MobileSearchComponent {
    public final ApplicationComponentImpl applicationComponentImpl;

    public final MobileSearchComponentImpl mobileSearchComponentImpl = this;

    public Provider<FiltersApiInterface> provideFiltersRetrofitClientProvider;

    public Provider<FiltersRepository> provideFiltersRepositoryProvider;

    public Provider<GetFilters> provideGetFiltersUseCaseProvider;

    public Provider<GetFilteredProjectsCount> provideGetFilteredProjectsCountUseCaseProvider;

    public Provider<GetActiveFilters> provideGetActiveFiltersUseCaseProvider;

    public Provider<ApplyFilters> provideApplyFiltersUseCaseProvider;

    /**
     * Kept with its concrete type because the next provider wraps this exact object.
     */
    public FiltersHostViewModel_Factory filtersHostViewModelProvider;

    /**
     * Typed Provider<Object> only through a raw cast; its real contents are the assisted factory
     * placed in the map below.
     */
    public Provider<Object> factoryProvider;

    public Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

    /**
     * Maps a ViewModel class to its assisted factory; it holds exactly one entry.
     */
    public Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider;

    private MobileSearchComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        MobileSearchModule mobileSearchModuleParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      // The parent reference must be set before initialize, which reads the parent's provider
      // fields.
      initialize(mobileSearchModuleParam);

    }

    /**
     * The order matches dependencies. The repository needs the Retrofit client, the use cases need
     * the repository, the view-model factory needs the use cases, and the map needs the factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final MobileSearchModule mobileSearchModuleParam) {
      // Built on the parent's authenticated OkHttp client and config. It is a separate Retrofit
      // interface from the parent's filtered-projects client, but uses the same HTTP client
      // instance.
      this.provideFiltersRetrofitClientProvider = DoubleCheck.provider(MobileSearchModule_ProvideFiltersRetrofitClientFactory.create(mobileSearchModuleParam, applicationComponentImpl.provideOkHttpClientWithAuthenticatorProvider, applicationComponentImpl.provideConfigRepositoryProvider));
      this.provideFiltersRepositoryProvider = DoubleCheck.provider(MobileSearchModule_ProvideFiltersRepositoryFactory.create(mobileSearchModuleParam, provideFiltersRetrofitClientProvider));
      // GetFilters and the next use case share this child's single FiltersRepository and the
      // parent's unscoped ParseReleaseYears provider.
      this.provideGetFiltersUseCaseProvider = DoubleCheck.provider(MobileSearchModule_ProvideGetFiltersUseCaseFactory.create(mobileSearchModuleParam, provideFiltersRepositoryProvider, applicationComponentImpl.provideParseReleaseYearsProvider));
      this.provideGetFilteredProjectsCountUseCaseProvider = DoubleCheck.provider(MobileSearchModule_ProvideGetFilteredProjectsCountUseCaseFactory.create(mobileSearchModuleParam, provideFiltersRepositoryProvider, applicationComponentImpl.provideParseReleaseYearsProvider));
      // Reads the parent's FiltersHolder, so active filters reflect what ApplyFilters and
      // ClearFilters have written to that holder.
      this.provideGetActiveFiltersUseCaseProvider = DoubleCheck.provider(MobileSearchModule_ProvideGetActiveFiltersUseCaseFactory.create(mobileSearchModuleParam, applicationComponentImpl.provideFiltersHolderProvider));
      this.provideApplyFiltersUseCaseProvider = DoubleCheck.provider(MobileSearchModule_ProvideApplyFiltersUseCaseFactory.create(mobileSearchModuleParam, applicationComponentImpl.contextProvider, applicationComponentImpl.provideFiltersHolderProvider));
      // Not wrapped in DoubleCheck. It holds providers rather than objects, and each use case is
      // fetched only when a view model is created.
      this.filtersHostViewModelProvider = FiltersHostViewModel_Factory.create(applicationComponentImpl.contextProvider, applicationComponentImpl.provideSubscriptionProvider, provideGetFiltersUseCaseProvider, provideGetFilteredProjectsCountUseCaseProvider, provideGetActiveFiltersUseCaseProvider, provideApplyFiltersUseCaseProvider);
      // The raw cast lets the assisted factory sit in a Provider<Object>. The compiler does not
      // check these casts, so a type mismatch would only surface as a ClassCastException when the
      // map is read.
      this.factoryProvider = (Provider) FiltersHostViewModel_Factory_Impl.create(filtersHostViewModelProvider);
      // builder(1) sizes the map for its single entry. A lookup for any ViewModel class other than
      // FiltersHostViewModel finds nothing in this map.
      this.mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1).put(FiltersHostViewModel.class, ((Provider) (Provider) factoryProvider)).build();
      // SingleCheck caches the first result without a lock, so in single-threaded use each child
      // creates one InjectingSavedStateViewModelFactory. The second map argument is always empty
      // here.
      this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider, MapFactory.emptyMapProvider()));
    }

    @Override
    public void inject(FiltersHostFragment filtersHostFragment) {
      // Only FiltersHostFragment is injected by this child.
      injectFiltersHostFragment(filtersHostFragment);
    }

    public final FiltersHostFragment injectFiltersHostFragment(FiltersHostFragment instance) {
      // The fragment receives a Lazy. The factory is built on the fragment's first get() and then
      // returned unchanged; since the underlying provider is SingleCheck, fragments injected by
      // the same child share one instance.
      FiltersHostFragment_MembersInjector.injectAbstractViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
      return instance;
    }
  }
}
