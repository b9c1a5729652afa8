/*
 * Builds the application's dependency graph and hands out nested components. Application-wide
 * singletons live in this object's volatile fields. The activity, fragment, view-model and service
 * components are inner classes that reach those same fields through the enclosing instance.
 * HDAppBase creates one through builder(), and each component's inject methods then write the
 * shared singletons into the target, along with objects made per call such as AppRepository,
 * MainAdapter and MainViewModel. Singleton getters call one another while holding their own lock,
 * so the first injection that needs a value decides the order in which the singletons get built.
 */
package com.android.wopl.core;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import base.ActivityInjector;
import base.FragmentInjector;

import com.android.wopl.CommonActivityInjector;
import com.android.wopl.HDPlayer;
import com.android.wopl.HDPlayerInjector;
import com.android.wopl.Main;
import com.android.wopl.MainInjector;
import com.android.wopl.MainP;
import com.android.wopl.Settings;
import com.android.wopl.SettingsFragmentInjector;
import com.android.wopl.Splash;
import com.android.wopl.SplashInjector;
import com.android.wopl.data.db.AppDB;
import com.android.wopl.gcm.MessagingInjector;
import com.android.wopl.gcm.MessagingService;
import com.android.wopl.ui.CategoryActivity;
import com.android.wopl.ui.CountryActivity;
import com.android.wopl.ui.SearchActivity;
import com.android.wopl.ui.UpdateActivity;
import com.android.wopl.ui.main.MainViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import dao.FavoriteDao;

import di.DaoFactory;
import di.DatabaseFactory;
import di.GsonFactory;
import di.TrackerFactory;

import fragments.ContentFragment;
import fragments.ContentFragmentInjector;
import app.radio.FragmentRadio;
import fragments.FragmentRadioInjector;
import app.radio.FragmentVOD;
import fragments.FragmentVODInjector;
import app.radio.TvMainFragment;
import fragments.TvMainFragmentInjector;

import adapter.MainAdapter;
import main.MainViewModelKeyFactory;

import repository.ApiClient;
import repository.AppRepository;
import repository.NetworkClient;
import util.NetworkUtil;
import util.PlayerUtil;

import screens.CategoryActivityInjector;
import screens.CountryActivityInjector;
import screens.SearchActivityInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-wide dependency component. Singletons are created lazily with
 * double-checked locking on a sentinel placeholder.
 */
public final class AppComponent extends AppComponentBase {

  /**
   * Supplies the Context and Application object; the constructor sets it once and each getter that
   * needs a Context reads it.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Each singleton field starts as its own new o7.b_2 instance. While the field still holds an
   * o7.b_2 the value is unbuilt, and that same object is the monitor its getter locks on, so each
   * singleton has a separate lock. The fields are volatile so a thread that reads a built value
   * sees it fully constructed.
   */
  private volatile Object          gson = new o7.b_2();

  private volatile Object          playerUtil = new o7.b_2();

  private volatile Object          networkClient = new o7.b_2();

  private volatile Object          database = new o7.b_2();

  private volatile Object          networkUtil = new o7.b_2();

  private volatile Object          api = new o7.b_2();

  private volatile Object          tracker = new o7.b_2();

  /**
   * Only AppComponentBuilder.build() calls this, after checking that the module was set.
   */
  private AppComponent(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  /**
   * The returned builder needs applicationModule(...) before build(), or build() throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Double-checked lazy init. The unlocked read skips locking once the value is built. Inside the
   * lock the field is read again, because another thread may have built it while this one waited.
   * The method returns local, the instance just built or read, and does not re-read the field
   * after o7.a_2.a.
   */
  private Gson gson() {
    Object local = gson;
    if (local instanceof o7.b_2) {
      // Locks the placeholder held in local, not this, so only callers racing for this one value
      // wait on each other.
      synchronized (local) {
        local = gson;
        if (local instanceof o7.b_2) {
          local = GsonFactory.provideGson();
          gson = o7.a_2.a(gson, local);
        }
      }
    }
    return (Gson) local;
  }

  /**
   * gson() is called while networkUtil's lock is held and takes its own lock, so a first call here
   * builds Gson first if no other getter has.
   */
  private NetworkUtil networkUtil() {
    Object local = networkUtil;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = networkUtil;
        if (local instanceof o7.b_2) {
          local = new NetworkUtil(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), gson());
          networkUtil = o7.a_2.a(networkUtil, local);
        }
      }
    }
    return (NetworkUtil) local;
  }

  /**
   * Widest singleton. Arguments are evaluated left to right, so with nothing built a first call
   * builds Gson inside api(), then the ApiClient, then NetworkClient and NetworkUtil, which reuse
   * that Gson.
   */
  private PlayerUtil playerUtil() {
    Object local = playerUtil;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = playerUtil;
        if (local instanceof o7.b_2) {
          // api(), network() and networkUtil() are created inside this lock. None of them calls back
          // into playerUtil(); they only reach gson(), so the nesting cannot loop.
          local = new PlayerUtil(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), api(), network(), networkUtil());
          playerUtil = o7.a_2.a(playerUtil, local);
        }
      }
    }
    return (PlayerUtil) local;
  }

  /**
   * Shares one Gson with ApiClient and NetworkUtil; whichever of the three is built first creates
   * it.
   */
  private NetworkClient network() {
    Object local = networkClient;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = networkClient;
        if (local instanceof o7.b_2) {
          local = new NetworkClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), gson());
          networkClient = o7.a_2.a(networkClient, local);
        }
      }
    }
    return (NetworkClient) local;
  }

  /**
   * Built from the Context alone; the first dao() call is what triggers it.
   */
  private AppDB database() {
    Object local = database;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = database;
        if (local instanceof o7.b_2) {
          local = DatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          database = o7.a_2.a(database, local);
        }
      }
    }
    return (AppDB) local;
  }

  /**
   * Depends on network(), so building the Tracker may first build the NetworkClient and Gson, each
   * under its own lock.
   */
  private com.google.android.gms.analytics.Tracker tracker() {
    Object local = tracker;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = tracker;
        if (local instanceof o7.b_2) {
          local = TrackerFactory.provideTracker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), network());
          tracker = o7.a_2.a(tracker, local);
        }
      }
    }
    return (com.google.android.gms.analytics.Tracker) local;
  }

  /**
   * Not cached here: each call asks DaoFactory again and passes it the one cached AppDB, so
   * whether callers share a FavoriteDao rests on DaoFactory.
   */
  private FavoriteDao dao() {
    return DaoFactory.provideDao(database());
  }

  /**
   * Built from the Context and the shared Gson, like NetworkClient.
   */
  private ApiClient api() {
    Object local = api;
    if (local instanceof o7.b_2) {
      synchronized (local) {
        local = api;
        if (local instanceof o7.b_2) {
          local = new ApiClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), gson());
          api = o7.a_2.a(api, local);
        }
      }
    }
    return (ApiClient) local;
  }

  @Override
  public void injectApplication(HDApp hdApp) {
  }

  @Override
  public k7.b_2 c() {
    // A new builder per call. Each retained component it builds has its own retained lifecycle.
    return new ActivityRetainedCBuilder();
  }

  /**
   * Each call returns a new ServiceCBuilder; the service has to be passed to it before build().
   */
  @Override
  public k7.d_2 a() {
    return new ServiceCBuilder();
  }

  /**
   * One-shot holder for the module. applicationModule(...) rejects null through Dagger's
   * checkNotNull, which throws NullPointerException.
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationModule;

    private AppComponentBuilder() {
    }

    /**
     * The stored value is whatever Preconditions.checkNotNull returns for the given module.
     */
    public AppComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationModule(...) was never called. Calling build()
     * twice gives two AppComponents, each with its own set of singletons.
     */
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponent(applicationModule);
    }
  }

  /**
   * Takes no inputs; build() makes a new ActivityRetainedC on every call.
   */
  private final class ActivityRetainedCBuilder implements k7.b_2 {
    private ActivityRetainedCBuilder() {
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedC();
    }
  }

  /**
   * A non-static inner class, so it and its nested activity, fragment and view-model components
   * reach the application singletons through AppComponent.this. It adds only the retained
   * lifecycle, cached per instance.
   */
  private final class ActivityRetainedC extends ActivityRetainedComponentBase {
    private volatile Object          retainedLifecycle = new o7.b_2();

    private ActivityRetainedC() {
    }

    /**
     * Returns Object, and a() casts the result to ActivityRetainedLifecycle at each call.
     */
    private Object retainedLifecycle() {
      Object local = retainedLifecycle;
      if (local instanceof o7.b_2) {
        synchronized (local) {
          local = retainedLifecycle;
          if (local instanceof o7.b_2) {
            local = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            retainedLifecycle = o7.a_2.a(retainedLifecycle, local);
          }
        }
      }
      return local;
    }

    @Override
    public ActivityRetainedLifecycle a() {
      return (ActivityRetainedLifecycle) retainedLifecycle();
    }

    /**
     * Returns a new ActivityCBuilder on each call.
     */
    @Override
    public k7.a_2 b() {
      return new ActivityCBuilder();
    }

    /**
     * a(activity) must come before build(). A null activity is rejected by checkNotNull, and if
     * none was set build() throws IllegalStateException.
     */
    private final class ActivityCBuilder implements k7.a_2 {
      private Activity activity;

      @Override
      public ActivityCBuilder a(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public BaseActivityInjector build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl();
      }
    }

    /**
     * One class serves all nine activity types that BaseActivityInjector lists. Each injectX
     * method routes to a private helper that writes the shared singletons into the activity and,
     * where one is needed, a new AppRepository.
     */
    private final class ActivityCImpl extends BaseActivityInjector {

      private ActivityCImpl() {

      }

      /**
       * Returns a new FragmentCBuilder on each call. The fragment components it builds are inner
       * to this activity component and reuse its appRepository() and its view-model builder.
       */
      @Override
      public k7.c_2 k() {
        return new FragmentCBuilder();
      }

      /**
       * Each call passes l7.b_2.a the Application, the view-model key set and a new
       * ViewModelCBuilder.
       */
      private l7.a_2.c_2 viewModelComponentBuilder() {
        return l7.b_2.a(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), getViewModelKeys(), new ViewModelCBuilder());
      }

      /**
       * Not cached: each call constructs a new AppRepository over the shared NetworkClient, so no
       * two injections ever receive the same repository.
       */
      private AppRepository appRepository() {
        return new AppRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), network());
      }

      /**
       * Built again on each call as an immutable set holding a single key.
       */
      public Set<String> getViewModelKeys() {
        return ImmutableSet.of(MainViewModelKeyFactory.provide());
      }

      /**
       * Main gets the NetworkClient through the common injector, plus the repository, Tracker,
       * ApiClient, Gson and NetworkUtil. It gets no PlayerUtil or FavoriteDao.
       */
      private Main injectMainFields(Main main) {
        CommonActivityInjector.injectNetworkClient(main, network());
        MainInjector.injectAppRepository(main, appRepository());
        MainInjector.injectTracker(main, tracker());
        MainInjector.injectApiClient(main, api());
        MainInjector.injectGson(main, gson());
        MainInjector.injectNetworkUtil(main, networkUtil());
        return main;
      }

      /**
       * MainP and Settings receive only the shared NetworkClient.
       */
      private MainP injectMainPFields(MainP mainP) {
        CommonActivityInjector.injectNetworkClient(mainP, network());
        return mainP;
      }

      private Settings injectSettingsFields(Settings settings) {
        CommonActivityInjector.injectNetworkClient(settings, network());
        return settings;
      }

      /**
       * network() runs first, so the tracker() call two lines below finds the NetworkClient it
       * needs already built.
       */
      private HDPlayer injectHDPlayerFields(HDPlayer hDPlayer) {
        CommonActivityInjector.injectNetworkClient(hDPlayer, network());
        HDPlayerInjector.injectApiClient(hDPlayer, api());
        HDPlayerInjector.injectTracker(hDPlayer, tracker());
        return hDPlayer;
      }

      /**
       * CategoryActivity, CountryActivity and SearchActivity receive the same eight values in the
       * same order: the four base ActivityInjector fields, then Gson, PlayerUtil, NetworkUtil and
       * the FavoriteDao from dao().
       */
      private CategoryActivity injectCategoryActivityFields(CategoryActivity categoryActivity) {
        ActivityInjector.injectNetworkClient(categoryActivity, network());
        ActivityInjector.injectTracker(categoryActivity, tracker());
        ActivityInjector.injectApiClient(categoryActivity, api());
        ActivityInjector.injectAppRepository(categoryActivity, appRepository());
        CategoryActivityInjector.injectGson(categoryActivity, gson());
        // network() and api() were already called above, so a first playerUtil() here may still
        // build only NetworkUtil.
        CategoryActivityInjector.injectPlayerUtil(categoryActivity, playerUtil());
        CategoryActivityInjector.injectNetworkUtil(categoryActivity, networkUtil());
        CategoryActivityInjector.injectFavoriteDao(categoryActivity, dao());
        return categoryActivity;
      }

      private CountryActivity injectCountryActivityFields(CountryActivity countryActivity) {
        ActivityInjector.injectNetworkClient(countryActivity, network());
        ActivityInjector.injectTracker(countryActivity, tracker());
        ActivityInjector.injectApiClient(countryActivity, api());
        ActivityInjector.injectAppRepository(countryActivity, appRepository());
        CountryActivityInjector.injectGson(countryActivity, gson());
        CountryActivityInjector.injectPlayerUtil(countryActivity, playerUtil());
        CountryActivityInjector.injectNetworkUtil(countryActivity, networkUtil());
        CountryActivityInjector.injectFavoriteDao(countryActivity, dao());
        return countryActivity;
      }

      private SearchActivity injectSearchActivityFields(SearchActivity searchActivity) {
        ActivityInjector.injectNetworkClient(searchActivity, network());
        ActivityInjector.injectTracker(searchActivity, tracker());
        ActivityInjector.injectApiClient(searchActivity, api());
        ActivityInjector.injectAppRepository(searchActivity, appRepository());
        SearchActivityInjector.injectGson(searchActivity, gson());
        SearchActivityInjector.injectPlayerUtil(searchActivity, playerUtil());
        SearchActivityInjector.injectNetworkUtil(searchActivity, networkUtil());
        SearchActivityInjector.injectFavoriteDao(searchActivity, dao());
        return searchActivity;
      }

      /**
       * network() is passed twice, once to each injector, and both receive the one cached
       * NetworkClient.
       */
      private Splash injectSplashFields(Splash splash) {
        CommonActivityInjector.injectNetworkClient(splash, network());
        SplashInjector.injectNetworkClient(splash, network());
        SplashInjector.injectApiClient(splash, api());
        SplashInjector.injectTracker(splash, tracker());
        SplashInjector.injectNetworkUtil(splash, networkUtil());
        return splash;
      }

      /**
       * Receives only the four base ActivityInjector fields.
       */
      private UpdateActivity injectUpdateActivityFields(UpdateActivity updateActivity) {
        ActivityInjector.injectNetworkClient(updateActivity, network());
        ActivityInjector.injectTracker(updateActivity, tracker());
        ActivityInjector.injectApiClient(updateActivity, api());
        ActivityInjector.injectAppRepository(updateActivity, appRepository());
        return updateActivity;
      }

      /**
       * Each public inject method ignores the helper's return value; the helpers return their
       * argument only so calls can chain.
       */
      @Override
      public void injectSplash(Splash arg0) {
        injectSplashFields(arg0);
      }

      @Override
      public void injectCountryActivity(CountryActivity arg0) {
        injectCountryActivityFields(arg0);
      }

      @Override
      public void injectMain(Main arg0) {
        injectMainFields(arg0);
      }

      @Override
      public void injectUpdateActivity(UpdateActivity arg0) {
        injectUpdateActivityFields(arg0);
      }

      @Override
      public void injectSearchActivity(SearchActivity arg0) {
        injectSearchActivityFields(arg0);
      }

      @Override
      public void injectHDPlayer(HDPlayer arg0) {
        injectHDPlayerFields(arg0);
      }

      @Override
      public void injectSettings(Settings arg0) {
        injectSettingsFields(arg0);
      }

      @Override
      public void injectCategoryActivity(CategoryActivity arg0) {
        injectCategoryActivityFields(arg0);
      }

      @Override
      public void injectMainP(MainP arg0) {
        injectMainPFields(arg0);
      }

      /**
       * Each call builds a new view-model builder chain; FragmentCImpl.a() delegates here.
       */
      @Override
      public l7.a_2.c_2 a() {
        return viewModelComponentBuilder();
      }

      /**
       * a(fragment) must come before build(); null is rejected, and if no fragment was set build()
       * throws IllegalStateException.
       */
      private final class FragmentCBuilder implements k7.c_2 {
        private Fragment fragment;

        @Override
        public FragmentCBuilder a(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl();
        }
      }

      /**
       * Inner to ActivityCImpl, so it reaches both the activity's appRepository() and the
       * application singletons.
       */
      private final class FragmentCImpl extends FragmentComponentBase {

        private FragmentCImpl() {

        }

        /**
         * A new MainAdapter per injection, wrapping the shared ApiClient.
         */
        private MainAdapter mainAdapter() {
          return new MainAdapter(api());
        }

        /**
         * Delegates to the enclosing activity component, so fragments build view models with the
         * same application and key set as their activity.
         */
        @Override
        public l7.a_2.c_2 a() {
          return ActivityCImpl.this.a();
        }

        @Override
        public void injectTvMainFragment(TvMainFragment arg0) {
          injectTvMainFragmentFields(arg0);
        }

        @Override
        public void injectFragmentVOD(FragmentVOD arg0) {
          injectFragmentVODFields(arg0);
        }

        @Override
        public void injectSettingsFragment(Settings.SettingsFragment arg0) {
          injectSettingsFragmentFields(arg0);
        }

        @Override
        public void injectFragmentRadio(FragmentRadio arg0) {
          injectFragmentRadioFields(arg0);
        }

        @Override
        public void injectContentFragment(ContentFragment arg0) {
          injectContentFragmentFields(arg0);
        }

        /**
         * Settings.SettingsFragment receives only the shared NetworkClient.
         */
        private Settings.SettingsFragment injectSettingsFragmentFields(Settings.SettingsFragment settingsFragment) {
          SettingsFragmentInjector.injectNetworkClient(settingsFragment, network());
          return settingsFragment;
        }

        /**
         * TvMainFragment, FragmentRadio and FragmentVOD receive identical sets. ContentFragment
         * gets the same set minus the MainAdapter.
         */
        private TvMainFragment injectTvMainFragmentFields(TvMainFragment tvMainFragment) {
          FragmentInjector.injectNetworkClient(tvMainFragment, network());
          FragmentInjector.injectTracker(tvMainFragment, tracker());
          FragmentInjector.injectApiClient(tvMainFragment, api());
          // ActivityCImpl.this names the enclosing activity component, and each call still
          // constructs a new AppRepository for this fragment.
          FragmentInjector.injectAppRepository(tvMainFragment, ActivityCImpl.this.appRepository());
          TvMainFragmentInjector.injectPlayerUtil(tvMainFragment, playerUtil());
          TvMainFragmentInjector.injectNetworkUtil(tvMainFragment, networkUtil());
          TvMainFragmentInjector.injectGson(tvMainFragment, gson());
          TvMainFragmentInjector.injectMainAdapter(tvMainFragment, mainAdapter());
          TvMainFragmentInjector.injectFavoriteDao(tvMainFragment, dao());
          return tvMainFragment;
        }

        private FragmentRadio injectFragmentRadioFields(FragmentRadio fragmentRadio) {
          FragmentInjector.injectNetworkClient(fragmentRadio, network());
          FragmentInjector.injectTracker(fragmentRadio, tracker());
          FragmentInjector.injectApiClient(fragmentRadio, api());
          FragmentInjector.injectAppRepository(fragmentRadio, ActivityCImpl.this.appRepository());
          FragmentRadioInjector.injectPlayerUtil(fragmentRadio, playerUtil());
          FragmentRadioInjector.injectNetworkUtil(fragmentRadio, networkUtil());
          FragmentRadioInjector.injectGson(fragmentRadio, gson());
          FragmentRadioInjector.injectMainAdapter(fragmentRadio, mainAdapter());
          FragmentRadioInjector.injectFavoriteDao(fragmentRadio, dao());
          return fragmentRadio;
        }

        private FragmentVOD injectFragmentVODFields(FragmentVOD fragmentVOD) {
          FragmentInjector.injectNetworkClient(fragmentVOD, network());
          FragmentInjector.injectTracker(fragmentVOD, tracker());
          FragmentInjector.injectApiClient(fragmentVOD, api());
          FragmentInjector.injectAppRepository(fragmentVOD, ActivityCImpl.this.appRepository());
          FragmentVODInjector.injectPlayerUtil(fragmentVOD, playerUtil());
          FragmentVODInjector.injectNetworkUtil(fragmentVOD, networkUtil());
          FragmentVODInjector.injectGson(fragmentVOD, gson());
          FragmentVODInjector.injectMainAdapter(fragmentVOD, mainAdapter());
          FragmentVODInjector.injectFavoriteDao(fragmentVOD, dao());
          return fragmentVOD;
        }

        private ContentFragment injectContentFragmentFields(ContentFragment contentFragment) {
          FragmentInjector.injectNetworkClient(contentFragment, network());
          FragmentInjector.injectTracker(contentFragment, tracker());
          FragmentInjector.injectApiClient(contentFragment, api());
          FragmentInjector.injectAppRepository(contentFragment, ActivityCImpl.this.appRepository());
          // The order differs from the other fragments, with FavoriteDao before PlayerUtil. dao()
          // and playerUtil() build unrelated singletons, so the order only changes which one is
          // built first.
          ContentFragmentInjector.injectGson(contentFragment, gson());
          ContentFragmentInjector.injectFavoriteDao(contentFragment, dao());
          ContentFragmentInjector.injectPlayerUtil(contentFragment, playerUtil());
          ContentFragmentInjector.injectNetworkUtil(contentFragment, networkUtil());
          return contentFragment;
        }
      }
    }

    /**
     * The handle is required: a null handle throws from checkNotNull, and if no handle was set
     * build() throws IllegalStateException.
     */
    private final class ViewModelCBuilder implements k7.e_2 {
      private SavedStateHandle handle;

      @Override
      public ViewModelCBuilder a(SavedStateHandle handle) {
        this.handle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBase build() {
        Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
        return new ViewModelCImpl();
      }
    }

    /**
     * Keeps one SwitchingProvider per instance, created on the first a() call without a lock.
     * Racing first calls may each create one; a provider holds only its id, so they all behave the
     * same.
     */
    private final class ViewModelCImpl extends ViewModelComponentBase {
      private volatile Provider<MainViewModel> mainViewModelProvider;

      /**
       * Makes a new MainViewModel on each call, over whatever FavoriteDao dao() returns.
       */
      private MainViewModel mainViewModel() {
        return new MainViewModel(dao());
      }

      /**
       * The map key is the view model's class name written as a literal. The raw (Provider) cast
       * lets a Provider<MainViewModel> go into a Map of Provider<ViewModel>.
       */
      @Override
      public Map<String, Provider<ViewModel>> a() {
        return ImmutableMap.of("com.android.wopl.ui.main.MainViewModel", (Provider) mainViewModelProvider());
      }

      private Provider<MainViewModel> mainViewModelProvider() {
        Provider<MainViewModel> local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          mainViewModelProvider = local;
        }
        return local;
      }

      // Creates a new instance on every get(); id 0 is the only known view model.
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Only id 0 is handled; any other id, for example 1, throws an AssertionError that
          // carries that id.
          if (id != 0) {
            throw new AssertionError(id);
          }
          return (T) mainViewModel();
        }
      }
    }
  }

  /**
   * a(service) must come before build(); null is rejected, and if no service was set build()
   * throws IllegalStateException.
   */
  private final class ServiceCBuilder implements k7.d_2 {
    private Service service;

    @Override
    public ServiceCBuilder a(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  /**
   * One implementation handles the three service types that ServiceComponentBase joins.
   */
  private final class ServiceCImpl extends ServiceComponentBase {

    private ServiceCImpl() {

    }

    /**
     * AudioService gets NetworkClient, ApiClient and NetworkUtil. MessagingService and
     * HDPlayerService get no NetworkUtil, and only HDPlayerService also gets the Tracker.
     */
    private AudioService injectAudioServiceFields(AudioService audioService) {
      AudioServiceInjector.injectNetworkClient(audioService, network());
      AudioServiceInjector.injectApiClient(audioService, api());
      AudioServiceInjector.injectNetworkUtil(audioService, networkUtil());
      return audioService;
    }

    private MessagingService injectMessagingServiceFields(MessagingService messagingService) {
      MessagingInjector.injectApiClient(messagingService, api());
      MessagingInjector.injectNetworkClient(messagingService, network());
      return messagingService;
    }

    private HDPlayerService injectHDPlayerServiceFields(HDPlayerService hDPlayerService) {
      HDPlayerServiceInjector.injectApiClient(hDPlayerService, api());
      HDPlayerServiceInjector.injectNetworkClient(hDPlayerService, network());
      HDPlayerServiceInjector.injectTracker(hDPlayerService, tracker());
      return hDPlayerService;
    }

    /**
     * Each public inject method routes to its helper and ignores the returned service.
     */
    @Override
    public void injectHDPlayerService(HDPlayerService arg0) {
      injectHDPlayerServiceFields(arg0);
    }

    @Override
    public void injectMessagingService(MessagingService arg0) {
      injectMessagingServiceFields(arg0);
    }

    @Override
    public void injectAudioService(AudioService arg0) {
      injectAudioServiceFields(arg0);
    }
  }
}
