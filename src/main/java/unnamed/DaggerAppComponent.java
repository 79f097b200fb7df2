/*
 * Builds the application's dependency graph and hands its parts to the Application, activities and
 * fragments. DaggerAppComponentBuilder must be given an Application before build(); the
 * constructor then runs initialize(), which assigns every shared provider in an order where each
 * one is created after the providers it takes as arguments. The Application receives a
 * DispatchingAndroidInjector over a map of 35 activity classes, each mapped to a provider that
 * returns a fresh per-activity builder. Each activity or fragment Impl copies what its builder
 * holds, creates presenters and factories on demand, and reads shared singletons through
 * DaggerAppComponent.this. Screens built on view models all receive one ViewModelFactory, made
 * from a map of 22 view-model classes.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dalrelio.boonounou.BooNounouApplication;
import com.dalrelio.boonounou.data.http.api.AlertService;
import com.dalrelio.boonounou.data.http.api.ChildrenService;
import com.dalrelio.boonounou.data.http.api.MenuService;
import com.dalrelio.boonounou.data.http.api.UserService;
import com.dalrelio.boonounou.ui.screen.addevent.AddEventActivity;
import com.dalrelio.boonounou.ui.screen.alert.AlertActivity;
import com.dalrelio.boonounou.ui.screen.archive.ArchiveActivity;
import com.dalrelio.boonounou.ui.screen.archive.ArchiveBillActivity;
import com.dalrelio.boonounou.ui.screen.archive.ArchiveSearchActivity;
import com.dalrelio.boonounou.ui.screen.archive.ArchiveSelectedChildActivity;
import com.dalrelio.boonounou.ui.screen.archive.PDFArchiveActivity;
import com.dalrelio.boonounou.ui.screen.billing.ChildBillingActivity;
import com.dalrelio.boonounou.ui.screen.billing.PDFBillingActivity;
import com.dalrelio.boonounou.ui.screen.child.ChildActivity;
import com.dalrelio.boonounou.ui.screen.child.timeline.TimelineFragment;
import com.dalrelio.boonounou.ui.screen.connect.ConnectActivity;
import com.dalrelio.boonounou.ui.screen.createUser.CreateUserActivity;
import com.dalrelio.boonounou.ui.screen.createchild.CreateChildActivity;
import com.dalrelio.boonounou.ui.screen.createcustomevent.CreateCustomEventActivity;
import com.dalrelio.boonounou.ui.screen.createplanning.CreatePlanningActivity;
import com.dalrelio.boonounou.ui.screen.daynote.DayNoteActivity;
import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityExchangeMessageActivity;
import com.dalrelio.boonounou.ui.screen.disponibility.NannyDisponibilityManagementFragment;
import com.dalrelio.boonounou.ui.screen.forgottenpassword.ForgotPasswordActivity;
import com.dalrelio.boonounou.ui.screen.groupedevent.GroupedEventActivity;
import com.dalrelio.boonounou.ui.screen.groupedmessage.GroupedMessageActivity;
import com.dalrelio.boonounou.ui.screen.home.MainActivity;
import com.dalrelio.boonounou.ui.screen.multiuser.MamActivity;
import com.dalrelio.boonounou.ui.screen.nannyholidays.NannyHolidaysActivity;
import com.dalrelio.boonounou.ui.screen.personnalbook.AddPersonnalBookActivity;
import com.dalrelio.boonounou.ui.screen.personnalbook.PersonnalBookActivity;
import com.dalrelio.boonounou.ui.screen.presence.PresenceActivity;
import com.dalrelio.boonounou.ui.screen.presence.specialpresence.SpecialPresenceActivity;
import com.dalrelio.boonounou.ui.screen.presenceissuemanagement.PresenceIssueManagementActivity;
import com.dalrelio.boonounou.ui.screen.profil.ProfilActivity;
import com.dalrelio.boonounou.ui.screen.profil.fragment.supply.ChildProfilSupplyFragment;
import com.dalrelio.boonounou.ui.screen.resume.ResumeActivity;
import com.dalrelio.boonounou.ui.screen.search.SearchActivity;
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityMam;
import com.dalrelio.boonounou.ui.screen.subscription.SubscriptionActivityNanny;
import com.dalrelio.boonounou.ui.screen.supply.SupplyActivity;
import com.dalrelio.boonounou.ui.screen.wizard.WizardActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Every field below is public and is assigned once, inside initialize(). Apart from
 * DaggerAppComponentBuilder, the nested builder and Impl classes are inner (non-static) classes,
 * so they read the shared providers through DaggerAppComponent.this instead of taking them as
 * constructor arguments.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Value of the ConnectActivity entry in the activity map. Each get() returns a new
   * ConnectActivitySubcomponentBuilder, whose Impl injects notification and click-listener
   * factories, preferences, tracking and a presenter.
   */
  public Provider<ConnectActivitySubcomponent.Builder> connectActivitySubcomponentFactory;

  /**
   * Leads to WizardActivitySubcomponentImpl, which injects only the shared preferences. The wizard
   * builder has no module to default.
   */
  public Provider<WizardActivitySubcomponent.Builder> wizardActivitySubcomponentFactory;

  /**
   * Leads to the forgot-password Impl, whose presenter gets the view, the tracking manager and the
   * user repository, but not the preferences.
   */
  public Provider<ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentFactory;

  /**
   * Create-user entry. Its presenter takes the same four inputs as the connect presenter: view,
   * tracking, user repository and preferences.
   */
  public Provider<CreateUserActivitySubcomponent.Builder> createUserActivitySubcomponentFactory;

  /**
   * Main entry. Its Impl also builds a fragment injector over the fifteen fragment providers held
   * on this component, and it injects no notification factory.
   */
  public Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactory;

  /**
   * Presence entry. Its presenter draws on the child repository and the child selector instead of
   * the user repository.
   */
  public Provider<PresenceActivitySubcomponent.Builder> presenceActivitySubcomponentFactory;

  /**
   * Alert entry. Its Impl injects only the shared ViewModelFactory.
   */
  public Provider<AlertActivitySubcomponent.Builder> alertActivitySubcomponentFactory;

  /**
   * Special-presence entry, wired like the presence screen but through its own
   * SpecialPresenceModule and presenter.
   */
  public Provider<SpecialPresenceActivitySubcomponent.Builder>
      specialPresenceActivitySubcomponentFactory;

  /**
   * Child entry. Its presenter takes no shared singleton, only the module and the child view, and
   * the Impl adds a fragment injector of fifteen entries.
   */
  public Provider<ChildActivitySubcomponent.Builder> childActivitySubcomponentFactory;

  /**
   * Grouped-event entry. Its Impl owns one extra fragment provider, for GroupedPictureBottomSheet,
   * so its fragment map has sixteen entries.
   */
  public Provider<GroupedEventActivitySubcomponent.Builder> groupedEventActivitySubcomponentFactory;

  /**
   * Create-child entry. Its presenter receives the child selector in addition to tracking, the
   * user repository and preferences.
   */
  public Provider<CreateChildActivitySubcomponent.Builder> createChildActivitySubcomponentFactory;

  /**
   * Profile entry. Its Impl owns six extra fragment providers, which with the shared fifteen give
   * a fragment map of 21 entries.
   */
  public Provider<ProfilActivitySubcomponent.Builder> profilActivitySubcomponentFactory;

  /**
   * Search entry; the Impl injects only the ViewModelFactory.
   */
  public Provider<SearchActivitySubcomponent.Builder> searchActivitySubcomponentFactory;

  /**
   * Resume entry. It injects the shared child selector as well as the ViewModelFactory.
   */
  public Provider<ResumeActivitySubcomponent.Builder> resumeActivitySubcomponentFactory;

  /**
   * Presence-issue entry. Its builder defaults a PresenceIssueModule, whose name does not follow
   * the activity's name.
   */
  public Provider<PresenceIssueManagementActivitySubcomponent.Builder>
      presenceIssueManagementActivitySubcomponentFactory;

  /**
   * Day-note entry. Its presenter takes only tracking and the child repository besides its module
   * and view.
   */
  public Provider<DayNoteActivitySubcomponent.Builder> dayNoteActivitySubcomponentFactory;

  /**
   * Add-event entry. Its presenter has the longest argument list here: the activity itself, its
   * view and five shared services.
   */
  public Provider<AddEventActivitySubcomponent.Builder> addEventActivitySubcomponentFactory;

  /**
   * Create-planning entry. Its presenter takes only the view and the tracking manager.
   */
  public Provider<CreatePlanningActivitySubcomponent.Builder>
      createPlanningActivitySubcomponentFactory;

  /**
   * Grouped-message entry; ViewModelFactory only.
   */
  public Provider<GroupedMessageActivitySubcomponent.Builder>
      groupedMessageActivitySubcomponentFactory;

  /**
   * Child-billing entry. Its Impl adds thirteen billing fragment providers to the shared fifteen,
   * for 28 map entries.
   */
  public Provider<ChildBillingActivitySubcomponent.Builder> childBillingActivitySubcomponentFactory;

  /**
   * Nanny-holidays entry. Its Impl adds a NannyHolidaysFragment provider, for 16 map entries.
   */
  public Provider<NannyHolidaysActivitySubcomponent.Builder> nannyHolidaysActivitySubcomponentFactory;

  /**
   * PDF-billing entry. It injects a fragment injector over the shared fifteen entries plus the
   * ViewModelFactory.
   */
  public Provider<PDFBillingActivitySubcomponent.Builder> pdfBillingActivitySubcomponentFactory;

  /**
   * Archive entry. Like the next three archive screens, its Impl injects only the
   * ViewModelFactory.
   */
  public Provider<ArchiveActivitySubcomponent.Builder> archiveActivitySubcomponentFactory;

  public Provider<ArchiveSelectedChildActivitySubcomponent.Builder>
      archiveSelectedChildActivitySubcomponentFactory;

  public Provider<ArchiveSearchActivitySubcomponent.Builder> archiveSearchActivitySubcomponentFactory;

  public Provider<ArchiveBillActivitySubcomponent.Builder> archiveBillActivitySubcomponentFactory;

  /**
   * PDF-archive entry, shaped like PDF billing: a fifteen-entry fragment map and the
   * ViewModelFactory.
   */
  public Provider<PDFArchiveActivitySubcomponent.Builder> pdfArchiveActivitySubcomponentFactory;

  /**
   * Mam entry. Its Impl owns two extra fragment providers, MamFusionFragment and
   * MamDialogFragment, for 17 map entries.
   */
  public Provider<MamActivitySubcomponent.Builder> mamActivitySubcomponentFactory;

  /**
   * Availability-exchange entry; ViewModelFactory only.
   */
  public Provider<NannyDisponibilityExchangeMessageActivitySubcomponent.Builder>
      nannyDisponibilityExchangeMessageActivitySubcomponentFactory;

  /**
   * The two subscription entries each lead to an Impl that injects only the ViewModelFactory.
   */
  public Provider<SubscriptionActivityNannySubcomponent.Builder>
      subscriptionActivityNannySubcomponentFactory;

  public Provider<SubscriptionActivityMamSubcomponent.Builder>
      subscriptionActivityMamSubcomponentFactory;

  /**
   * Custom-event entry; ViewModelFactory only, with no module.
   */
  public Provider<CreateCustomEventActivitySubcomponent.Builder>
      createCustomEventActivitySubcomponentFactory;

  /**
   * Supply entry. Its Impl owns a SupplySheetFragment provider that is separate from the one the
   * profile Impl registers under the same fragment class.
   */
  public Provider<SupplyActivitySubcomponent.Builder> supplyActivitySubcomponentFactory;

  /**
   * PersonnalBook entry. It injects the child selector, a fifteen-entry fragment injector and the
   * ViewModelFactory.
   */
  public Provider<PersonnalBookActivitySubcomponent.Builder> personnalBookActivitySubcomponentFactory;

  /**
   * AddPersonnalBook entry. It injects the child selector and the ViewModelFactory, with no
   * fragment injector.
   */
  public Provider<AddPersonnalBookActivitySubcomponent.Builder>
      addPersonnalBookActivitySubcomponentFactory;

  /**
   * Wraps the Application handed to the builder. It is assigned before the preferences, tracking
   * and context providers because each of them takes it as an argument.
   */
  public Provider<Application> application;

  /**
   * One shared preferences object: DoubleCheck keeps the first result, so every screen, presenter
   * and view model that receives preferences gets the same instance.
   */
  public Provider<BooNounouPreferences> booNounouPreferences;

  /**
   * Shared tracking manager, cached by DoubleCheck like the preferences and passed to most
   * presenters and to several view models.
   */
  public Provider<TrackingManager> trackingManager;

  /**
   * One Interceptor shared by the user, children, alert and menu service providers. All four
   * receive this provider, so it must be assigned before any of them.
   */
  public Provider<Interceptor> interceptor;

  /**
   * Built from the module and the interceptor, and cached. userRepository takes it as an argument,
   * so it is assigned first.
   */
  public Provider<UserService> userService;

  /**
   * Shared child selector. It is injected directly into the resume, PersonnalBook,
   * AddPersonnalBook and child-list screens, and it is passed to several presenters and view
   * models.
   */
  public Provider<ChildSelector> childSelector;

  /**
   * Holds a UserRemoteRepository built from userService and childSelector, so both of those must
   * be assigned before it. Cached, so the connect, create-user, main and other presenters share
   * one repository.
   */
  public Provider<UserRemoteRepository> userRepository;

  /**
   * Fragment builder providers are kept on the outer component rather than on an activity Impl, so
   * every activity Impl that builds a fragment map registers the same fifteen objects. A fragment
   * added here is injectable under an activity only if that activity's map also puts it.
   */
  public Provider<ChildListFragmentSubcomponent.Builder> childListFragmentSubcomponentFactory;

  /**
   * Timeline fragment. Its presenter receives the fragment itself, its view, tracking, the child
   * and user repositories, preferences and the child selector.
   */
  public Provider<TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentFactory;

  /**
   * Presence sheet. Its presenter takes the fragment as its last argument, after tracking, the
   * user repository and preferences.
   */
  public Provider<PresenceSheetFragmentSubcomponent.Builder> presenceSheetFragmentSubcomponentFactory;

  /**
   * Other-presence fragment. Its Impl injects only a presenter, with no notification or
   * click-listener factory.
   */
  public Provider<OtherPresenceFragmentSubcomponent.Builder> otherPresenceFragmentSubcomponentFactory;

  /**
   * Planning fragment. It uses providePlanningPresenter and providePlanningView on PlanningModule
   * instead of the providePresenter and provideView names the other modules use.
   */
  public Provider<PlanningFragmentSubcomponent.Builder> planningFragmentSubcomponentFactory;

  /**
   * Availability-management fragment. This provider and the ones that follow, up to
   * addMenuBottomSheet, lead to Impls that inject only the ViewModelFactory.
   */
  public Provider<NannyDisponibilityManagementFragmentSubcomponent.Builder>
      nannyDisponibilityManagementFragmentSubcomponentFactory;

  public Provider<AccountManagementFragmentSubcomponent.Builder>
      accountManagementFragmentSubcomponentFactory;

  public Provider<EditNannyAvailabilitySheetSubcomponent.Builder>
      editNannyAvailabilitySheetSubcomponentFactory;

  public Provider<ChildMessageFragmentSubcomponent.Builder> childMessageFragmentSubcomponentFactory;

  public Provider<ChildEventFragmentSubcomponent.Builder> childEventFragmentSubcomponentFactory;

  public Provider<ShowPictureBottomSheetFragmentSubcomponent.Builder>
      showPictureBottomSheetFragmentSubcomponentFactory;

  public Provider<AddMamAssmatFragmentSubcomponent.Builder> addMamAssmatFragmentSubcomponentFactory;

  public Provider<ChildMedicalFragmentSubcomponent.Builder> childMedicalFragmentSubcomponentFactory;

  public Provider<MenuManagementFragmentSubcomponent.Builder>
      menuManagementFragmentSubcomponentFactory;

  public Provider<AddMenuBottomSheetFragmentSubcomponent.Builder>
      addMenuBottomSheetFragmentSubcomponentFactory;

  /**
   * Second service built on the shared interceptor. childRepository depends on it, so it is
   * assigned just before that field.
   */
  public Provider<ChildrenService> childrenService;

  /**
   * Shared, cached child repository. It is read by the billing, grouped-event, health, detail and
   * event view models and by the presence, day-note, timeline and other presenters.
   */
  public Provider<ChildRepository> childRepository;

  /**
   * Cached: DoubleCheck means the view-model map hands out the same BillingViewModel on every
   * lookup for the life of this component.
   */
  public Provider<BillingViewModel> billingViewModel;

  /**
   * Context obtained from the application through the module. It is assigned after
   * billingViewModel, which does not use it, and before groupedEventViewModel, which does.
   */
  public Provider<Context> context;

  /**
   * Cached like billingViewModel, and built from context, tracking, the child and user
   * repositories and preferences.
   */
  public Provider<GroupedEventViewModel> groupedEventViewModel;

  /**
   * Third service on the shared interceptor. alertRepository wraps it and is the only field that
   * reads it.
   */
  public Provider<AlertService> alertService;

  /**
   * Cached alert repository. It is passed to the alert, alert-list and nanny-availability view
   * models.
   */
  public Provider<AlertRepository> alertRepository;

  /**
   * Stored as the factory type itself, not as a Provider passed through DoubleCheck.provider like the fields around
   * it. It still goes into the view-model map in the same way.
   */
  public AlertViewModelProvider_Factory alertViewModel;

  /**
   * Cached; built from context, the child and user repositories and preferences.
   */
  public Provider<ChildHealthViewModel> childHealthViewModel;

  /**
   * Cached. It is a different map key from holidaysViewModel, which is an uncached factory over
   * the child repository and the child selector.
   */
  public Provider<NannyHolidayViewModel> nannyHolidayViewModel;

  /**
   * Cached. It is the one view model that takes both the user and the alert repositories.
   */
  public Provider<NannyAvailabilityViewModel> nannyAvailabilityViewModel;

  /**
   * Bare factory with no DoubleCheck, so each lookup calls the factory's own get(); nothing on
   * this component keeps the result.
   */
  public NewsletterViewModelProvider_Factory newsletterViewModel;

  /**
   * Bare factory, not cached here. It is built from six inputs, the most of any view model.
   */
  public ResumeViewModelProvider_Factory resumeViewModel;

  /**
   * Bare factory over the user repository, preferences and tracking.
   */
  public AccountViewModelProvider_Factory accountViewModel;

  /**
   * Cached; built from the user and child repositories, preferences and context.
   */
  public Provider<ChildDetailViewModel> childDetailViewModel;

  /**
   * Bare factory. It receives both repositories, tracking, the child selector, preferences and
   * context.
   */
  public ChildEventViewModelProvider_Factory childEventViewModel;

  /**
   * Bare factory over context, the child repository, tracking and preferences.
   */
  public PictureViewModelProvider_Factory pictureViewModel;

  /**
   * Cached; built from context, the user repository and preferences.
   */
  public Provider<MamAssistantViewModel> mamAssistantViewModel;

  /**
   * Bare factory with the same three inputs as mamAssistantViewModel, but without the DoubleCheck
   * wrapper.
   */
  public ChildSelectionViewModelProvider_Factory childSelectionViewModel;

  /**
   * Cached; takes only the user and child repositories.
   */
  public Provider<EventViewModel> eventViewModel;

  /**
   * Bare factory that depends on the child repository alone.
   */
  public SupplyViewModelProvider_Factory supplyViewModel;

  /**
   * Bare factory over the user repository, tracking, preferences, the child repository and the
   * child selector.
   */
  public ChildSessionViewModelProvider_Factory childSessionViewModel;

  /**
   * Bare factory over the child repository and the child selector.
   */
  public HolidaysViewModelProvider_Factory holidaysViewModel;

  /**
   * Bare factory; the TimelineViewModel key in the map.
   */
  public TimelineViewModelProvider_Factory timelineViewModel;

  /**
   * Bare factory that depends only on the alert repository.
   */
  public AlertListViewModelProvider_Factory alertListViewModel;

  /**
   * Fourth and last service on the shared interceptor. It is read only by menuRepository.
   */
  public Provider<MenuService> menuService;

  /**
   * Cached menu repository, used only by menuViewModel.
   */
  public Provider<MenuRepository> menuRepository;

  /**
   * Cached; built from the menu repository, preferences and tracking.
   */
  public Provider<MenuViewModel> menuViewModel;

  /**
   * Bare factory over context, the user repository and preferences. It is the last view model
   * assigned before the map is built.
   */
  public NannyNoteViewModelProvider_Factory nannyNoteViewModel;

  /**
   * Provider of the map from each of the 22 view-model classes to its provider. The values are
   * either the cached DoubleCheck providers or the bare factories, taken exactly as the fields
   * above hold them.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every activity and fragment that receives a ViewModelFactory shares one instance
   * for the component's lifetime. It is assigned last because it wraps the map provider.
   */
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * build() calls this after it has checked that application is set and has defaulted appModule.
   * initialize() reads both builder fields.
   */
  public DaggerAppComponent(DaggerAppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component: set the Application on the returned builder, then call
   * build().
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponentBuilder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call, because dispatchingAndroidInjectorOf()
   * rebuilds the 35-entry activity map every time. Returns the same instance it was given.
   */
  public final BooNounouApplication injectBooNounouApplication(BooNounouApplication instance) {
    // Hands the application the activity injector. From then on, activities are served through the
    // map of per-activity builder providers.
    ApplicationInjector.inject(instance, dispatchingAndroidInjectorOf());
    return instance;
  }

  /**
   * Interface entry point; it delegates to the helper and ignores the instance the helper returns.
   */
  @Override
  public void inject(BooNounouApplication instance) {
    injectBooNounouApplication(instance);
  }

  /**
   * Wraps the freshly built activity map. The injector looks up the runtime class of each activity
   * it is asked to inject, so activities missing from the map cannot be injected through it.
   */
  public final DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOf() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
  }

  /**
   * Keys are concrete activity classes, and values are the provider fields set in initialize().
   * Calling this before initialize() has run would store null values.
   */
  public final Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfInjectorFactoryOf() {
    // The 35 given here matches the 35 put calls below and sizes the map up front. Adding an
    // activity means adding a put and, to keep the size exact, raising this number.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(35);
    mapBuilder.put(ConnectActivity.class, connectActivitySubcomponentFactory);
    mapBuilder.put(WizardActivity.class, wizardActivitySubcomponentFactory);
    mapBuilder.put(ForgotPasswordActivity.class, forgotPasswordActivitySubcomponentFactory);
    mapBuilder.put(CreateUserActivity.class, createUserActivitySubcomponentFactory);
    mapBuilder.put(MainActivity.class, mainActivitySubcomponentFactory);
    mapBuilder.put(PresenceActivity.class, presenceActivitySubcomponentFactory);
    mapBuilder.put(AlertActivity.class, alertActivitySubcomponentFactory);
    mapBuilder.put(SpecialPresenceActivity.class, specialPresenceActivitySubcomponentFactory);
    mapBuilder.put(ChildActivity.class, childActivitySubcomponentFactory);
    mapBuilder.put(GroupedEventActivity.class, groupedEventActivitySubcomponentFactory);
    mapBuilder.put(CreateChildActivity.class, createChildActivitySubcomponentFactory);
    mapBuilder.put(ProfilActivity.class, profilActivitySubcomponentFactory);
    mapBuilder.put(SearchActivity.class, searchActivitySubcomponentFactory);
    mapBuilder.put(ResumeActivity.class, resumeActivitySubcomponentFactory);
    mapBuilder.put(
        PresenceIssueManagementActivity.class, presenceIssueManagementActivitySubcomponentFactory);
    mapBuilder.put(DayNoteActivity.class, dayNoteActivitySubcomponentFactory);
    mapBuilder.put(AddEventActivity.class, addEventActivitySubcomponentFactory);
    mapBuilder.put(CreatePlanningActivity.class, createPlanningActivitySubcomponentFactory);
    mapBuilder.put(GroupedMessageActivity.class, groupedMessageActivitySubcomponentFactory);
    mapBuilder.put(ChildBillingActivity.class, childBillingActivitySubcomponentFactory);
    mapBuilder.put(NannyHolidaysActivity.class, nannyHolidaysActivitySubcomponentFactory);
    mapBuilder.put(PDFBillingActivity.class, pdfBillingActivitySubcomponentFactory);
    mapBuilder.put(ArchiveActivity.class, archiveActivitySubcomponentFactory);
    mapBuilder.put(
        ArchiveSelectedChildActivity.class, archiveSelectedChildActivitySubcomponentFactory);
    mapBuilder.put(ArchiveSearchActivity.class, archiveSearchActivitySubcomponentFactory);
    mapBuilder.put(ArchiveBillActivity.class, archiveBillActivitySubcomponentFactory);
    mapBuilder.put(PDFArchiveActivity.class, pdfArchiveActivitySubcomponentFactory);
    mapBuilder.put(MamActivity.class, mamActivitySubcomponentFactory);
    mapBuilder.put(
        NannyDisponibilityExchangeMessageActivity.class,
        nannyDisponibilityExchangeMessageActivitySubcomponentFactory);
    mapBuilder.put(SubscriptionActivityNanny.class, subscriptionActivityNannySubcomponentFactory);
    mapBuilder.put(SubscriptionActivityMam.class, subscriptionActivityMamSubcomponentFactory);
    mapBuilder.put(CreateCustomEventActivity.class, createCustomEventActivitySubcomponentFactory);
    mapBuilder.put(SupplyActivity.class, supplyActivitySubcomponentFactory);
    mapBuilder.put(PersonnalBookActivity.class, personnalBookActivitySubcomponentFactory);
    mapBuilder.put(AddPersonnalBookActivity.class, addPersonnalBookActivitySubcomponentFactory);
    // The built map has 35 entries; a subclass of a listed activity is a different key and gets no
    // entry.
    return mapBuilder.build();
  }

  /**
   * Order matters in this method. Each DoubleCheck provider is created from fields assigned
   * earlier in it, and a field read before its assignment would still be null and would be passed
   * as null into create().
   */
  public final void initialize(DaggerAppComponentBuilder builder) {
    // The anonymous provider holds no state. Each get() allocates a new builder, so filling one
    // builder with an activity cannot affect a later injection.
    this.connectActivitySubcomponentFactory =
        new Provider<ConnectActivitySubcomponent.Builder>() {
          @Override
          public ConnectActivitySubcomponent.Builder get() {
            // The builder is an inner-class instance tied to this component, which is how the Impl
            // it builds later reaches trackingManager, userRepository and the other shared
            // providers.
            return new ConnectActivitySubcomponentBuilder();
          }
        };
    // Same uncached pattern: one new wizard builder per get().
    this.wizardActivitySubcomponentFactory =
        new Provider<WizardActivitySubcomponent.Builder>() {
          @Override
          public WizardActivitySubcomponent.Builder get() {
            return new WizardActivitySubcomponentBuilder();
          }
        };
    this.forgotPasswordActivitySubcomponentFactory =
        new Provider<ForgotPasswordActivitySubcomponent.Builder>() {
          @Override
          public ForgotPasswordActivitySubcomponent.Builder get() {
            return new ForgotPasswordActivitySubcomponentBuilder();
          }
        };
    this.createUserActivitySubcomponentFactory =
        new Provider<CreateUserActivitySubcomponent.Builder>() {
          @Override
          public CreateUserActivitySubcomponent.Builder get() {
            return new CreateUserActivitySubcomponentBuilder();
          }
        };
    // The main builder created here later defaults a MainModule when b() runs.
    this.mainActivitySubcomponentFactory =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.presenceActivitySubcomponentFactory =
        new Provider<PresenceActivitySubcomponent.Builder>() {
          @Override
          public PresenceActivitySubcomponent.Builder get() {
            return new PresenceActivitySubcomponentBuilder();
          }
        };
    this.alertActivitySubcomponentFactory =
        new Provider<AlertActivitySubcomponent.Builder>() {
          @Override
          public AlertActivitySubcomponent.Builder get() {
            return new AlertActivitySubcomponentBuilder();
          }
        };
    this.specialPresenceActivitySubcomponentFactory =
        new Provider<SpecialPresenceActivitySubcomponent.Builder>() {
          @Override
          public SpecialPresenceActivitySubcomponent.Builder get() {
            return new SpecialPresenceActivitySubcomponentBuilder();
          }
        };
    this.childActivitySubcomponentFactory =
        new Provider<ChildActivitySubcomponent.Builder>() {
          @Override
          public ChildActivitySubcomponent.Builder get() {
            return new ChildActivitySubcomponentBuilder();
          }
        };
    this.groupedEventActivitySubcomponentFactory =
        new Provider<GroupedEventActivitySubcomponent.Builder>() {
          @Override
          public GroupedEventActivitySubcomponent.Builder get() {
            return new GroupedEventActivitySubcomponentBuilder();
          }
        };
    this.createChildActivitySubcomponentFactory =
        new Provider<CreateChildActivitySubcomponent.Builder>() {
          @Override
          public CreateChildActivitySubcomponent.Builder get() {
            return new CreateChildActivitySubcomponentBuilder();
          }
        };
    this.profilActivitySubcomponentFactory =
        new Provider<ProfilActivitySubcomponent.Builder>() {
          @Override
          public ProfilActivitySubcomponent.Builder get() {
            return new ProfilActivitySubcomponentBuilder();
          }
        };
    this.searchActivitySubcomponentFactory =
        new Provider<SearchActivitySubcomponent.Builder>() {
          @Override
          public SearchActivitySubcomponent.Builder get() {
            return new SearchActivitySubcomponentBuilder();
          }
        };
    this.resumeActivitySubcomponentFactory =
        new Provider<ResumeActivitySubcomponent.Builder>() {
          @Override
          public ResumeActivitySubcomponent.Builder get() {
            return new ResumeActivitySubcomponentBuilder();
          }
        };
    // The builder returned here defaults a PresenceIssueModule, not one named after the activity.
    this.presenceIssueManagementActivitySubcomponentFactory =
        new Provider<PresenceIssueManagementActivitySubcomponent.Builder>() {
          @Override
          public PresenceIssueManagementActivitySubcomponent.Builder get() {
            return new PresenceIssueManagementActivitySubcomponentBuilder();
          }
        };
    this.dayNoteActivitySubcomponentFactory =
        new Provider<DayNoteActivitySubcomponent.Builder>() {
          @Override
          public DayNoteActivitySubcomponent.Builder get() {
            return new DayNoteActivitySubcomponentBuilder();
          }
        };
    this.addEventActivitySubcomponentFactory =
        new Provider<AddEventActivitySubcomponent.Builder>() {
          @Override
          public AddEventActivitySubcomponent.Builder get() {
            return new AddEventActivitySubcomponentBuilder();
          }
        };
    this.createPlanningActivitySubcomponentFactory =
        new Provider<CreatePlanningActivitySubcomponent.Builder>() {
          @Override
          public CreatePlanningActivitySubcomponent.Builder get() {
            return new CreatePlanningActivitySubcomponentBuilder();
          }
        };
    this.groupedMessageActivitySubcomponentFactory =
        new Provider<GroupedMessageActivitySubcomponent.Builder>() {
          @Override
          public GroupedMessageActivitySubcomponent.Builder get() {
            return new GroupedMessageActivitySubcomponentBuilder();
          }
        };
    // Each child-billing builder leads to an Impl that creates its own thirteen billing fragment
    // providers, so two child-billing screens do not share those provider objects.
    this.childBillingActivitySubcomponentFactory =
        new Provider<ChildBillingActivitySubcomponent.Builder>() {
          @Override
          public ChildBillingActivitySubcomponent.Builder get() {
            return new ChildBillingActivitySubcomponentBuilder();
          }
        };
    this.nannyHolidaysActivitySubcomponentFactory =
        new Provider<NannyHolidaysActivitySubcomponent.Builder>() {
          @Override
          public NannyHolidaysActivitySubcomponent.Builder get() {
            return new NannyHolidaysActivitySubcomponentBuilder();
          }
        };
    this.pdfBillingActivitySubcomponentFactory =
        new Provider<PDFBillingActivitySubcomponent.Builder>() {
          @Override
          public PDFBillingActivitySubcomponent.Builder get() {
            return new PDFBillingActivitySubcomponentBuilder();
          }
        };
    this.archiveActivitySubcomponentFactory =
        new Provider<ArchiveActivitySubcomponent.Builder>() {
          @Override
          public ArchiveActivitySubcomponent.Builder get() {
            return new ArchiveActivitySubcomponentBuilder();
          }
        };
    this.archiveSelectedChildActivitySubcomponentFactory =
        new Provider<ArchiveSelectedChildActivitySubcomponent.Builder>() {
          @Override
          public ArchiveSelectedChildActivitySubcomponent.Builder get() {
            return new ArchiveSelectedChildActivitySubcomponentBuilder();
          }
        };
    this.archiveSearchActivitySubcomponentFactory =
        new Provider<ArchiveSearchActivitySubcomponent.Builder>() {
          @Override
          public ArchiveSearchActivitySubcomponent.Builder get() {
            return new ArchiveSearchActivitySubcomponentBuilder();
          }
        };
    this.archiveBillActivitySubcomponentFactory =
        new Provider<ArchiveBillActivitySubcomponent.Builder>() {
          @Override
          public ArchiveBillActivitySubcomponent.Builder get() {
            return new ArchiveBillActivitySubcomponentBuilder();
          }
        };
    this.pdfArchiveActivitySubcomponentFactory =
        new Provider<PDFArchiveActivitySubcomponent.Builder>() {
          @Override
          public PDFArchiveActivitySubcomponent.Builder get() {
            return new PDFArchiveActivitySubcomponentBuilder();
          }
        };
    // As with billing, each Mam Impl creates its own two fragment providers in its own
    // initialize().
    this.mamActivitySubcomponentFactory =
        new Provider<MamActivitySubcomponent.Builder>() {
          @Override
          public MamActivitySubcomponent.Builder get() {
            return new MamActivitySubcomponentBuilder();
          }
        };
    this.nannyDisponibilityExchangeMessageActivitySubcomponentFactory =
        new Provider<NannyDisponibilityExchangeMessageActivitySubcomponent.Builder>() {
          @Override
          public NannyDisponibilityExchangeMessageActivitySubcomponent.Builder get() {
            return new NannyDisponibilityExchangeMessageActivitySubcomponentBuilder();
          }
        };
    this.subscriptionActivityNannySubcomponentFactory =
        new Provider<SubscriptionActivityNannySubcomponent.Builder>() {
          @Override
          public SubscriptionActivityNannySubcomponent.Builder get() {
            return new SubscriptionActivityNannySubcomponentBuilder();
          }
        };
    this.subscriptionActivityMamSubcomponentFactory =
        new Provider<SubscriptionActivityMamSubcomponent.Builder>() {
          @Override
          public SubscriptionActivityMamSubcomponent.Builder get() {
            return new SubscriptionActivityMamSubcomponentBuilder();
          }
        };
    this.createCustomEventActivitySubcomponentFactory =
        new Provider<CreateCustomEventActivitySubcomponent.Builder>() {
          @Override
          public CreateCustomEventActivitySubcomponent.Builder get() {
            return new CreateCustomEventActivitySubcomponentBuilder();
          }
        };
    this.supplyActivitySubcomponentFactory =
        new Provider<SupplyActivitySubcomponent.Builder>() {
          @Override
          public SupplyActivitySubcomponent.Builder get() {
            return new SupplyActivitySubcomponentBuilder();
          }
        };
    this.personnalBookActivitySubcomponentFactory =
        new Provider<PersonnalBookActivitySubcomponent.Builder>() {
          @Override
          public PersonnalBookActivitySubcomponent.Builder get() {
            return new PersonnalBookActivitySubcomponentBuilder();
          }
        };
    this.addPersonnalBookActivitySubcomponentFactory =
        new Provider<AddPersonnalBookActivitySubcomponent.Builder>() {
          @Override
          public AddPersonnalBookActivitySubcomponent.Builder get() {
            return new AddPersonnalBookActivitySubcomponentBuilder();
          }
        };
    // InstanceFactory gives back the same Application on every get(), so it needs no DoubleCheck;
    // this field must come first because the next providers take it.
    this.application = InstanceFactory.create(builder.application);
    // Preferences are built from the module and the application and cached, so later get() calls
    // return the first instance.
    this.booNounouPreferences =
        DoubleCheck.provider(PreferencesModule_ProvideFactory.create(builder.appModule, application));
    // Tracking manager, built from the same two inputs and cached.
    this.trackingManager =
        DoubleCheck.provider(TrackingModule_ProvideFactory.create(builder.appModule, application));
    // The interceptor needs only the module. It is assigned before userService, the first provider
    // that takes it.
    this.interceptor = DoubleCheck.provider(InterceptorModule_ProvideFactory.create(builder.appModule));
    // Depends on interceptor, which is already assigned just above.
    this.userService =
        DoubleCheck.provider(UserServiceModule_ProvideFactory.create(builder.appModule, interceptor));
    // Needs only the module. It must come before userRepository, which takes it.
    this.childSelector = DoubleCheck.provider(ChildSelectorModule_ProvideFactory.create(builder.appModule));
    // Last of the user-side chain: module, service and selector all have to be set before this
    // call.
    this.userRepository =
        DoubleCheck.provider(
            UserRepositoryModule_ProvideFactory.create(
                builder.appModule, userService, childSelector));
    // The fragment providers are not read anywhere in this method, only later when an activity
    // Impl builds its fragment map. Their place among the service providers therefore does not
    // change any create() argument.
    this.childListFragmentSubcomponentFactory =
        new Provider<ChildListFragmentSubcomponent.Builder>() {
          @Override
          public ChildListFragmentSubcomponent.Builder get() {
            return new ChildListFragmentSubcomponentBuilder();
          }
        };
    // Same pattern: a new timeline builder per get(), which defaults a TimelineListModule when b()
    // runs.
    this.timelineFragmentSubcomponentFactory =
        new Provider<TimelineFragmentSubcomponent.Builder>() {
          @Override
          public TimelineFragmentSubcomponent.Builder get() {
            return new TimelineFragmentSubcomponentBuilder();
          }
        };
    this.presenceSheetFragmentSubcomponentFactory =
        new Provider<PresenceSheetFragmentSubcomponent.Builder>() {
          @Override
          public PresenceSheetFragmentSubcomponent.Builder get() {
            return new PresenceSheetFragmentSubcomponentBuilder();
          }
        };
    this.otherPresenceFragmentSubcomponentFactory =
        new Provider<OtherPresenceFragmentSubcomponent.Builder>() {
          @Override
          public OtherPresenceFragmentSubcomponent.Builder get() {
            return new OtherPresenceFragmentSubcomponentBuilder();
          }
        };
    this.planningFragmentSubcomponentFactory =
        new Provider<PlanningFragmentSubcomponent.Builder>() {
          @Override
          public PlanningFragmentSubcomponent.Builder get() {
            return new PlanningFragmentSubcomponentBuilder();
          }
        };
    // From here to addMenuBottomSheet, the builders carry no module and their Impls inject only
    // the ViewModelFactory.
    this.nannyDisponibilityManagementFragmentSubcomponentFactory =
        new Provider<NannyDisponibilityManagementFragmentSubcomponent.Builder>() {
          @Override
          public NannyDisponibilityManagementFragmentSubcomponent.Builder get() {
            return new NannyDisponibilityManagementFragmentSubcomponentBuilder();
          }
        };
    this.accountManagementFragmentSubcomponentFactory =
        new Provider<AccountManagementFragmentSubcomponent.Builder>() {
          @Override
          public AccountManagementFragmentSubcomponent.Builder get() {
            return new AccountManagementFragmentSubcomponentBuilder();
          }
        };
    this.editNannyAvailabilitySheetSubcomponentFactory =
        new Provider<EditNannyAvailabilitySheetSubcomponent.Builder>() {
          @Override
          public EditNannyAvailabilitySheetSubcomponent.Builder get() {
            return new EditNannyAvailabilitySheetSubcomponentBuilder();
          }
        };
    this.childMessageFragmentSubcomponentFactory =
        new Provider<ChildMessageFragmentSubcomponent.Builder>() {
          @Override
          public ChildMessageFragmentSubcomponent.Builder get() {
            return new ChildMessageFragmentSubcomponentBuilder();
          }
        };
    this.childEventFragmentSubcomponentFactory =
        new Provider<ChildEventFragmentSubcomponent.Builder>() {
          @Override
          public ChildEventFragmentSubcomponent.Builder get() {
            return new ChildEventFragmentSubcomponentBuilder();
          }
        };
    this.showPictureBottomSheetFragmentSubcomponentFactory =
        new Provider<ShowPictureBottomSheetFragmentSubcomponent.Builder>() {
          @Override
          public ShowPictureBottomSheetFragmentSubcomponent.Builder get() {
            return new ShowPictureBottomSheetFragmentSubcomponentBuilder();
          }
        };
    this.addMamAssmatFragmentSubcomponentFactory =
        new Provider<AddMamAssmatFragmentSubcomponent.Builder>() {
          @Override
          public AddMamAssmatFragmentSubcomponent.Builder get() {
            return new AddMamAssmatFragmentSubcomponentBuilder();
          }
        };
    this.childMedicalFragmentSubcomponentFactory =
        new Provider<ChildMedicalFragmentSubcomponent.Builder>() {
          @Override
          public ChildMedicalFragmentSubcomponent.Builder get() {
            return new ChildMedicalFragmentSubcomponentBuilder();
          }
        };
    this.menuManagementFragmentSubcomponentFactory =
        new Provider<MenuManagementFragmentSubcomponent.Builder>() {
          @Override
          public MenuManagementFragmentSubcomponent.Builder get() {
            return new MenuManagementFragmentSubcomponentBuilder();
          }
        };
    this.addMenuBottomSheetFragmentSubcomponentFactory =
        new Provider<AddMenuBottomSheetFragmentSubcomponent.Builder>() {
          @Override
          public AddMenuBottomSheetFragmentSubcomponent.Builder get() {
            return new AddMenuBottomSheetFragmentSubcomponentBuilder();
          }
        };
    // Children service on the shared interceptor, placed after the fragment providers but before
    // childRepository, which needs it.
    this.childrenService =
        DoubleCheck.provider(ChildrenServiceModule_ProvideFactory.create(builder.appModule, interceptor));
    // Depends on childrenService; every view model and presenter that takes the child repository
    // is built after this line.
    this.childRepository =
        DoubleCheck.provider(ChildRepositoryModule_ProvideFactory.create(builder.appModule, childrenService));
    // First view model; it needs only childRepository, which is now set.
    this.billingViewModel = DoubleCheck.provider(BillingViewModelProvider_Factory.create(childRepository));
    // Context must exist before groupedEventViewModel, the first view model that takes it.
    this.context = DoubleCheck.provider(ContextModule_ProvideFactory.create(builder.appModule, application));
    // Its five inputs are all assigned above by this point: context, trackingManager,
    // childRepository, userRepository and booNounouPreferences.
    this.groupedEventViewModel =
        DoubleCheck.provider(
            GroupedEventViewModelProvider_Factory.create(
                context, trackingManager, childRepository, userRepository, booNounouPreferences));
    // Alert service on the shared interceptor. It comes before alertRepository and the alert view
    // models.
    this.alertService =
        DoubleCheck.provider(AlertServiceModule_ProvideFactory.create(builder.appModule, interceptor));
    // Alert repository over alertService; alertViewModel and nannyAvailabilityViewModel are built
    // after it.
    this.alertRepository =
        DoubleCheck.provider(AlertRepositoryModule_ProvideFactory.create(builder.appModule, alertService));
    // Not wrapped in DoubleCheck.provider, unlike the view models just above and below it.
    this.alertViewModel =
        AlertViewModelProvider_Factory.create(context, trackingManager, alertRepository);
    // Cached health view model; childRepository, userRepository and preferences were all set
    // earlier.
    this.childHealthViewModel =
        DoubleCheck.provider(
            ChildHealthViewModelProvider_Factory.create(
                context, childRepository, userRepository, booNounouPreferences));
    // Cached; takes context, the user repository and preferences.
    this.nannyHolidayViewModel =
        DoubleCheck.provider(
            NannyHolidayViewModelProvider_Factory.create(
                context, userRepository, booNounouPreferences));
    // Needs alertRepository, which is why it comes after the alert chain.
    this.nannyAvailabilityViewModel =
        DoubleCheck.provider(
            NannyAvailabilityViewModelProvider_Factory.create(
                context, userRepository, alertRepository, booNounouPreferences));
    // Held as the factory type, not passed through DoubleCheck.provider.
    this.newsletterViewModel =
        NewsletterViewModelProvider_Factory.create(context, userRepository, booNounouPreferences);
    // A separate binding from timelineViewModel at 756. ResumeViewModel and TimelineViewModel
    // are distinct keys in the map.
    this.resumeViewModel =
        ResumeViewModelProvider_Factory.create(
            childRepository,
            userRepository,
            booNounouPreferences,
            trackingManager,
            childSelector,
            context);
    // Bare factory; the map will call its get() on every lookup.
    this.accountViewModel =
        AccountViewModelProvider_Factory.create(
            userRepository, booNounouPreferences, trackingManager);
    // Cached child-detail view model; note the argument order here, repositories before context.
    this.childDetailViewModel =
        DoubleCheck.provider(
            ChildDetailViewModelProvider_Factory.create(
                userRepository, childRepository, booNounouPreferences, context));
    // Bare factory over six inputs, all assigned earlier in this method.
    this.childEventViewModel =
        ChildEventViewModelProvider_Factory.create(
            context,
            childRepository,
            trackingManager,
            childSelector,
            userRepository,
            booNounouPreferences);
    // Bare factory, built from context, the child repository, tracking and preferences.
    this.pictureViewModel =
        PictureViewModelProvider_Factory.create(
            context, childRepository, trackingManager, booNounouPreferences);
    // Cached; same three inputs as childSelectionViewModel below, which is not cached.
    this.mamAssistantViewModel =
        DoubleCheck.provider(
            MamAssistantViewModelProvider_Factory.create(
                context, userRepository, booNounouPreferences));
    // Bare factory; three inputs, no DoubleCheck.
    this.childSelectionViewModel =
        ChildSelectionViewModelProvider_Factory.create(
            context, userRepository, booNounouPreferences);
    // Cached; only the two repositories.
    this.eventViewModel =
        DoubleCheck.provider(EventViewModelProvider_Factory.create(userRepository, childRepository));
    // Bare factory depending only on childRepository.
    this.supplyViewModel = SupplyViewModelProvider_Factory.create(childRepository);
    // Bare factory; its five inputs include the child selector and tracking.
    this.childSessionViewModel =
        ChildSessionViewModelProvider_Factory.create(
            userRepository, trackingManager, booNounouPreferences, childRepository, childSelector);
    // Bare factory; unrelated to the cached nannyHolidayViewModel despite the similar name.
    this.holidaysViewModel =
        HolidaysViewModelProvider_Factory.create(childRepository, childSelector);
    // Separate from resumeViewModel. Both are registered in the map under their own classes.
    this.timelineViewModel =
        TimelineViewModelProvider_Factory.create(
            context, userRepository, booNounouPreferences, trackingManager, childRepository);
    // Bare factory over alertRepository alone.
    this.alertListViewModel = AlertListViewModelProvider_Factory.create(alertRepository);
    // Menu service is created late, but only menuRepository reads it, so its position just before
    // that field is all that matters.
    this.menuService =
        DoubleCheck.provider(MenuServiceModule_ProvideFactory.create(builder.appModule, interceptor));
    // Needs menuService from the line above.
    this.menuRepository =
        DoubleCheck.provider(MenuRepositoryModule_ProvideFactory.create(builder.appModule, menuService));
    // Cached; needs menuRepository, so it follows it.
    this.menuViewModel =
        DoubleCheck.provider(
            MenuViewModelProvider_Factory.create(
                menuRepository, booNounouPreferences, trackingManager));
    // Last view model; the map below reads every view-model field, so all of them must be assigned
    // before this point.
    this.nannyNoteViewModel =
        NannyNoteViewModelProvider_Factory.create(context, userRepository, booNounouPreferences);
    // The 22 matches the 22 put calls below and sizes the map up front.
    MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(22);
    // Each key is the view-model class a screen asks the factory for, and the value is the
    // provider that produces it; a view model left out here cannot be supplied through this map.
    mapBuilder.put(BillingViewModel.class, billingViewModel);
    mapBuilder.put(GroupedEventViewModel.class, groupedEventViewModel);
    mapBuilder.put(AlertViewModel.class, alertViewModel);
    mapBuilder.put(ChildHealthViewModel.class, childHealthViewModel);
    mapBuilder.put(NannyHolidayViewModel.class, nannyHolidayViewModel);
    mapBuilder.put(NannyAvailabilityViewModel.class, nannyAvailabilityViewModel);
    // Bare factories go in unchanged, so a lookup for NewsletterViewModel runs the factory, while
    // a lookup for a DoubleCheck-wrapped class returns the cached object.
    mapBuilder.put(NewsletterViewModel.class, newsletterViewModel);
    // ResumeViewModel and TimelineViewModel are separate keys with separate factories, and each
    // has its own input list.
    mapBuilder.put(ResumeViewModel.class, resumeViewModel);
    mapBuilder.put(AccountViewModel.class, accountViewModel);
    mapBuilder.put(ChildDetailViewModel.class, childDetailViewModel);
    mapBuilder.put(ChildEventViewModel.class, childEventViewModel);
    mapBuilder.put(PictureViewModel.class, pictureViewModel);
    mapBuilder.put(MamAssistantViewModel.class, mamAssistantViewModel);
    mapBuilder.put(ChildSelectionViewModel.class, childSelectionViewModel);
    mapBuilder.put(EventViewModel.class, eventViewModel);
    mapBuilder.put(SupplyViewModel.class, supplyViewModel);
    mapBuilder.put(ChildSessionViewModel.class, childSessionViewModel);
    mapBuilder.put(HolidaysViewModel.class, holidaysViewModel);
    mapBuilder.put(TimelineViewModel.class, timelineViewModel);
    mapBuilder.put(AlertListViewModel.class, alertListViewModel);
    mapBuilder.put(MenuViewModel.class, menuViewModel);
    // Twenty-second and last entry; it matches the count given to the builder.
    mapBuilder.put(NannyNoteViewModel.class, nannyNoteViewModel);
    // The built map provider is stored so viewModelFactoryProvider can be created from it on the
    // next line.
    this.mapOfClassOfAndProviderOfViewModelProvider = mapBuilder.build();
    // Last assignment in initialize(): the factory provider wraps the completed map and is cached,
    // so every screen gets the same factory.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactoryModule_ProvideFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Static, unlike the other builders, because it exists before any component instance. It holds
   * only the module and the Application until build() copies them into the component.
   */
  public static final class DaggerAppComponentBuilder implements AppComponent.Builder {
    /**
     * No setter for it is shown here. It stays null unless assigned directly, and build() then
     * creates a default AppModule.
     */
    public AppModule appModule;

    /**
     * Required: build() refuses to proceed while this is null.
     */
    public Application application;

    public DaggerAppComponentBuilder() {}

    /**
     * A missing module is filled in, but a missing Application is an error. The check order means
     * the module default is applied even when the Application check then throws.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Thrown when application(...) was never called; the message names android.app.Application
      // through its canonical class name.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the component constructor, which reads both fields in initialize().
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this so calls can be chained. Preconditions.checkNotNull is applied to the argument before it is stored.
     */
    @Override
    public DaggerAppComponentBuilder application(Application application) {
      // A null argument makes checkNotNull throw, so the field can only stay null when this method
      // is never called, and build() reports that case as IllegalStateException.
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }

  /**
   * Collects the ConnectActivity and an optional module; b() validates them and builds the Impl
   * that performs the injection.
   */
  public final class ConnectActivitySubcomponentBuilder
      extends ConnectActivitySubcomponent.Builder {
    /**
     * Null unless set directly; b() replaces null with a new ConnectModule.
     */
    public ConnectModule module;

    /**
     * Set only through c(), which rejects null.
     */
    public ConnectActivity activity;

    public ConnectActivitySubcomponentBuilder() {}

    /**
     * Defaults the module, then throws IllegalStateException if c() was never given an activity,
     * so the Impl below always has a non-null activity.
     */
    @Override
    public ConnectActivitySubcomponent b() {
      if (module == null) {
        this.module = new ConnectModule();
      }
      if (activity == null) {
        throw new IllegalStateException(ConnectActivity.class.getCanonicalName() + " must be set");
      }
      return new ConnectActivitySubcomponentImpl(this);
    }

    /**
     * Stores the activity after a null check. A second call overwrites the first, because the
     * field is simply replaced.
     */
    @Override
    public void c(ConnectActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Holds the module and activity copied from the builder and creates everything the connect
   * screen needs each time a provider method is called; nothing is cached on this object.
   */
  public final class ConnectActivitySubcomponentImpl implements ConnectActivitySubcomponent {
    public ConnectModule module;

    public ConnectActivity activity;

    public ConnectActivitySubcomponentImpl(ConnectActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Calls the module with the stored activity on every invocation; injectConnectActivity reaches
     * it twice, once directly and once through notificationFactory().
     */
    public final ClickListenerFactory clickListenerFactory() {
      return ConnectModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    /**
     * Builds its own click-listener factory through clickListenerFactory(), so the object passed
     * here comes from a separate module call from the one injected into the activity, unless the
     * module itself returns a shared one.
     */
    public final NotificationFactory notificationFactory() {
      return ConnectModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Combines a newly provided view with three cached singletons from the outer component.
     */
    public final ConnectPresenter connectPresenter() {
      return ConnectModule_ProvidePresenterFactory.providePresenter(
          module,
          connectView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get());
    }

    /**
     * The view comes from the module and the stored activity.
     */
    public final ConnectView connectView() {
      return ConnectModule_ProvideViewFactory.provideView(module, activity);
    }

    /**
     * Copies builder state once. The builder is not kept afterwards.
     */
    public final void initialize(ConnectActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    /**
     * Delegates to the typed inject method and ignores the returned instance.
     */
    @Override
    public void a(ConnectActivity instance) {
      injectConnectActivity(instance);
    }

    /**
     * Sets five members on the activity. The presenter is created last, after the shared
     * preferences and tracking objects have been handed over.
     */
    public final ConnectActivity injectConnectActivity(ConnectActivity instance) {
      ConnectActivityInjector.injectNotificationFactory(instance, notificationFactory());
      ConnectActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      ConnectActivityInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      ConnectActivityInjector.injectTrackingManager(
          instance, DaggerAppComponent.this.trackingManager.get());
      ConnectActivityInjector.injectPresenter(instance, connectPresenter());
      return instance;
    }
  }

  /**
   * Carries only the activity, because the wizard screen needs no module.
   */
  public final class WizardActivitySubcomponentBuilder extends WizardActivitySubcomponent.Builder {
    public WizardActivity activity;

    public WizardActivitySubcomponentBuilder() {}

    /**
     * No module to default; the only check is for the activity.
     */
    @Override
    public WizardActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(WizardActivity.class.getCanonicalName() + " must be set");
      }
      return new WizardActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store; later calls replace the stored activity.
     */
    @Override
    public void c(WizardActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * The constructor ignores its builder, because nothing injected here depends on the activity
   * instance.
   */
  public final class WizardActivitySubcomponentImpl implements WizardActivitySubcomponent {
    public WizardActivitySubcomponentImpl(WizardActivitySubcomponentBuilder builder) {}

    @Override
    public void a(WizardActivity instance) {
      injectWizardActivity(instance);
    }

    /**
     * The only member set is the shared preferences, read from the outer component's cached
     * provider.
     */
    public final WizardActivity injectWizardActivity(WizardActivity instance) {
      WizardActivityInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      return instance;
    }
  }

  /**
   * Same shape as the connect builder, with a ForgotPasswordModule default.
   */
  public final class ForgotPasswordActivitySubcomponentBuilder
      extends ForgotPasswordActivitySubcomponent.Builder {
    public ForgotPasswordModule module;

    public ForgotPasswordActivity activity;

    public ForgotPasswordActivitySubcomponentBuilder() {}

    /**
     * Defaults the module, then requires the activity; the exception names ForgotPasswordActivity.
     */
    @Override
    public ForgotPasswordActivitySubcomponent b() {
      if (module == null) {
        this.module = new ForgotPasswordModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            ForgotPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null and overwrites any earlier activity.
     */
    @Override
    public void c(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Copies module and activity from the builder and creates the presenter, view and factories on
   * each request.
   */
  public final class ForgotPasswordActivitySubcomponentImpl
      implements ForgotPasswordActivitySubcomponent {
    public ForgotPasswordModule module;

    public ForgotPasswordActivity activity;

    public ForgotPasswordActivitySubcomponentImpl(
        ForgotPasswordActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each call asks the module again with the stored activity.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return ForgotPasswordModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    /**
     * Runs clickListenerFactory() internally, so one injection triggers two click-listener factory
     * calls in all.
     */
    public final NotificationFactory notificationFactory() {
      return ForgotPasswordModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * This presenter takes tracking and the user repository but not the preferences.
     */
    public final ForgotPasswordPresenter forgotPasswordPresenter() {
      return ForgotPasswordModule_ProvidePresenterFactory.providePresenter(
          module,
          forgotPasswordView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get());
    }

    public final ForgotPasswordView forgotPasswordView() {
      return ForgotPasswordModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(ForgotPasswordActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(ForgotPasswordActivity instance) {
      injectForgotPasswordActivity(instance);
    }

    /**
     * Presenter first, then the two factories; no shared singleton is injected directly into this
     * activity.
     */
    public final ForgotPasswordActivity injectForgotPasswordActivity(
        ForgotPasswordActivity instance) {
      ForgotPasswordActivityInjector.injectPresenter(instance, forgotPasswordPresenter());
      ForgotPasswordActivityInjector.injectNotificationFactory(instance, notificationFactory());
      ForgotPasswordActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Create-user builder; defaults CreateUserModule and requires the activity.
   */
  public final class CreateUserActivitySubcomponentBuilder
      extends CreateUserActivitySubcomponent.Builder {
    public CreateUserModule module;

    public CreateUserActivity activity;

    public CreateUserActivitySubcomponentBuilder() {}

    /**
     * The module default comes before the activity check, as in every module-bearing builder here.
     */
    @Override
    public CreateUserActivitySubcomponent b() {
      if (module == null) {
        this.module = new CreateUserModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            CreateUserActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateUserActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store; a later call replaces the activity.
     */
    @Override
    public void c(CreateUserActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Create-user Impl; module and activity are copied in initialize() and read by each provider
   * method.
   */
  public final class CreateUserActivitySubcomponentImpl implements CreateUserActivitySubcomponent {
    public CreateUserModule module;

    public CreateUserActivity activity;

    public CreateUserActivitySubcomponentImpl(CreateUserActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A fresh module call per invocation, reached twice during one injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return CreateUserModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return CreateUserModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Presenter gets a new view plus tracking, user repository and preferences from the outer
     * component's cached providers.
     */
    public final CreateUserPresenter createUserPresenter() {
      return CreateUserModule_ProvidePresenterFactory.providePresenter(
          module,
          createUserView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get());
    }

    public final CreateUserView createUserView() {
      return CreateUserModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(CreateUserActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(CreateUserActivity instance) {
      injectCreateUserActivity(instance);
    }

    /**
     * Presenter, notification factory, then click-listener factory.
     */
    public final CreateUserActivity injectCreateUserActivity(CreateUserActivity instance) {
      CreateUserActivityInjector.injectPresenter(instance, createUserPresenter());
      CreateUserActivityInjector.injectNotificationFactory(instance, notificationFactory());
      CreateUserActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Main builder; its Impl alone among the presenter-based activity screens also builds a fragment
   * injector.
   */
  public final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    public MainModule module;

    public MainActivity activity;

    public MainActivitySubcomponentBuilder() {}

    /**
     * Defaults MainModule, then requires the activity.
     */
    @Override
    public MainActivitySubcomponent b() {
      if (module == null) {
        this.module = new MainModule();
      }
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Besides the presenter, this Impl exposes a fragment injector built from the outer component's
   * fifteen fragment providers.
   */
  public final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    public MainModule module;

    public MainActivity activity;

    public MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The module is called with the stored activity on each invocation.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return MainModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    /**
     * Builds a new map and a new injector on each call; injectMainActivity calls it once per
     * injection.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * All fifteen values come from the outer component, so every activity that uses these entries
     * shares the same provider objects.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // Fifteen matches the puts below. Screens that add their own fragments use 16, 17, 21 or 28.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * The presenter needs the view, the preferences and the user repository, not tracking.
     */
    public final MainPresenter mainPresenter() {
      return MainModule_ProvidePresenterFactory.providePresenter(
          module,
          mainView(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          DaggerAppComponent.this.userRepository.get());
    }

    public final MainView mainView() {
      return MainModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(MainActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * The fragment injector is set first, then the presenter and click-listener factory; no
     * notification factory is injected here.
     */
    public final MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      MainActivityInjector.injectPresenter(instance, mainPresenter());
      MainActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Presence builder; defaults PresenceModule and requires the activity.
   */
  public final class PresenceActivitySubcomponentBuilder
      extends PresenceActivitySubcomponent.Builder {
    public PresenceModule module;

    public PresenceActivity activity;

    public PresenceActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity is missing, after filling in the module.
     */
    @Override
    public PresenceActivitySubcomponent b() {
      if (module == null) {
        this.module = new PresenceModule();
      }
      if (activity == null) {
        throw new IllegalStateException(PresenceActivity.class.getCanonicalName() + " must be set");
      }
      return new PresenceActivitySubcomponentImpl(this);
    }

    /**
     * Stores the activity after rejecting null.
     */
    @Override
    public void c(PresenceActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Presence Impl; copies module and activity and builds on demand.
   */
  public final class PresenceActivitySubcomponentImpl implements PresenceActivitySubcomponent {
    public PresenceModule module;

    public PresenceActivity activity;

    public PresenceActivitySubcomponentImpl(PresenceActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final ClickListenerFactory clickListenerFactory() {
      return PresenceModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    /**
     * Creates its own click-listener factory, separate from the one injected directly unless the
     * module shares it.
     */
    public final NotificationFactory notificationFactory() {
      return PresenceModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Uses the child repository and child selector, plus tracking, rather than the user
     * repository.
     */
    public final PresencePresenter presencePresenter() {
      return PresenceModule_ProvidePresenterFactory.providePresenter(
          module,
          presenceView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final PresenceView presenceView() {
      return PresenceModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(PresenceActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(PresenceActivity instance) {
      injectPresenceActivity(instance);
    }

    /**
     * Sets notification factory, click-listener factory, shared preferences, then the presenter.
     */
    public final PresenceActivity injectPresenceActivity(PresenceActivity instance) {
      PresenceActivityInjector.injectNotificationFactory(instance, notificationFactory());
      PresenceActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      PresenceActivityInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      PresenceActivityInjector.injectPresenter(instance, presencePresenter());
      return instance;
    }
  }

  /**
   * Alert builder with no module; it only checks that an activity was supplied.
   */
  public final class AlertActivitySubcomponentBuilder extends AlertActivitySubcomponent.Builder {
    public AlertActivity activity;

    public AlertActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming AlertActivity when the activity is missing.
     */
    @Override
    public AlertActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(AlertActivity.class.getCanonicalName() + " must be set");
      }
      return new AlertActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(AlertActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Ignores its builder; only the view-model factory is injected.
   */
  public final class AlertActivitySubcomponentImpl implements AlertActivitySubcomponent {
    public AlertActivitySubcomponentImpl(AlertActivitySubcomponentBuilder builder) {}

    @Override
    public void a(AlertActivity instance) {
      injectAlertActivity(instance);
    }

    /**
     * The factory is the cached one from the outer component, so this activity gets the same
     * factory instance as every other view-model screen.
     */
    public final AlertActivity injectAlertActivity(AlertActivity instance) {
      AlertActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Special-presence builder; defaults SpecialPresenceModule.
   */
  public final class SpecialPresenceActivitySubcomponentBuilder
      extends SpecialPresenceActivitySubcomponent.Builder {
    public SpecialPresenceModule module;

    public SpecialPresenceActivity activity;

    public SpecialPresenceActivitySubcomponentBuilder() {}

    /**
     * Module default first, then the activity check.
     */
    @Override
    public SpecialPresenceActivitySubcomponent b() {
      if (module == null) {
        this.module = new SpecialPresenceModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            SpecialPresenceActivity.class.getCanonicalName() + " must be set");
      }
      return new SpecialPresenceActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null; a later call replaces the activity.
     */
    @Override
    public void c(SpecialPresenceActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Same arrangement as the presence Impl, with its own module and presenter types.
   */
  public final class SpecialPresenceActivitySubcomponentImpl
      implements SpecialPresenceActivitySubcomponent {
    public SpecialPresenceModule module;

    public SpecialPresenceActivity activity;

    public SpecialPresenceActivitySubcomponentImpl(
        SpecialPresenceActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reached twice per injection: directly and through notificationFactory().
     */
    public final ClickListenerFactory clickListenerFactory() {
      return SpecialPresenceModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return SpecialPresenceModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Takes tracking, the child repository and the child selector, matching the presence
     * presenter's inputs.
     */
    public final SpecialPresencePresenter specialPresencePresenter() {
      return SpecialPresenceModule_ProvidePresenterFactory.providePresenter(
          module,
          specialPresenceView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final SpecialPresenceView specialPresenceView() {
      return SpecialPresenceModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(SpecialPresenceActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(SpecialPresenceActivity instance) {
      injectSpecialPresenceActivity(instance);
    }

    /**
     * Presenter first here, unlike the presence screen, which injects it last; preferences are set
     * last.
     */
    public final SpecialPresenceActivity injectSpecialPresenceActivity(
        SpecialPresenceActivity instance) {
      SpecialPresenceActivityInjector.injectPresenter(instance, specialPresencePresenter());
      SpecialPresenceActivityInjector.injectNotificationFactory(instance, notificationFactory());
      SpecialPresenceActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      SpecialPresenceActivityInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      return instance;
    }
  }

  /**
   * Child builder; defaults ChildModule.
   */
  public final class ChildActivitySubcomponentBuilder extends ChildActivitySubcomponent.Builder {
    public ChildModule module;

    public ChildActivity activity;

    public ChildActivitySubcomponentBuilder() {}

    /**
     * Fills in the module and requires the activity.
     */
    @Override
    public ChildActivitySubcomponent b() {
      if (module == null) {
        this.module = new ChildModule();
      }
      if (activity == null) {
        throw new IllegalStateException(ChildActivity.class.getCanonicalName() + " must be set");
      }
      return new ChildActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(ChildActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Child Impl: a presenter, two factories and a fifteen-entry fragment injector.
   */
  public final class ChildActivitySubcomponentImpl implements ChildActivitySubcomponent {
    public ChildModule module;

    public ChildActivity activity;

    public ChildActivitySubcomponentImpl(ChildActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Module call with the stored activity; called twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return ChildModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    /**
     * A new fifteen-entry map and injector on every call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Identical keys and values to the main screen's map, so the same fragments are injectable
     * under both activities.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    public final NotificationFactory notificationFactory() {
      return ChildModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * The only presenter here that takes neither a shared singleton nor the activity, just the
     * module and view.
     */
    public final ChildPresenter childPresenter() {
      return ChildModule_ProvidePresenterFactory.providePresenter(module, childView());
    }

    public final ChildView childView() {
      return ChildModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(ChildActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(ChildActivity instance) {
      injectChildActivity(instance);
    }

    /**
     * Fragment injector, presenter, notification factory, click-listener factory.
     */
    public final ChildActivity injectChildActivity(ChildActivity instance) {
      ChildActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      ChildActivityInjector.injectPresenter(instance, childPresenter());
      ChildActivityInjector.injectNotificationFactory(instance, notificationFactory());
      ChildActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Grouped-event builder; no module, activity required.
   */
  public final class GroupedEventActivitySubcomponentBuilder
      extends GroupedEventActivitySubcomponent.Builder {
    public GroupedEventActivity activity;

    public GroupedEventActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity was never set.
     */
    @Override
    public GroupedEventActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            GroupedEventActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupedEventActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(GroupedEventActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns the GroupedPictureBottomSheet provider, so that bottom sheet is injectable only through
   * this activity's fragment injector.
   */
  public final class GroupedEventActivitySubcomponentImpl
      implements GroupedEventActivitySubcomponent {
    /**
     * Assigned in initialize(); read when the fragment map is built.
     */
    public Provider<GroupedPictureBottomSheetSubcomponent.Builder>
        groupedPictureBottomSheetSubcomponentFactory;

    public GroupedEventActivitySubcomponentImpl(GroupedEventActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Rebuilt on each call over the sixteen-entry map.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Fifteen shared entries plus the one owned by this Impl.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // Sixteen = fifteen shared fragments + GroupedPictureBottomSheet.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(16);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      // The only value in this map that comes from the Impl rather than from
      // DaggerAppComponent.this.
      mapBuilder.put(GroupedPictureBottomSheet.class, groupedPictureBottomSheetSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * Ignores the builder's activity; only sets up the nested fragment provider.
     */
    public final void initialize(GroupedEventActivitySubcomponentBuilder builder) {
      // A new bottom-sheet builder per get(); the builder is an inner class of this Impl.
      this.groupedPictureBottomSheetSubcomponentFactory =
          new Provider<GroupedPictureBottomSheetSubcomponent.Builder>() {
            @Override
            public GroupedPictureBottomSheetSubcomponent.Builder get() {
              return new GroupedPictureBottomSheetSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(GroupedEventActivity instance) {
      injectGroupedEventActivity(instance);
    }

    /**
     * Fragment injector first, then the shared ViewModelFactory.
     */
    public final GroupedEventActivity injectGroupedEventActivity(GroupedEventActivity instance) {
      GroupedEventActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      GroupedEventActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Nested in the activity Impl, yet it reads viewModelFactoryProvider from the outer component,
     * so the bottom sheet gets the same factory as the activity.
     */
    public final class GroupedPictureBottomSheetSubcomponentImpl
        implements GroupedPictureBottomSheetSubcomponent {
      /**
       * The builder is not read; the bottom sheet needs nothing tied to its instance.
       */
      public GroupedPictureBottomSheetSubcomponentImpl(
          GroupedPictureBottomSheetSubcomponentBuilder builder) {}

      @Override
      public void a(GroupedPictureBottomSheet instance) {
        injectGroupedPictureBottomSheet(instance);
      }

      /**
       * Injects the cached ViewModelFactory and returns the same bottom sheet.
       */
      public final GroupedPictureBottomSheet injectGroupedPictureBottomSheet(
          GroupedPictureBottomSheet instance) {
        GroupedPictureBottomSheetInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Holds the bottom-sheet instance only so b() can check that c() ran.
     */
    public final class GroupedPictureBottomSheetSubcomponentBuilder
        extends GroupedPictureBottomSheetSubcomponent.Builder {
      public GroupedPictureBottomSheet fragment;

      public GroupedPictureBottomSheetSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming GroupedPictureBottomSheet when no fragment was
       * supplied.
       */
      @Override
      public GroupedPictureBottomSheetSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              GroupedPictureBottomSheet.class.getCanonicalName() + " must be set");
        }
        return new GroupedPictureBottomSheetSubcomponentImpl(this);
      }

      /**
       * Rejects null; a second call replaces the stored fragment.
       */
      @Override
      public void c(GroupedPictureBottomSheet instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * Create-child builder; defaults CreateChildModule.
   */
  public final class CreateChildActivitySubcomponentBuilder
      extends CreateChildActivitySubcomponent.Builder {
    public CreateChildModule module;

    public CreateChildActivity activity;

    public CreateChildActivitySubcomponentBuilder() {}

    /**
     * Module default first, then the activity check.
     */
    @Override
    public CreateChildActivitySubcomponent b() {
      if (module == null) {
        this.module = new CreateChildModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            CreateChildActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateChildActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(CreateChildActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Create-child Impl with module, activity and on-demand providers.
   */
  public final class CreateChildActivitySubcomponentImpl
      implements CreateChildActivitySubcomponent {
    public CreateChildModule module;

    public CreateChildActivity activity;

    public CreateChildActivitySubcomponentImpl(CreateChildActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Called twice per injection, once inside notificationFactory().
     */
    public final ClickListenerFactory clickListenerFactory() {
      return CreateChildModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return CreateChildModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Adds the child selector to the usual tracking, user repository and preferences.
     */
    public final CreateChildPresenter createChildPresenter() {
      return CreateChildModule_ProvidePresenterFactory.providePresenter(
          module,
          createChildView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final CreateChildView createChildView() {
      return CreateChildModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(CreateChildActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(CreateChildActivity instance) {
      injectCreateChildActivity(instance);
    }

    /**
     * Notification factory, click-listener factory, then the presenter.
     */
    public final CreateChildActivity injectCreateChildActivity(CreateChildActivity instance) {
      CreateChildActivityInjector.injectNotificationFactory(instance, notificationFactory());
      CreateChildActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      CreateChildActivityInjector.injectPresenter(instance, createChildPresenter());
      return instance;
    }
  }

  /**
   * Profile builder; no module, activity required.
   */
  public final class ProfilActivitySubcomponentBuilder extends ProfilActivitySubcomponent.Builder {
    public ProfilActivity activity;

    public ProfilActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity was never supplied.
     */
    @Override
    public ProfilActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(ProfilActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfilActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(ProfilActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns six fragment providers, used only in this Impl's fragment map.
   */
  public final class ProfilActivitySubcomponentImpl implements ProfilActivitySubcomponent {
    /**
     * This and the next five fields are assigned in initialize() and read only by
     * getMapOfClassOfAndProviderOfInjectorFactoryOf().
     */
    public Provider<ChildProfilMainFragmentSubcomponent.Builder>
        childProfilMainFragmentSubcomponentFactory;

    public Provider<ChildProfilDetailFragmentSubcomponent.Builder>
        childProfilDetailFragmentSubcomponentFactory;

    public Provider<ChildProfilContactFragmentSubcomponent.Builder>
        childProfilContactFragmentSubcomponentFactory;

    public Provider<ChildProfilSupplyFragmentSubcomponent.Builder>
        childProfilSupplyFragmentSubcomponentFactory;

    public Provider<ChildProfilDocumentFragmentSubcomponent.Builder>
        childProfilDocumentFragmentSubcomponentFactory;

    /**
     * Registered under SupplySheetFragment in this map; the supply activity registers a different
     * provider under that same class.
     */
    public Provider<ProfilSupplySheetFragmentSubcomponent.Builder>
        profilSupplySheetFragmentSubcomponentFactory;

    public ProfilActivitySubcomponentImpl(ProfilActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new 21-entry map and injector per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * The fifteen shared entries come first, then the six profile fragments.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // 21 = 15 shared + 6 profile fragments.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(21);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(ChildProfilMainFragment.class, childProfilMainFragmentSubcomponentFactory);
      mapBuilder.put(ChildProfilDetailFragment.class, childProfilDetailFragmentSubcomponentFactory);
      mapBuilder.put(ChildProfilContactFragment.class, childProfilContactFragmentSubcomponentFactory);
      mapBuilder.put(ChildProfilSupplyFragment.class, childProfilSupplyFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildProfilDocumentFragment.class, childProfilDocumentFragmentSubcomponentFactory);
      // The key is SupplySheetFragment while the value is the profile-specific provider, so a
      // supply sheet shown in the profile screen is built by
      // ProfilSupplySheetFragmentSubcomponentBuilder.
      mapBuilder.put(SupplySheetFragment.class, profilSupplySheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * The builder is not read; only the six nested providers are set up.
     */
    public final void initialize(ProfilActivitySubcomponentBuilder builder) {
      // Each of these providers returns a new inner builder per get(), with nothing cached.
      this.childProfilMainFragmentSubcomponentFactory =
          new Provider<ChildProfilMainFragmentSubcomponent.Builder>() {
            @Override
            public ChildProfilMainFragmentSubcomponent.Builder get() {
              return new ChildProfilMainFragmentSubcomponentBuilder();
            }
          };
      this.childProfilDetailFragmentSubcomponentFactory =
          new Provider<ChildProfilDetailFragmentSubcomponent.Builder>() {
            @Override
            public ChildProfilDetailFragmentSubcomponent.Builder get() {
              return new ChildProfilDetailFragmentSubcomponentBuilder();
            }
          };
      this.childProfilContactFragmentSubcomponentFactory =
          new Provider<ChildProfilContactFragmentSubcomponent.Builder>() {
            @Override
            public ChildProfilContactFragmentSubcomponent.Builder get() {
              return new ChildProfilContactFragmentSubcomponentBuilder();
            }
          };
      this.childProfilSupplyFragmentSubcomponentFactory =
          new Provider<ChildProfilSupplyFragmentSubcomponent.Builder>() {
            @Override
            public ChildProfilSupplyFragmentSubcomponent.Builder get() {
              return new ChildProfilSupplyFragmentSubcomponentBuilder();
            }
          };
      this.childProfilDocumentFragmentSubcomponentFactory =
          new Provider<ChildProfilDocumentFragmentSubcomponent.Builder>() {
            @Override
            public ChildProfilDocumentFragmentSubcomponent.Builder get() {
              return new ChildProfilDocumentFragmentSubcomponentBuilder();
            }
          };
      this.profilSupplySheetFragmentSubcomponentFactory =
          new Provider<ProfilSupplySheetFragmentSubcomponent.Builder>() {
            @Override
            public ProfilSupplySheetFragmentSubcomponent.Builder get() {
              return new ProfilSupplySheetFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(ProfilActivity instance) {
      injectProfilActivity(instance);
    }

    /**
     * Sets the fragment injector, the shared ViewModelFactory and the shared preferences.
     */
    public final ProfilActivity injectProfilActivity(ProfilActivity instance) {
      ProfilActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      ProfilActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      ProfilActivityInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      return instance;
    }

    /**
     * Serves SupplySheetFragment within the profile screen and injects only the shared view-model
     * factory.
     */
    public final class ProfilSupplySheetFragmentSubcomponentImpl
        implements ProfilSupplySheetFragmentSubcomponent {
      /**
       * Builder unused: the sheet needs nothing bound to its instance.
       */
      public ProfilSupplySheetFragmentSubcomponentImpl(
          ProfilSupplySheetFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(SupplySheetFragment instance) {
        injectSupplySheetFragment(instance);
      }

      /**
       * Same injection as SupplySheetFragmentSubcomponentImpl under the supply activity: only the
       * cached factory.
       */
      public final SupplySheetFragment injectSupplySheetFragment(SupplySheetFragment instance) {
        SupplySheetFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Holds the fragment so b() can require it.
     */
    public final class ProfilSupplySheetFragmentSubcomponentBuilder
        extends ProfilSupplySheetFragmentSubcomponent.Builder {
      public SupplySheetFragment fragment;

      public ProfilSupplySheetFragmentSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming SupplySheetFragment when c() was never called.
       */
      @Override
      public ProfilSupplySheetFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              SupplySheetFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfilSupplySheetFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(SupplySheetFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Document fragment within the profile screen; ViewModelFactory only.
     */
    public final class ChildProfilDocumentFragmentSubcomponentImpl
        implements ChildProfilDocumentFragmentSubcomponent {
      public ChildProfilDocumentFragmentSubcomponentImpl(
          ChildProfilDocumentFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(ChildProfilDocumentFragment instance) {
        injectChildProfilDocumentFragment(instance);
      }

      /**
       * Injects the shared factory and returns the fragment.
       */
      public final ChildProfilDocumentFragment injectChildProfilDocumentFragment(
          ChildProfilDocumentFragment instance) {
        ChildProfilDocumentFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Stores the fragment so b() can check it.
     */
    public final class ChildProfilDocumentFragmentSubcomponentBuilder
        extends ChildProfilDocumentFragmentSubcomponent.Builder {
      public ChildProfilDocumentFragment fragment;

      public ChildProfilDocumentFragmentSubcomponentBuilder() {}

      /**
       * Missing fragment gives IllegalStateException naming ChildProfilDocumentFragment.
       */
      @Override
      public ChildProfilDocumentFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              ChildProfilDocumentFragment.class.getCanonicalName() + " must be set");
        }
        return new ChildProfilDocumentFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null and replaces any earlier fragment.
       */
      @Override
      public void c(ChildProfilDocumentFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Supply fragment of the profile screen; only the view-model factory.
     */
    public final class ChildProfilSupplyFragmentSubcomponentImpl
        implements ChildProfilSupplyFragmentSubcomponent {
      public ChildProfilSupplyFragmentSubcomponentImpl(
          ChildProfilSupplyFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(ChildProfilSupplyFragment instance) {
        injectChildProfilSupplyFragment(instance);
      }

      /**
       * Cached factory from the outer component.
       */
      public final ChildProfilSupplyFragment injectChildProfilSupplyFragment(
          ChildProfilSupplyFragment instance) {
        ChildProfilSupplyFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held only for the check in b().
     */
    public final class ChildProfilSupplyFragmentSubcomponentBuilder
        extends ChildProfilSupplyFragmentSubcomponent.Builder {
      public ChildProfilSupplyFragment fragment;

      public ChildProfilSupplyFragmentSubcomponentBuilder() {}

      /**
       * Throws when no fragment was supplied.
       */
      @Override
      public ChildProfilSupplyFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              ChildProfilSupplyFragment.class.getCanonicalName() + " must be set");
        }
        return new ChildProfilSupplyFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(ChildProfilSupplyFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Contact fragment of the profile screen.
     */
    public final class ChildProfilContactFragmentSubcomponentImpl
        implements ChildProfilContactFragmentSubcomponent {
      public ChildProfilContactFragmentSubcomponentImpl(
          ChildProfilContactFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(ChildProfilContactFragment instance) {
        injectChildProfilContactFragment(instance);
      }

      /**
       * Injects the same shared ViewModelFactory.
       */
      public final ChildProfilContactFragment injectChildProfilContactFragment(
          ChildProfilContactFragment instance) {
        ChildProfilContactFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Holds the contact fragment for b()'s check.
     */
    public final class ChildProfilContactFragmentSubcomponentBuilder
        extends ChildProfilContactFragmentSubcomponent.Builder {
      public ChildProfilContactFragment fragment;

      public ChildProfilContactFragmentSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming ChildProfilContactFragment if unset.
       */
      @Override
      public ChildProfilContactFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              ChildProfilContactFragment.class.getCanonicalName() + " must be set");
        }
        return new ChildProfilContactFragmentSubcomponentImpl(this);
      }

      /**
       * Null check, then store.
       */
      @Override
      public void c(ChildProfilContactFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Detail fragment of the profile screen.
     */
    public final class ChildProfilDetailFragmentSubcomponentImpl
        implements ChildProfilDetailFragmentSubcomponent {
      public ChildProfilDetailFragmentSubcomponentImpl(
          ChildProfilDetailFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(ChildProfilDetailFragment instance) {
        injectChildProfilDetailFragment(instance);
      }

      /**
       * Only the cached factory is set.
       */
      public final ChildProfilDetailFragment injectChildProfilDetailFragment(
          ChildProfilDetailFragment instance) {
        ChildProfilDetailFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment field, used only for the check.
     */
    public final class ChildProfilDetailFragmentSubcomponentBuilder
        extends ChildProfilDetailFragmentSubcomponent.Builder {
      public ChildProfilDetailFragment fragment;

      public ChildProfilDetailFragmentSubcomponentBuilder() {}

      /**
       * Requires the detail fragment.
       */
      @Override
      public ChildProfilDetailFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              ChildProfilDetailFragment.class.getCanonicalName() + " must be set");
        }
        return new ChildProfilDetailFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(ChildProfilDetailFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Main fragment of the profile screen.
     */
    public final class ChildProfilMainFragmentSubcomponentImpl
        implements ChildProfilMainFragmentSubcomponent {
      public ChildProfilMainFragmentSubcomponentImpl(
          ChildProfilMainFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(ChildProfilMainFragment instance) {
        injectChildProfilMainFragment(instance);
      }

      /**
       * Shared ViewModelFactory only.
       */
      public final ChildProfilMainFragment injectChildProfilMainFragment(
          ChildProfilMainFragment instance) {
        ChildProfilMainFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Holds the main fragment for b()'s check.
     */
    public final class ChildProfilMainFragmentSubcomponentBuilder
        extends ChildProfilMainFragmentSubcomponent.Builder {
      public ChildProfilMainFragment fragment;

      public ChildProfilMainFragmentSubcomponentBuilder() {}

      /**
       * Throws when the fragment was never supplied.
       */
      @Override
      public ChildProfilMainFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              ChildProfilMainFragment.class.getCanonicalName() + " must be set");
        }
        return new ChildProfilMainFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(ChildProfilMainFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * Search builder; activity required, no module.
   */
  public final class SearchActivitySubcomponentBuilder extends SearchActivitySubcomponent.Builder {
    public SearchActivity activity;

    public SearchActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming SearchActivity when unset.
     */
    @Override
    public SearchActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(SearchActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Ignores its builder; only the factory is injected.
   */
  public final class SearchActivitySubcomponentImpl implements SearchActivitySubcomponent {
    public SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {}

    @Override
    public void a(SearchActivity instance) {
      injectSearchActivity(instance);
    }

    /**
     * Sets the shared cached ViewModelFactory.
     */
    public final SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Resume builder; activity required.
   */
  public final class ResumeActivitySubcomponentBuilder extends ResumeActivitySubcomponent.Builder {
    public ResumeActivity activity;

    public ResumeActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity is missing.
     */
    @Override
    public ResumeActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(ResumeActivity.class.getCanonicalName() + " must be set");
      }
      return new ResumeActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(ResumeActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; the two injected members are outer-component singletons.
   */
  public final class ResumeActivitySubcomponentImpl implements ResumeActivitySubcomponent {
    public ResumeActivitySubcomponentImpl(ResumeActivitySubcomponentBuilder builder) {}

    @Override
    public void a(ResumeActivity instance) {
      injectResumeActivity(instance);
    }

    /**
     * The child selector comes before the factory; both are the shared cached instances.
     */
    public final ResumeActivity injectResumeActivity(ResumeActivity instance) {
      ResumeActivityInjector.injectChildSelector(
          instance, DaggerAppComponent.this.childSelector.get());
      ResumeActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Presence-issue builder; defaults PresenceIssueModule.
   */
  public final class PresenceIssueManagementActivitySubcomponentBuilder
      extends PresenceIssueManagementActivitySubcomponent.Builder {
    public PresenceIssueModule module;

    public PresenceIssueManagementActivity activity;

    public PresenceIssueManagementActivitySubcomponentBuilder() {}

    /**
     * Module default, then activity check.
     */
    @Override
    public PresenceIssueManagementActivitySubcomponent b() {
      if (module == null) {
        this.module = new PresenceIssueModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            PresenceIssueManagementActivity.class.getCanonicalName() + " must be set");
      }
      return new PresenceIssueManagementActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(PresenceIssueManagementActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Presence-issue Impl with module and activity copied in initialize().
   */
  public final class PresenceIssueManagementActivitySubcomponentImpl
      implements PresenceIssueManagementActivitySubcomponent {
    public PresenceIssueModule module;

    public PresenceIssueManagementActivity activity;

    public PresenceIssueManagementActivitySubcomponentImpl(
        PresenceIssueManagementActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Called twice per injection: directly and via notificationFactory().
     */
    public final ClickListenerFactory clickListenerFactory() {
      return PresenceIssueModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return PresenceIssueModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Uses both repositories plus tracking.
     */
    public final PresenceIssuePresenter presenceIssuePresenter() {
      return PresenceIssueModule_ProvidePresenterFactory.providePresenter(
          module,
          presenceIssueView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.childRepository.get());
    }

    public final PresenceIssueView presenceIssueView() {
      return PresenceIssueModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(PresenceIssueManagementActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(PresenceIssueManagementActivity instance) {
      injectPresenceIssueManagementActivity(instance);
    }

    /**
     * Presenter first, then notification and click-listener factories.
     */
    public final PresenceIssueManagementActivity injectPresenceIssueManagementActivity(
        PresenceIssueManagementActivity instance) {
      PresenceIssueManagementActivityInjector.injectPresenter(instance, presenceIssuePresenter());
      PresenceIssueManagementActivityInjector.injectNotificationFactory(
          instance, notificationFactory());
      PresenceIssueManagementActivityInjector.injectClickListenerFactory(
          instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Day-note builder; defaults DayNoteModule.
   */
  public final class DayNoteActivitySubcomponentBuilder
      extends DayNoteActivitySubcomponent.Builder {
    public DayNoteModule module;

    public DayNoteActivity activity;

    public DayNoteActivitySubcomponentBuilder() {}

    /**
     * Fills in the module, then requires the activity.
     */
    @Override
    public DayNoteActivitySubcomponent b() {
      if (module == null) {
        this.module = new DayNoteModule();
      }
      if (activity == null) {
        throw new IllegalStateException(DayNoteActivity.class.getCanonicalName() + " must be set");
      }
      return new DayNoteActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null and overwrites.
     */
    @Override
    public void c(DayNoteActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Day-note Impl; creates everything on demand.
   */
  public final class DayNoteActivitySubcomponentImpl implements DayNoteActivitySubcomponent {
    public DayNoteModule module;

    public DayNoteActivity activity;

    public DayNoteActivitySubcomponentImpl(DayNoteActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A module call per invocation, twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return DayNoteModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return DayNoteModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Takes tracking and the child repository only.
     */
    public final DayNotePresenter dayNotePresenter() {
      return DayNoteModule_ProvidePresenterFactory.providePresenter(
          module,
          dayNoteView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get());
    }

    public final DayNoteView dayNoteView() {
      return DayNoteModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(DayNoteActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(DayNoteActivity instance) {
      injectDayNoteActivity(instance);
    }

    /**
     * Presenter, notification factory, click-listener factory.
     */
    public final DayNoteActivity injectDayNoteActivity(DayNoteActivity instance) {
      DayNoteActivityInjector.injectPresenter(instance, dayNotePresenter());
      DayNoteActivityInjector.injectNotificationFactory(instance, notificationFactory());
      DayNoteActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Add-event builder; defaults AddEventModule.
   */
  public final class AddEventActivitySubcomponentBuilder
      extends AddEventActivitySubcomponent.Builder {
    public AddEventModule module;

    public AddEventActivity activity;

    public AddEventActivitySubcomponentBuilder() {}

    /**
     * Module default first; throws if the activity is missing.
     */
    @Override
    public AddEventActivitySubcomponent b() {
      if (module == null) {
        this.module = new AddEventModule();
      }
      if (activity == null) {
        throw new IllegalStateException(AddEventActivity.class.getCanonicalName() + " must be set");
      }
      return new AddEventActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(AddEventActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Add-event Impl; its presenter is the only activity presenter here that receives the activity
   * directly.
   */
  public final class AddEventActivitySubcomponentImpl implements AddEventActivitySubcomponent {
    public AddEventModule module;

    public AddEventActivity activity;

    public AddEventActivitySubcomponentImpl(AddEventActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Module call with the stored activity; runs twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return AddEventModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return AddEventModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Eight arguments: module, the activity, its view, then user repository, preferences,
     * tracking, child repository and child selector from the outer component.
     */
    public final AddEventPresenter addEventPresenter() {
      return AddEventModule_ProvidePresenterFactory.providePresenter(
          module,
          activity,
          addEventView(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final AddEventView addEventView() {
      return AddEventModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(AddEventActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(AddEventActivity instance) {
      injectAddEventActivity(instance);
    }

    /**
     * Presenter, notification factory, click-listener factory.
     */
    public final AddEventActivity injectAddEventActivity(AddEventActivity instance) {
      AddEventActivityInjector.injectPresenter(instance, addEventPresenter());
      AddEventActivityInjector.injectNotificationFactory(instance, notificationFactory());
      AddEventActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Create-planning builder; defaults CreatePlanningModule.
   */
  public final class CreatePlanningActivitySubcomponentBuilder
      extends CreatePlanningActivitySubcomponent.Builder {
    public CreatePlanningModule module;

    public CreatePlanningActivity activity;

    public CreatePlanningActivitySubcomponentBuilder() {}

    /**
     * Module default, then activity check.
     */
    @Override
    public CreatePlanningActivitySubcomponent b() {
      if (module == null) {
        this.module = new CreatePlanningModule();
      }
      if (activity == null) {
        throw new IllegalStateException(
            CreatePlanningActivity.class.getCanonicalName() + " must be set");
      }
      return new CreatePlanningActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(CreatePlanningActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Create-planning Impl.
   */
  public final class CreatePlanningActivitySubcomponentImpl
      implements CreatePlanningActivitySubcomponent {
    public CreatePlanningModule module;

    public CreatePlanningActivity activity;

    public CreatePlanningActivitySubcomponentImpl(
        CreatePlanningActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reached twice in one injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return CreatePlanningModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, activity);
    }

    public final NotificationFactory notificationFactory() {
      return CreatePlanningModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * The smallest presenter input list among the activities: view and tracking only.
     */
    public final CreatePlanningPresenter createPlanningPresenter() {
      return CreatePlanningModule_ProvidePresenterFactory.providePresenter(
          module, createPlanningView(), DaggerAppComponent.this.trackingManager.get());
    }

    public final CreatePlanningView createPlanningView() {
      return CreatePlanningModule_ProvideViewFactory.provideView(module, activity);
    }

    public final void initialize(CreatePlanningActivitySubcomponentBuilder builder) {
      this.module = builder.module;
      this.activity = builder.activity;
    }

    @Override
    public void a(CreatePlanningActivity instance) {
      injectCreatePlanningActivity(instance);
    }

    /**
     * Presenter, notification factory, click-listener factory.
     */
    public final CreatePlanningActivity injectCreatePlanningActivity(
        CreatePlanningActivity instance) {
      CreatePlanningActivityInjector.injectPresenter(instance, createPlanningPresenter());
      CreatePlanningActivityInjector.injectNotificationFactory(instance, notificationFactory());
      CreatePlanningActivityInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Grouped-message builder; no module.
   */
  public final class GroupedMessageActivitySubcomponentBuilder
      extends GroupedMessageActivitySubcomponent.Builder {
    public GroupedMessageActivity activity;

    public GroupedMessageActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity was not supplied.
     */
    @Override
    public GroupedMessageActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            GroupedMessageActivity.class.getCanonicalName() + " must be set");
      }
      return new GroupedMessageActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(GroupedMessageActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class GroupedMessageActivitySubcomponentImpl
      implements GroupedMessageActivitySubcomponent {
    public GroupedMessageActivitySubcomponentImpl(
        GroupedMessageActivitySubcomponentBuilder builder) {}

    @Override
    public void a(GroupedMessageActivity instance) {
      injectGroupedMessageActivity(instance);
    }

    /**
     * Shared ViewModelFactory.
     */
    public final GroupedMessageActivity injectGroupedMessageActivity(
        GroupedMessageActivity instance) {
      GroupedMessageActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Child-billing builder; no module, activity required.
   */
  public final class ChildBillingActivitySubcomponentBuilder
      extends ChildBillingActivitySubcomponent.Builder {
    public ChildBillingActivity activity;

    public ChildBillingActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming ChildBillingActivity when unset.
     */
    @Override
    public ChildBillingActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            ChildBillingActivity.class.getCanonicalName() + " must be set");
      }
      return new ChildBillingActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(ChildBillingActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns thirteen billing fragment providers, each used only in this Impl's fragment map.
   */
  public final class ChildBillingActivitySubcomponentImpl
      implements ChildBillingActivitySubcomponent {
    /**
     * This and the twelve fields below are set in initialize() and read when the map is built.
     */
    public Provider<BillingSummaryFragmentSubcomponent.Builder> billingSummaryFragmentSubcomponentFactory;

    public Provider<BillingPresenceFragmentSubcomponent.Builder>
        billingPresenceFragmentSubcomponentFactory;

    public Provider<BillingExtraHoursFragmentSubcomponent.Builder>
        billingExtraHoursFragmentSubcomponentFactory;

    public Provider<BillingMealFragmentSubcomponent.Builder> billingMealFragmentSubcomponentFactory;

    public Provider<BillingFeesFragmentSubcomponent.Builder> billingFeesFragmentSubcomponentFactory;

    public Provider<BillingAbsenceFragmentSubcomponent.Builder> billingAbsenceFragmentSubcomponentFactory;

    public Provider<BillingHolidayFragmentSubcomponent.Builder> billingHolidayFragmentSubcomponentFactory;

    public Provider<BillingMaintenanceFragmentSubcomponent.Builder>
        billingMaintenanceFragmentSubcomponentFactory;

    public Provider<BillingTransportFragmentSubcomponent.Builder>
        billingTransportFragmentSubcomponentFactory;

    public Provider<BillingSalaryFragmentSubcomponent.Builder> billingSalaryFragmentSubcomponentFactory;

    public Provider<BillingContractFragmentSubcomponent.Builder>
        billingContractFragmentSubcomponentFactory;

    public Provider<BillingDeductionFragmentSubcomponent.Builder>
        billingDeductionFragmentSubcomponentFactory;

    public Provider<BillingValidationFragmentSubcomponent.Builder>
        billingValidationFragmentSubcomponentFactory;

    public ChildBillingActivitySubcomponentImpl(ChildBillingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new 28-entry map and injector per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Fifteen shared fragment entries first, then the thirteen billing ones.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // 28 = 15 shared + 13 billing fragments.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(28);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      // From here the values belong to this Impl rather than to the outer component.
      mapBuilder.put(BillingSummaryFragment.class, billingSummaryFragmentSubcomponentFactory);
      mapBuilder.put(BillingPresenceFragment.class, billingPresenceFragmentSubcomponentFactory);
      mapBuilder.put(BillingExtraHoursFragment.class, billingExtraHoursFragmentSubcomponentFactory);
      mapBuilder.put(BillingMealFragment.class, billingMealFragmentSubcomponentFactory);
      mapBuilder.put(BillingFeesFragment.class, billingFeesFragmentSubcomponentFactory);
      mapBuilder.put(BillingAbsenceFragment.class, billingAbsenceFragmentSubcomponentFactory);
      mapBuilder.put(BillingHolidayFragment.class, billingHolidayFragmentSubcomponentFactory);
      mapBuilder.put(
          BillingMaintenanceFragment.class, billingMaintenanceFragmentSubcomponentFactory);
      mapBuilder.put(BillingTransportFragment.class, billingTransportFragmentSubcomponentFactory);
      mapBuilder.put(BillingSalaryFragment.class, billingSalaryFragmentSubcomponentFactory);
      mapBuilder.put(BillingContractFragment.class, billingContractFragmentSubcomponentFactory);
      mapBuilder.put(BillingDeductionFragment.class, billingDeductionFragmentSubcomponentFactory);
      mapBuilder.put(BillingValidationFragment.class, billingValidationFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * Builder unused; sets up the thirteen nested providers.
     */
    public final void initialize(ChildBillingActivitySubcomponentBuilder builder) {
      // Each billing provider returns a new inner builder per get(), with nothing cached.
      this.billingSummaryFragmentSubcomponentFactory =
          new Provider<BillingSummaryFragmentSubcomponent.Builder>() {
            @Override
            public BillingSummaryFragmentSubcomponent.Builder get() {
              return new BillingSummaryFragmentSubcomponentBuilder();
            }
          };
      this.billingPresenceFragmentSubcomponentFactory =
          new Provider<BillingPresenceFragmentSubcomponent.Builder>() {
            @Override
            public BillingPresenceFragmentSubcomponent.Builder get() {
              return new BillingPresenceFragmentSubcomponentBuilder();
            }
          };
      this.billingExtraHoursFragmentSubcomponentFactory =
          new Provider<BillingExtraHoursFragmentSubcomponent.Builder>() {
            @Override
            public BillingExtraHoursFragmentSubcomponent.Builder get() {
              return new BillingExtraHoursFragmentSubcomponentBuilder();
            }
          };
      this.billingMealFragmentSubcomponentFactory =
          new Provider<BillingMealFragmentSubcomponent.Builder>() {
            @Override
            public BillingMealFragmentSubcomponent.Builder get() {
              return new BillingMealFragmentSubcomponentBuilder();
            }
          };
      this.billingFeesFragmentSubcomponentFactory =
          new Provider<BillingFeesFragmentSubcomponent.Builder>() {
            @Override
            public BillingFeesFragmentSubcomponent.Builder get() {
              return new BillingFeesFragmentSubcomponentBuilder();
            }
          };
      this.billingAbsenceFragmentSubcomponentFactory =
          new Provider<BillingAbsenceFragmentSubcomponent.Builder>() {
            @Override
            public BillingAbsenceFragmentSubcomponent.Builder get() {
              return new BillingAbsenceFragmentSubcomponentBuilder();
            }
          };
      this.billingHolidayFragmentSubcomponentFactory =
          new Provider<BillingHolidayFragmentSubcomponent.Builder>() {
            @Override
            public BillingHolidayFragmentSubcomponent.Builder get() {
              return new BillingHolidayFragmentSubcomponentBuilder();
            }
          };
      this.billingMaintenanceFragmentSubcomponentFactory =
          new Provider<BillingMaintenanceFragmentSubcomponent.Builder>() {
            @Override
            public BillingMaintenanceFragmentSubcomponent.Builder get() {
              return new BillingMaintenanceFragmentSubcomponentBuilder();
            }
          };
      this.billingTransportFragmentSubcomponentFactory =
          new Provider<BillingTransportFragmentSubcomponent.Builder>() {
            @Override
            public BillingTransportFragmentSubcomponent.Builder get() {
              return new BillingTransportFragmentSubcomponentBuilder();
            }
          };
      this.billingSalaryFragmentSubcomponentFactory =
          new Provider<BillingSalaryFragmentSubcomponent.Builder>() {
            @Override
            public BillingSalaryFragmentSubcomponent.Builder get() {
              return new BillingSalaryFragmentSubcomponentBuilder();
            }
          };
      this.billingContractFragmentSubcomponentFactory =
          new Provider<BillingContractFragmentSubcomponent.Builder>() {
            @Override
            public BillingContractFragmentSubcomponent.Builder get() {
              return new BillingContractFragmentSubcomponentBuilder();
            }
          };
      this.billingDeductionFragmentSubcomponentFactory =
          new Provider<BillingDeductionFragmentSubcomponent.Builder>() {
            @Override
            public BillingDeductionFragmentSubcomponent.Builder get() {
              return new BillingDeductionFragmentSubcomponentBuilder();
            }
          };
      this.billingValidationFragmentSubcomponentFactory =
          new Provider<BillingValidationFragmentSubcomponent.Builder>() {
            @Override
            public BillingValidationFragmentSubcomponent.Builder get() {
              return new BillingValidationFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(ChildBillingActivity instance) {
      injectChildBillingActivity(instance);
    }

    /**
     * Fragment injector, then the shared ViewModelFactory.
     */
    public final ChildBillingActivity injectChildBillingActivity(ChildBillingActivity instance) {
      ChildBillingActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      ChildBillingActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Validation fragment; only the cached factory is injected. The other twelve billing fragment
     * Impls below follow the same pattern.
     */
    public final class BillingValidationFragmentSubcomponentImpl
        implements BillingValidationFragmentSubcomponent {
      public BillingValidationFragmentSubcomponentImpl(
          BillingValidationFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingValidationFragment instance) {
        injectBillingValidationFragment(instance);
      }

      /**
       * Sets the shared factory and returns the fragment.
       */
      public final BillingValidationFragment injectBillingValidationFragment(
          BillingValidationFragment instance) {
        BillingValidationFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Keeps the fragment only so b() can require it.
     */
    public final class BillingValidationFragmentSubcomponentBuilder
        extends BillingValidationFragmentSubcomponent.Builder {
      public BillingValidationFragment fragment;

      public BillingValidationFragmentSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming BillingValidationFragment if c() was never called.
       */
      @Override
      public BillingValidationFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingValidationFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingValidationFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store; replaces any earlier fragment.
       */
      @Override
      public void c(BillingValidationFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Deduction fragment; ViewModelFactory only.
     */
    public final class BillingDeductionFragmentSubcomponentImpl
        implements BillingDeductionFragmentSubcomponent {
      public BillingDeductionFragmentSubcomponentImpl(
          BillingDeductionFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingDeductionFragment instance) {
        injectBillingDeductionFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingDeductionFragment injectBillingDeductionFragment(
          BillingDeductionFragment instance) {
        BillingDeductionFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingDeductionFragmentSubcomponentBuilder
        extends BillingDeductionFragmentSubcomponent.Builder {
      public BillingDeductionFragment fragment;

      public BillingDeductionFragmentSubcomponentBuilder() {}

      /**
       * Requires the deduction fragment.
       */
      @Override
      public BillingDeductionFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingDeductionFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingDeductionFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingDeductionFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Contract fragment; ViewModelFactory only.
     */
    public final class BillingContractFragmentSubcomponentImpl
        implements BillingContractFragmentSubcomponent {
      public BillingContractFragmentSubcomponentImpl(
          BillingContractFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingContractFragment instance) {
        injectBillingContractFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingContractFragment injectBillingContractFragment(
          BillingContractFragment instance) {
        BillingContractFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingContractFragmentSubcomponentBuilder
        extends BillingContractFragmentSubcomponent.Builder {
      public BillingContractFragment fragment;

      public BillingContractFragmentSubcomponentBuilder() {}

      /**
       * Throws when no contract fragment was supplied.
       */
      @Override
      public BillingContractFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingContractFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingContractFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingContractFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Salary fragment; ViewModelFactory only.
     */
    public final class BillingSalaryFragmentSubcomponentImpl
        implements BillingSalaryFragmentSubcomponent {
      public BillingSalaryFragmentSubcomponentImpl(
          BillingSalaryFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingSalaryFragment instance) {
        injectBillingSalaryFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingSalaryFragment injectBillingSalaryFragment(
          BillingSalaryFragment instance) {
        BillingSalaryFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingSalaryFragmentSubcomponentBuilder
        extends BillingSalaryFragmentSubcomponent.Builder {
      public BillingSalaryFragment fragment;

      public BillingSalaryFragmentSubcomponentBuilder() {}

      /**
       * Requires the salary fragment.
       */
      @Override
      public BillingSalaryFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingSalaryFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingSalaryFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingSalaryFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Transport fragment; ViewModelFactory only.
     */
    public final class BillingTransportFragmentSubcomponentImpl
        implements BillingTransportFragmentSubcomponent {
      public BillingTransportFragmentSubcomponentImpl(
          BillingTransportFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingTransportFragment instance) {
        injectBillingTransportFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingTransportFragment injectBillingTransportFragment(
          BillingTransportFragment instance) {
        BillingTransportFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingTransportFragmentSubcomponentBuilder
        extends BillingTransportFragmentSubcomponent.Builder {
      public BillingTransportFragment fragment;

      public BillingTransportFragmentSubcomponentBuilder() {}

      /**
       * Throws when unset.
       */
      @Override
      public BillingTransportFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingTransportFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingTransportFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingTransportFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Maintenance fragment; ViewModelFactory only.
     */
    public final class BillingMaintenanceFragmentSubcomponentImpl
        implements BillingMaintenanceFragmentSubcomponent {
      public BillingMaintenanceFragmentSubcomponentImpl(
          BillingMaintenanceFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingMaintenanceFragment instance) {
        injectBillingMaintenanceFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingMaintenanceFragment injectBillingMaintenanceFragment(
          BillingMaintenanceFragment instance) {
        BillingMaintenanceFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingMaintenanceFragmentSubcomponentBuilder
        extends BillingMaintenanceFragmentSubcomponent.Builder {
      public BillingMaintenanceFragment fragment;

      public BillingMaintenanceFragmentSubcomponentBuilder() {}

      /**
       * Requires the maintenance fragment.
       */
      @Override
      public BillingMaintenanceFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingMaintenanceFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingMaintenanceFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingMaintenanceFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Holiday fragment of billing; ViewModelFactory only.
     */
    public final class BillingHolidayFragmentSubcomponentImpl
        implements BillingHolidayFragmentSubcomponent {
      public BillingHolidayFragmentSubcomponentImpl(
          BillingHolidayFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingHolidayFragment instance) {
        injectBillingHolidayFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingHolidayFragment injectBillingHolidayFragment(
          BillingHolidayFragment instance) {
        BillingHolidayFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingHolidayFragmentSubcomponentBuilder
        extends BillingHolidayFragmentSubcomponent.Builder {
      public BillingHolidayFragment fragment;

      public BillingHolidayFragmentSubcomponentBuilder() {}

      /**
       * Throws when unset.
       */
      @Override
      public BillingHolidayFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingHolidayFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingHolidayFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingHolidayFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Absence fragment; ViewModelFactory only.
     */
    public final class BillingAbsenceFragmentSubcomponentImpl
        implements BillingAbsenceFragmentSubcomponent {
      public BillingAbsenceFragmentSubcomponentImpl(
          BillingAbsenceFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingAbsenceFragment instance) {
        injectBillingAbsenceFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingAbsenceFragment injectBillingAbsenceFragment(
          BillingAbsenceFragment instance) {
        BillingAbsenceFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingAbsenceFragmentSubcomponentBuilder
        extends BillingAbsenceFragmentSubcomponent.Builder {
      public BillingAbsenceFragment fragment;

      public BillingAbsenceFragmentSubcomponentBuilder() {}

      /**
       * Requires the absence fragment.
       */
      @Override
      public BillingAbsenceFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingAbsenceFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingAbsenceFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingAbsenceFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Fees fragment; ViewModelFactory only.
     */
    public final class BillingFeesFragmentSubcomponentImpl
        implements BillingFeesFragmentSubcomponent {
      public BillingFeesFragmentSubcomponentImpl(BillingFeesFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingFeesFragment instance) {
        injectBillingFeesFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingFeesFragment injectBillingFeesFragment(BillingFeesFragment instance) {
        BillingFeesFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingFeesFragmentSubcomponentBuilder
        extends BillingFeesFragmentSubcomponent.Builder {
      public BillingFeesFragment fragment;

      public BillingFeesFragmentSubcomponentBuilder() {}

      /**
       * Throws when unset.
       */
      @Override
      public BillingFeesFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingFeesFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingFeesFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingFeesFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Meal fragment; ViewModelFactory only.
     */
    public final class BillingMealFragmentSubcomponentImpl
        implements BillingMealFragmentSubcomponent {
      public BillingMealFragmentSubcomponentImpl(BillingMealFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingMealFragment instance) {
        injectBillingMealFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingMealFragment injectBillingMealFragment(BillingMealFragment instance) {
        BillingMealFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingMealFragmentSubcomponentBuilder
        extends BillingMealFragmentSubcomponent.Builder {
      public BillingMealFragment fragment;

      public BillingMealFragmentSubcomponentBuilder() {}

      /**
       * Requires the meal fragment.
       */
      @Override
      public BillingMealFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingMealFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingMealFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingMealFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Extra-hours fragment; ViewModelFactory only.
     */
    public final class BillingExtraHoursFragmentSubcomponentImpl
        implements BillingExtraHoursFragmentSubcomponent {
      public BillingExtraHoursFragmentSubcomponentImpl(
          BillingExtraHoursFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingExtraHoursFragment instance) {
        injectBillingExtraHoursFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingExtraHoursFragment injectBillingExtraHoursFragment(
          BillingExtraHoursFragment instance) {
        BillingExtraHoursFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingExtraHoursFragmentSubcomponentBuilder
        extends BillingExtraHoursFragmentSubcomponent.Builder {
      public BillingExtraHoursFragment fragment;

      public BillingExtraHoursFragmentSubcomponentBuilder() {}

      /**
       * Throws when unset.
       */
      @Override
      public BillingExtraHoursFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingExtraHoursFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingExtraHoursFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingExtraHoursFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Billing presence fragment; ViewModelFactory only.
     */
    public final class BillingPresenceFragmentSubcomponentImpl
        implements BillingPresenceFragmentSubcomponent {
      public BillingPresenceFragmentSubcomponentImpl(
          BillingPresenceFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingPresenceFragment instance) {
        injectBillingPresenceFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingPresenceFragment injectBillingPresenceFragment(
          BillingPresenceFragment instance) {
        BillingPresenceFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingPresenceFragmentSubcomponentBuilder
        extends BillingPresenceFragmentSubcomponent.Builder {
      public BillingPresenceFragment fragment;

      public BillingPresenceFragmentSubcomponentBuilder() {}

      /**
       * Requires the fragment.
       */
      @Override
      public BillingPresenceFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingPresenceFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingPresenceFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(BillingPresenceFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Summary fragment, the first of the thirteen in the map; ViewModelFactory only.
     */
    public final class BillingSummaryFragmentSubcomponentImpl
        implements BillingSummaryFragmentSubcomponent {
      public BillingSummaryFragmentSubcomponentImpl(
          BillingSummaryFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(BillingSummaryFragment instance) {
        injectBillingSummaryFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final BillingSummaryFragment injectBillingSummaryFragment(
          BillingSummaryFragment instance) {
        BillingSummaryFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class BillingSummaryFragmentSubcomponentBuilder
        extends BillingSummaryFragmentSubcomponent.Builder {
      public BillingSummaryFragment fragment;

      public BillingSummaryFragmentSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming BillingSummaryFragment when unset.
       */
      @Override
      public BillingSummaryFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              BillingSummaryFragment.class.getCanonicalName() + " must be set");
        }
        return new BillingSummaryFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(BillingSummaryFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * Nanny-holidays builder; no module.
   */
  public final class NannyHolidaysActivitySubcomponentBuilder
      extends NannyHolidaysActivitySubcomponent.Builder {
    public NannyHolidaysActivity activity;

    public NannyHolidaysActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity was not supplied.
     */
    @Override
    public NannyHolidaysActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            NannyHolidaysActivity.class.getCanonicalName() + " must be set");
      }
      return new NannyHolidaysActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(NannyHolidaysActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns the NannyHolidaysFragment provider used only in its own map.
   */
  public final class NannyHolidaysActivitySubcomponentImpl
      implements NannyHolidaysActivitySubcomponent {
    public Provider<NannyHolidaysFragmentSubcomponent.Builder> nannyHolidaysFragmentSubcomponentFactory;

    public NannyHolidaysActivitySubcomponentImpl(NannyHolidaysActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new sixteen-entry map and injector per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Shared fifteen plus NannyHolidaysFragment.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // 16 = 15 shared + 1 own fragment.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(16);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(NannyHolidaysFragment.class, nannyHolidaysFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * Builder unused; sets up the nested fragment provider.
     */
    public final void initialize(NannyHolidaysActivitySubcomponentBuilder builder) {
      this.nannyHolidaysFragmentSubcomponentFactory =
          new Provider<NannyHolidaysFragmentSubcomponent.Builder>() {
            @Override
            public NannyHolidaysFragmentSubcomponent.Builder get() {
              return new NannyHolidaysFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(NannyHolidaysActivity instance) {
      injectNannyHolidaysActivity(instance);
    }

    /**
     * Fragment injector, then the shared ViewModelFactory.
     */
    public final NannyHolidaysActivity injectNannyHolidaysActivity(NannyHolidaysActivity instance) {
      NannyHolidaysActivityInjector.injectFragmentInjector(
          instance, dispatchingAndroidInjectorOf());
      NannyHolidaysActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Nested fragment Impl; only the view-model factory.
     */
    public final class NannyHolidaysFragmentSubcomponentImpl
        implements NannyHolidaysFragmentSubcomponent {
      public NannyHolidaysFragmentSubcomponentImpl(
          NannyHolidaysFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(NannyHolidaysFragment instance) {
        injectNannyHolidaysFragment(instance);
      }

      /**
       * Shared factory from the outer component.
       */
      public final NannyHolidaysFragment injectNannyHolidaysFragment(
          NannyHolidaysFragment instance) {
        NannyHolidaysFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for b()'s check.
     */
    public final class NannyHolidaysFragmentSubcomponentBuilder
        extends NannyHolidaysFragmentSubcomponent.Builder {
      public NannyHolidaysFragment fragment;

      public NannyHolidaysFragmentSubcomponentBuilder() {}

      /**
       * Throws when no fragment was supplied.
       */
      @Override
      public NannyHolidaysFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              NannyHolidaysFragment.class.getCanonicalName() + " must be set");
        }
        return new NannyHolidaysFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(NannyHolidaysFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * PDF-billing builder; no module.
   */
  public final class PDFBillingActivitySubcomponentBuilder
      extends PDFBillingActivitySubcomponent.Builder {
    public PDFBillingActivity activity;

    public PDFBillingActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming PDFBillingActivity when unset.
     */
    @Override
    public PDFBillingActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            PDFBillingActivity.class.getCanonicalName() + " must be set");
      }
      return new PDFBillingActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(PDFBillingActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Fragment injector over the shared fifteen entries, with no fragments of its own.
   */
  public final class PDFBillingActivitySubcomponentImpl implements PDFBillingActivitySubcomponent {
    public PDFBillingActivitySubcomponentImpl(PDFBillingActivitySubcomponentBuilder builder) {}

    /**
     * A new injector and map per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // Fifteen shared entries only.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    @Override
    public void a(PDFBillingActivity instance) {
      injectPDFBillingActivity(instance);
    }

    /**
     * Fragment injector, then the shared factory.
     */
    public final PDFBillingActivity injectPDFBillingActivity(PDFBillingActivity instance) {
      PDFBillingActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      PDFBillingActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Archive builder; no module.
   */
  public final class ArchiveActivitySubcomponentBuilder
      extends ArchiveActivitySubcomponent.Builder {
    public ArchiveActivity activity;

    public ArchiveActivitySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public ArchiveActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(ArchiveActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(ArchiveActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; only the factory.
   */
  public final class ArchiveActivitySubcomponentImpl implements ArchiveActivitySubcomponent {
    public ArchiveActivitySubcomponentImpl(ArchiveActivitySubcomponentBuilder builder) {}

    @Override
    public void a(ArchiveActivity instance) {
      injectArchiveActivity(instance);
    }

    /**
     * Shared ViewModelFactory.
     */
    public final ArchiveActivity injectArchiveActivity(ArchiveActivity instance) {
      ArchiveActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Archive selected-child builder.
   */
  public final class ArchiveSelectedChildActivitySubcomponentBuilder
      extends ArchiveSelectedChildActivitySubcomponent.Builder {
    public ArchiveSelectedChildActivity activity;

    public ArchiveSelectedChildActivitySubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public ArchiveSelectedChildActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            ArchiveSelectedChildActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveSelectedChildActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(ArchiveSelectedChildActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ArchiveSelectedChildActivitySubcomponentImpl
      implements ArchiveSelectedChildActivitySubcomponent {
    public ArchiveSelectedChildActivitySubcomponentImpl(
        ArchiveSelectedChildActivitySubcomponentBuilder builder) {}

    @Override
    public void a(ArchiveSelectedChildActivity instance) {
      injectArchiveSelectedChildActivity(instance);
    }

    /**
     * Shared factory.
     */
    public final ArchiveSelectedChildActivity injectArchiveSelectedChildActivity(
        ArchiveSelectedChildActivity instance) {
      ArchiveSelectedChildActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Archive search builder.
   */
  public final class ArchiveSearchActivitySubcomponentBuilder
      extends ArchiveSearchActivitySubcomponent.Builder {
    public ArchiveSearchActivity activity;

    public ArchiveSearchActivitySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public ArchiveSearchActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            ArchiveSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveSearchActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(ArchiveSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ArchiveSearchActivitySubcomponentImpl
      implements ArchiveSearchActivitySubcomponent {
    public ArchiveSearchActivitySubcomponentImpl(
        ArchiveSearchActivitySubcomponentBuilder builder) {}

    @Override
    public void a(ArchiveSearchActivity instance) {
      injectArchiveSearchActivity(instance);
    }

    /**
     * Shared factory.
     */
    public final ArchiveSearchActivity injectArchiveSearchActivity(ArchiveSearchActivity instance) {
      ArchiveSearchActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Archive bill builder.
   */
  public final class ArchiveBillActivitySubcomponentBuilder
      extends ArchiveBillActivitySubcomponent.Builder {
    public ArchiveBillActivity activity;

    public ArchiveBillActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming ArchiveBillActivity when unset.
     */
    @Override
    public ArchiveBillActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            ArchiveBillActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveBillActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(ArchiveBillActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ArchiveBillActivitySubcomponentImpl
      implements ArchiveBillActivitySubcomponent {
    public ArchiveBillActivitySubcomponentImpl(ArchiveBillActivitySubcomponentBuilder builder) {}

    @Override
    public void a(ArchiveBillActivity instance) {
      injectArchiveBillActivity(instance);
    }

    /**
     * Shared factory.
     */
    public final ArchiveBillActivity injectArchiveBillActivity(ArchiveBillActivity instance) {
      ArchiveBillActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * PDF-archive builder.
   */
  public final class PDFArchiveActivitySubcomponentBuilder
      extends PDFArchiveActivitySubcomponent.Builder {
    public PDFArchiveActivity activity;

    public PDFArchiveActivitySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public PDFArchiveActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            PDFArchiveActivity.class.getCanonicalName() + " must be set");
      }
      return new PDFArchiveActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(PDFArchiveActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Fifteen-entry fragment injector plus the factory.
   */
  public final class PDFArchiveActivitySubcomponentImpl implements PDFArchiveActivitySubcomponent {
    public PDFArchiveActivitySubcomponentImpl(PDFArchiveActivitySubcomponentBuilder builder) {}

    /**
     * Rebuilt on every call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // Fifteen shared entries only.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    @Override
    public void a(PDFArchiveActivity instance) {
      injectPDFArchiveActivity(instance);
    }

    /**
     * Fragment injector, then the shared factory.
     */
    public final PDFArchiveActivity injectPDFArchiveActivity(PDFArchiveActivity instance) {
      PDFArchiveActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      PDFArchiveActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Mam builder; no module.
   */
  public final class MamActivitySubcomponentBuilder extends MamActivitySubcomponent.Builder {
    public MamActivity activity;

    public MamActivitySubcomponentBuilder() {}

    /**
     * Throws when the activity was not supplied.
     */
    @Override
    public MamActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(MamActivity.class.getCanonicalName() + " must be set");
      }
      return new MamActivitySubcomponentImpl(this);
    }

    /**
     * Null check, then store.
     */
    @Override
    public void c(MamActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns two fragment providers, MamFusionFragment and MamDialogFragment, used only in its own
   * map.
   */
  public final class MamActivitySubcomponentImpl implements MamActivitySubcomponent {
    public Provider<MamFusionFragmentSubcomponent.Builder> mamFusionFragmentSubcomponentFactory;

    public Provider<MamDialogFragmentSubcomponent.Builder> mamDialogFragmentSubcomponentFactory;

    public MamActivitySubcomponentImpl(MamActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new seventeen-entry map and injector per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Shared fifteen, then the two Mam fragments.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // 17 = 15 shared + 2 own fragments.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(17);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(MamFusionFragment.class, mamFusionFragmentSubcomponentFactory);
      mapBuilder.put(MamDialogFragment.class, mamDialogFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * Builder unused; creates both nested providers.
     */
    public final void initialize(MamActivitySubcomponentBuilder builder) {
      this.mamFusionFragmentSubcomponentFactory =
          new Provider<MamFusionFragmentSubcomponent.Builder>() {
            @Override
            public MamFusionFragmentSubcomponent.Builder get() {
              return new MamFusionFragmentSubcomponentBuilder();
            }
          };
      this.mamDialogFragmentSubcomponentFactory =
          new Provider<MamDialogFragmentSubcomponent.Builder>() {
            @Override
            public MamDialogFragmentSubcomponent.Builder get() {
              return new MamDialogFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(MamActivity instance) {
      injectMamActivity(instance);
    }

    /**
     * Fragment injector, then the shared ViewModelFactory.
     */
    public final MamActivity injectMamActivity(MamActivity instance) {
      MamActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      MamActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Dialog fragment of the Mam screen; only the cached factory.
     */
    public final class MamDialogFragmentSubcomponentImpl implements MamDialogFragmentSubcomponent {
      public MamDialogFragmentSubcomponentImpl(MamDialogFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(MamDialogFragment instance) {
        injectMamDialogFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final MamDialogFragment injectMamDialogFragment(MamDialogFragment instance) {
        MamDialogFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class MamDialogFragmentSubcomponentBuilder
        extends MamDialogFragmentSubcomponent.Builder {
      public MamDialogFragment fragment;

      public MamDialogFragmentSubcomponentBuilder() {}

      /**
       * Throws IllegalStateException naming MamDialogFragment when unset.
       */
      @Override
      public MamDialogFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              MamDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new MamDialogFragmentSubcomponentImpl(this);
      }

      /**
       * Rejects null.
       */
      @Override
      public void c(MamDialogFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }

    /**
     * Fusion fragment of the Mam screen; only the cached factory.
     */
    public final class MamFusionFragmentSubcomponentImpl implements MamFusionFragmentSubcomponent {
      public MamFusionFragmentSubcomponentImpl(MamFusionFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(MamFusionFragment instance) {
        injectMamFusionFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final MamFusionFragment injectMamFusionFragment(MamFusionFragment instance) {
        MamFusionFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class MamFusionFragmentSubcomponentBuilder
        extends MamFusionFragmentSubcomponent.Builder {
      public MamFusionFragment fragment;

      public MamFusionFragmentSubcomponentBuilder() {}

      /**
       * Requires the fusion fragment.
       */
      @Override
      public MamFusionFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              MamFusionFragment.class.getCanonicalName() + " must be set");
        }
        return new MamFusionFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(MamFusionFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * Availability-exchange builder; no module.
   */
  public final class NannyDisponibilityExchangeMessageActivitySubcomponentBuilder
      extends NannyDisponibilityExchangeMessageActivitySubcomponent.Builder {
    public NannyDisponibilityExchangeMessageActivity activity;

    public NannyDisponibilityExchangeMessageActivitySubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public NannyDisponibilityExchangeMessageActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            NannyDisponibilityExchangeMessageActivity.class.getCanonicalName() + " must be set");
      }
      return new NannyDisponibilityExchangeMessageActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(NannyDisponibilityExchangeMessageActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class NannyDisponibilityExchangeMessageActivitySubcomponentImpl
      implements NannyDisponibilityExchangeMessageActivitySubcomponent {
    public NannyDisponibilityExchangeMessageActivitySubcomponentImpl(
        NannyDisponibilityExchangeMessageActivitySubcomponentBuilder builder) {}

    @Override
    public void a(NannyDisponibilityExchangeMessageActivity instance) {
      injectNannyDisponibilityExchangeMessageActivity(instance);
    }

    /**
     * Shared factory.
     */
    public final NannyDisponibilityExchangeMessageActivity
        injectNannyDisponibilityExchangeMessageActivity(
            NannyDisponibilityExchangeMessageActivity instance) {
      NannyDisponibilityExchangeMessageActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Nanny subscription builder.
   */
  public final class SubscriptionActivityNannySubcomponentBuilder
      extends SubscriptionActivityNannySubcomponent.Builder {
    public SubscriptionActivityNanny activity;

    public SubscriptionActivityNannySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public SubscriptionActivityNannySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            SubscriptionActivityNanny.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionActivityNannySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(SubscriptionActivityNanny instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class SubscriptionActivityNannySubcomponentImpl
      implements SubscriptionActivityNannySubcomponent {
    public SubscriptionActivityNannySubcomponentImpl(
        SubscriptionActivityNannySubcomponentBuilder builder) {}

    @Override
    public void a(SubscriptionActivityNanny instance) {
      injectSubscriptionActivityNanny(instance);
    }

    /**
     * Shared factory.
     */
    public final SubscriptionActivityNanny injectSubscriptionActivityNanny(
        SubscriptionActivityNanny instance) {
      SubscriptionActivityNannyInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Mam subscription builder.
   */
  public final class SubscriptionActivityMamSubcomponentBuilder
      extends SubscriptionActivityMamSubcomponent.Builder {
    public SubscriptionActivityMam activity;

    public SubscriptionActivityMamSubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public SubscriptionActivityMamSubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            SubscriptionActivityMam.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionActivityMamSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(SubscriptionActivityMam instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class SubscriptionActivityMamSubcomponentImpl
      implements SubscriptionActivityMamSubcomponent {
    public SubscriptionActivityMamSubcomponentImpl(
        SubscriptionActivityMamSubcomponentBuilder builder) {}

    @Override
    public void a(SubscriptionActivityMam instance) {
      injectSubscriptionActivityMam(instance);
    }

    /**
     * Shared factory.
     */
    public final SubscriptionActivityMam injectSubscriptionActivityMam(
        SubscriptionActivityMam instance) {
      SubscriptionActivityMamInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Custom-event builder.
   */
  public final class CreateCustomEventActivitySubcomponentBuilder
      extends CreateCustomEventActivitySubcomponent.Builder {
    public CreateCustomEventActivity activity;

    public CreateCustomEventActivitySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public CreateCustomEventActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            CreateCustomEventActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateCustomEventActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(CreateCustomEventActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class CreateCustomEventActivitySubcomponentImpl
      implements CreateCustomEventActivitySubcomponent {
    public CreateCustomEventActivitySubcomponentImpl(
        CreateCustomEventActivitySubcomponentBuilder builder) {}

    @Override
    public void a(CreateCustomEventActivity instance) {
      injectCreateCustomEventActivity(instance);
    }

    /**
     * Shared factory.
     */
    public final CreateCustomEventActivity injectCreateCustomEventActivity(
        CreateCustomEventActivity instance) {
      CreateCustomEventActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Supply builder; no module.
   */
  public final class SupplyActivitySubcomponentBuilder extends SupplyActivitySubcomponent.Builder {
    public SupplyActivity activity;

    public SupplyActivitySubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming SupplyActivity when unset.
     */
    @Override
    public SupplyActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(SupplyActivity.class.getCanonicalName() + " must be set");
      }
      return new SupplyActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(SupplyActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Owns its own SupplySheetFragment provider, separate from the profile screen's.
   */
  public final class SupplyActivitySubcomponentImpl implements SupplyActivitySubcomponent {
    public Provider<SupplySheetFragmentSubcomponent.Builder> supplySheetFragmentSubcomponentFactory;

    public SupplyActivitySubcomponentImpl(SupplyActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new sixteen-entry map and injector per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    /**
     * Shared fifteen plus SupplySheetFragment.
     */
    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // 16 = 15 shared + 1 own fragment.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(16);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      // Same key the profile map uses, but a different provider, so the sheet gets this Impl's
      // builder when this activity's injector is used.
      mapBuilder.put(SupplySheetFragment.class, supplySheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    /**
     * Builder unused; sets up the nested provider.
     */
    public final void initialize(SupplyActivitySubcomponentBuilder builder) {
      this.supplySheetFragmentSubcomponentFactory =
          new Provider<SupplySheetFragmentSubcomponent.Builder>() {
            @Override
            public SupplySheetFragmentSubcomponent.Builder get() {
              return new SupplySheetFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void a(SupplyActivity instance) {
      injectSupplyActivity(instance);
    }

    /**
     * Fragment injector, then the shared ViewModelFactory.
     */
    public final SupplyActivity injectSupplyActivity(SupplyActivity instance) {
      SupplyActivityInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOf());
      SupplyActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Supply sheet under the supply activity; only the cached factory.
     */
    public final class SupplySheetFragmentSubcomponentImpl
        implements SupplySheetFragmentSubcomponent {
      public SupplySheetFragmentSubcomponentImpl(SupplySheetFragmentSubcomponentBuilder builder) {}

      @Override
      public void a(SupplySheetFragment instance) {
        injectSupplySheetFragment(instance);
      }

      /**
       * Shared factory.
       */
      public final SupplySheetFragment injectSupplySheetFragment(SupplySheetFragment instance) {
        SupplySheetFragmentInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Fragment held for the check.
     */
    public final class SupplySheetFragmentSubcomponentBuilder
        extends SupplySheetFragmentSubcomponent.Builder {
      public SupplySheetFragment fragment;

      public SupplySheetFragmentSubcomponentBuilder() {}

      /**
       * Requires the sheet.
       */
      @Override
      public SupplySheetFragmentSubcomponent b() {
        if (fragment == null) {
          throw new IllegalStateException(
              SupplySheetFragment.class.getCanonicalName() + " must be set");
        }
        return new SupplySheetFragmentSubcomponentImpl(this);
      }

      /**
       * Null-checked store.
       */
      @Override
      public void c(SupplySheetFragment instance) {
        Preconditions.checkNotNull(instance);
        this.fragment = instance;
      }
    }
  }

  /**
   * PersonnalBook builder; no module.
   */
  public final class PersonnalBookActivitySubcomponentBuilder
      extends PersonnalBookActivitySubcomponent.Builder {
    public PersonnalBookActivity activity;

    public PersonnalBookActivitySubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public PersonnalBookActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            PersonnalBookActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonnalBookActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(PersonnalBookActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; injects the child selector, fragment injector and factory.
   */
  public final class PersonnalBookActivitySubcomponentImpl
      implements PersonnalBookActivitySubcomponent {
    public PersonnalBookActivitySubcomponentImpl(PersonnalBookActivitySubcomponentBuilder builder) {}

    /**
     * New injector and map per call.
     */
    public final DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfInjectorFactoryOf());
    }

    public final Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfInjectorFactoryOf() {
      // Fifteen shared entries only.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
      mapBuilder.put(
          ChildListFragment.class, DaggerAppComponent.this.childListFragmentSubcomponentFactory);
      mapBuilder.put(
          TimelineFragment.class, DaggerAppComponent.this.timelineFragmentSubcomponentFactory);
      mapBuilder.put(
          PresenceSheetFragment.class,
          DaggerAppComponent.this.presenceSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          OtherPresenceFragment.class,
          DaggerAppComponent.this.otherPresenceFragmentSubcomponentFactory);
      mapBuilder.put(
          PlanningFragment.class, DaggerAppComponent.this.planningFragmentSubcomponentFactory);
      mapBuilder.put(
          NannyDisponibilityManagementFragment.class,
          DaggerAppComponent.this.nannyDisponibilityManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AccountManagementFragment.class,
          DaggerAppComponent.this.accountManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          EditNannyAvailabilitySheet.class,
          DaggerAppComponent.this.editNannyAvailabilitySheetSubcomponentFactory);
      mapBuilder.put(
          ChildMessageFragment.class,
          DaggerAppComponent.this.childMessageFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildEventFragment.class, DaggerAppComponent.this.childEventFragmentSubcomponentFactory);
      mapBuilder.put(
          ShowPictureBottomSheetFragment.class,
          DaggerAppComponent.this.showPictureBottomSheetFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMamAssmatFragment.class,
          DaggerAppComponent.this.addMamAssmatFragmentSubcomponentFactory);
      mapBuilder.put(
          ChildMedicalFragment.class,
          DaggerAppComponent.this.childMedicalFragmentSubcomponentFactory);
      mapBuilder.put(
          MenuManagementFragment.class,
          DaggerAppComponent.this.menuManagementFragmentSubcomponentFactory);
      mapBuilder.put(
          AddMenuBottomSheetFragment.class,
          DaggerAppComponent.this.addMenuBottomSheetFragmentSubcomponentFactory);
      return mapBuilder.build();
    }

    @Override
    public void a(PersonnalBookActivity instance) {
      injectPersonnalBookActivity(instance);
    }

    /**
     * Child selector, fragment injector, then the factory; both singletons come from the outer
     * component.
     */
    public final PersonnalBookActivity injectPersonnalBookActivity(PersonnalBookActivity instance) {
      PersonnalBookActivityInjector.injectChildSelector(
          instance, DaggerAppComponent.this.childSelector.get());
      PersonnalBookActivityInjector.injectFragmentInjector(
          instance, dispatchingAndroidInjectorOf());
      PersonnalBookActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * AddPersonnalBook builder.
   */
  public final class AddPersonnalBookActivitySubcomponentBuilder
      extends AddPersonnalBookActivitySubcomponent.Builder {
    public AddPersonnalBookActivity activity;

    public AddPersonnalBookActivitySubcomponentBuilder() {}

    /**
     * Requires the activity.
     */
    @Override
    public AddPersonnalBookActivitySubcomponent b() {
      if (activity == null) {
        throw new IllegalStateException(
            AddPersonnalBookActivity.class.getCanonicalName() + " must be set");
      }
      return new AddPersonnalBookActivitySubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(AddPersonnalBookActivity instance) {
      Preconditions.checkNotNull(instance);
      this.activity = instance;
    }
  }

  /**
   * Builder unused; child selector and factory only.
   */
  public final class AddPersonnalBookActivitySubcomponentImpl
      implements AddPersonnalBookActivitySubcomponent {
    public AddPersonnalBookActivitySubcomponentImpl(
        AddPersonnalBookActivitySubcomponentBuilder builder) {}

    @Override
    public void a(AddPersonnalBookActivity instance) {
      injectAddPersonnalBookActivity(instance);
    }

    /**
     * Child selector first, then the shared factory.
     */
    public final AddPersonnalBookActivity injectAddPersonnalBookActivity(
        AddPersonnalBookActivity instance) {
      AddPersonnalBookActivityInjector.injectChildSelector(
          instance, DaggerAppComponent.this.childSelector.get());
      AddPersonnalBookActivityInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Child-list fragment builder; defaults ChildListModule and requires the fragment.
   */
  public final class ChildListFragmentSubcomponentBuilder
      extends ChildListFragmentSubcomponent.Builder {
    /**
     * Null unless set directly; b() fills it in.
     */
    public ChildListModule module;

    public ChildListFragment fragment;

    public ChildListFragmentSubcomponentBuilder() {}

    /**
     * Module default first, then the fragment check.
     */
    @Override
    public ChildListFragmentSubcomponent b() {
      if (module == null) {
        this.module = new ChildListModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            ChildListFragment.class.getCanonicalName() + " must be set");
      }
      return new ChildListFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null; a later call replaces the fragment.
     */
    @Override
    public void c(ChildListFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Fragment-level counterpart of the activity Impls: module and fragment copied once, providers
   * built on demand.
   */
  public final class ChildListFragmentSubcomponentImpl implements ChildListFragmentSubcomponent {
    public ChildListModule module;

    public ChildListFragment fragment;

    public ChildListFragmentSubcomponentImpl(ChildListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Module call with the stored fragment; runs twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return ChildListModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, fragment);
    }

    public final NotificationFactory notificationFactory() {
      return ChildListModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Receives the fragment itself as well as its view, both repositories, preferences and
     * tracking.
     */
    public final ChildListPresenter childListPresenter() {
      return ChildListModule_ProvidePresenterFactory.providePresenter(
          module,
          childListView(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          DaggerAppComponent.this.trackingManager.get(),
          fragment,
          DaggerAppComponent.this.childRepository.get());
    }

    public final ChildListView childListView() {
      return ChildListModule_ProvideViewFactory.provideView(module, fragment);
    }

    public final void initialize(ChildListFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.fragment = builder.fragment;
    }

    @Override
    public void a(ChildListFragment instance) {
      injectChildListFragment(instance);
    }

    /**
     * Five members: presenter, two factories, then the shared preferences and child selector.
     */
    public final ChildListFragment injectChildListFragment(ChildListFragment instance) {
      ChildListFragmentInjector.injectPresenter(instance, childListPresenter());
      ChildListFragmentInjector.injectNotificationFactory(instance, notificationFactory());
      ChildListFragmentInjector.injectClickListenerFactory(instance, clickListenerFactory());
      ChildListFragmentInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      ChildListFragmentInjector.injectChildSelector(
          instance, DaggerAppComponent.this.childSelector.get());
      return instance;
    }
  }

  /**
   * Timeline builder; defaults TimelineListModule.
   */
  public final class TimelineFragmentSubcomponentBuilder
      extends TimelineFragmentSubcomponent.Builder {
    public TimelineListModule module;

    public TimelineFragment fragment;

    public TimelineFragmentSubcomponentBuilder() {}

    /**
     * Fills in the module, then requires the fragment.
     */
    @Override
    public TimelineFragmentSubcomponent b() {
      if (module == null) {
        this.module = new TimelineListModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            TimelineFragment.class.getCanonicalName() + " must be set");
      }
      return new TimelineFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(TimelineFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Timeline Impl; module and fragment copied in initialize().
   */
  public final class TimelineFragmentSubcomponentImpl implements TimelineFragmentSubcomponent {
    public TimelineListModule module;

    public TimelineFragment fragment;

    public TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reached twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return TimelineListModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, fragment);
    }

    public final NotificationFactory notificationFactory() {
      return TimelineListModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Eight arguments, including the fragment itself and the child selector.
     */
    public final TimelinePresenter timelinePresenter() {
      return TimelineListModule_ProvidePresenterFactory.providePresenter(
          module,
          fragment,
          timelineView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final TimelineView timelineView() {
      return TimelineListModule_ProvideViewFactory.provideView(module, fragment);
    }

    public final void initialize(TimelineFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.fragment = builder.fragment;
    }

    @Override
    public void a(TimelineFragment instance) {
      injectTimelineFragment(instance);
    }

    /**
     * Presenter, notification factory, click-listener factory.
     */
    public final TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      TimelineFragmentInjector.injectPresenter(instance, timelinePresenter());
      TimelineFragmentInjector.injectNotificationFactory(instance, notificationFactory());
      TimelineFragmentInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Presence-sheet builder; defaults PresenceSheetModule.
   */
  public final class PresenceSheetFragmentSubcomponentBuilder
      extends PresenceSheetFragmentSubcomponent.Builder {
    public PresenceSheetModule module;

    public PresenceSheetFragment fragment;

    public PresenceSheetFragmentSubcomponentBuilder() {}

    /**
     * Module default, then the fragment check.
     */
    @Override
    public PresenceSheetFragmentSubcomponent b() {
      if (module == null) {
        this.module = new PresenceSheetModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            PresenceSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new PresenceSheetFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(PresenceSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Presence-sheet Impl.
   */
  public final class PresenceSheetFragmentSubcomponentImpl
      implements PresenceSheetFragmentSubcomponent {
    public PresenceSheetModule module;

    public PresenceSheetFragment fragment;

    public PresenceSheetFragmentSubcomponentImpl(PresenceSheetFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Called twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return PresenceSheetModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, fragment);
    }

    public final NotificationFactory notificationFactory() {
      return PresenceSheetModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Passes the fragment last, after tracking, the user repository and preferences.
     */
    public final PresenceSheetPresenter presenceSheetPresenter() {
      return PresenceSheetModule_ProvidePresenterFactory.providePresenter(
          module,
          presenceSheetView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get(),
          fragment);
    }

    public final PresenceSheetView presenceSheetView() {
      return PresenceSheetModule_ProvideViewFactory.provideView(module, fragment);
    }

    public final void initialize(PresenceSheetFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.fragment = builder.fragment;
    }

    @Override
    public void a(PresenceSheetFragment instance) {
      injectPresenceSheetFragment(instance);
    }

    /**
     * Presenter, notification factory, click-listener factory.
     */
    public final PresenceSheetFragment injectPresenceSheetFragment(PresenceSheetFragment instance) {
      PresenceSheetFragmentInjector.injectPresenter(instance, presenceSheetPresenter());
      PresenceSheetFragmentInjector.injectNotificationFactory(instance, notificationFactory());
      PresenceSheetFragmentInjector.injectClickListenerFactory(instance, clickListenerFactory());
      return instance;
    }
  }

  /**
   * Other-presence builder; defaults OtherPresenceModule.
   */
  public final class OtherPresenceFragmentSubcomponentBuilder
      extends OtherPresenceFragmentSubcomponent.Builder {
    public OtherPresenceModule module;

    public OtherPresenceFragment fragment;

    public OtherPresenceFragmentSubcomponentBuilder() {}

    /**
     * Module default, then the fragment check.
     */
    @Override
    public OtherPresenceFragmentSubcomponent b() {
      if (module == null) {
        this.module = new OtherPresenceModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            OtherPresenceFragment.class.getCanonicalName() + " must be set");
      }
      return new OtherPresenceFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(OtherPresenceFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Has no factory methods; only a presenter and view.
   */
  public final class OtherPresenceFragmentSubcomponentImpl
      implements OtherPresenceFragmentSubcomponent {
    public OtherPresenceModule module;

    public OtherPresenceFragment fragment;

    public OtherPresenceFragmentSubcomponentImpl(OtherPresenceFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Takes the fragment, its view, tracking, the child repository and the child selector.
     */
    public final OtherPresencePresenter otherPresencePresenter() {
      return OtherPresenceModule_ProvidePresenterFactory.providePresenter(
          module,
          fragment,
          otherPresenceView(),
          DaggerAppComponent.this.trackingManager.get(),
          DaggerAppComponent.this.childRepository.get(),
          DaggerAppComponent.this.childSelector.get());
    }

    public final OtherPresenceView otherPresenceView() {
      return OtherPresenceModule_ProvideViewFactory.provideView(module, fragment);
    }

    public final void initialize(OtherPresenceFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.fragment = builder.fragment;
    }

    @Override
    public void a(OtherPresenceFragment instance) {
      injectOtherPresenceFragment(instance);
    }

    /**
     * Injects only the presenter.
     */
    public final OtherPresenceFragment injectOtherPresenceFragment(OtherPresenceFragment instance) {
      OtherPresenceFragmentInjector.injectPresenter(instance, otherPresencePresenter());
      return instance;
    }
  }

  /**
   * Planning builder; defaults PlanningModule.
   */
  public final class PlanningFragmentSubcomponentBuilder
      extends PlanningFragmentSubcomponent.Builder {
    public PlanningModule module;

    public PlanningFragment fragment;

    public PlanningFragmentSubcomponentBuilder() {}

    /**
     * Fills in the module, then requires the fragment.
     */
    @Override
    public PlanningFragmentSubcomponent b() {
      if (module == null) {
        this.module = new PlanningModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            PlanningFragment.class.getCanonicalName() + " must be set");
      }
      return new PlanningFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(PlanningFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Planning Impl; uses the planning-specific module methods for presenter and view.
   */
  public final class PlanningFragmentSubcomponentImpl implements PlanningFragmentSubcomponent {
    public PlanningModule module;

    public PlanningFragment fragment;

    public PlanningFragmentSubcomponentImpl(PlanningFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Called twice per injection.
     */
    public final ClickListenerFactory clickListenerFactory() {
      return PlanningModule_ProvideClickListenerFactoryFactory.provideClickListenerFactory(
          module, fragment);
    }

    public final NotificationFactory notificationFactory() {
      return PlanningModule_ProvideNotificationFactoryFactory.provideNotificationFactory(
          module, clickListenerFactory());
    }

    /**
     * Presenter from the view, the user repository and preferences.
     */
    public final PlanningPresenter planningPresenter() {
      return PlanningModule_ProvidePlanningPresenterFactory.providePlanningPresenter(
          module,
          planningView(),
          DaggerAppComponent.this.userRepository.get(),
          DaggerAppComponent.this.booNounouPreferences.get());
    }

    /**
     * View from providePlanningView with the stored fragment.
     */
    public final PlanningView planningView() {
      return PlanningModule_ProvidePlanningViewFactory.providePlanningView(module, fragment);
    }

    public final void initialize(PlanningFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
      this.fragment = builder.fragment;
    }

    @Override
    public void a(PlanningFragment instance) {
      injectPlanningFragment(instance);
    }

    /**
     * Presenter, two factories, then the shared preferences.
     */
    public final PlanningFragment injectPlanningFragment(PlanningFragment instance) {
      PlanningFragmentInjector.injectPresenter(instance, planningPresenter());
      PlanningFragmentInjector.injectNotificationFactory(instance, notificationFactory());
      PlanningFragmentInjector.injectClickListenerFactory(instance, clickListenerFactory());
      PlanningFragmentInjector.injectPreferences(
          instance, DaggerAppComponent.this.booNounouPreferences.get());
      return instance;
    }
  }

  /**
   * Availability-management builder; no module.
   */
  public final class NannyDisponibilityManagementFragmentSubcomponentBuilder
      extends NannyDisponibilityManagementFragmentSubcomponent.Builder {
    public NannyDisponibilityManagementFragment fragment;

    public NannyDisponibilityManagementFragmentSubcomponentBuilder() {}

    /**
     * Throws when no fragment was supplied.
     */
    @Override
    public NannyDisponibilityManagementFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            NannyDisponibilityManagementFragment.class.getCanonicalName() + " must be set");
      }
      return new NannyDisponibilityManagementFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(NannyDisponibilityManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class NannyDisponibilityManagementFragmentSubcomponentImpl
      implements NannyDisponibilityManagementFragmentSubcomponent {
    public NannyDisponibilityManagementFragmentSubcomponentImpl(
        NannyDisponibilityManagementFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(NannyDisponibilityManagementFragment instance) {
      injectNannyDisponibilityManagementFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final NannyDisponibilityManagementFragment injectNannyDisponibilityManagementFragment(
        NannyDisponibilityManagementFragment instance) {
      NannyDisponibilityManagementFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Account-management builder.
   */
  public final class AccountManagementFragmentSubcomponentBuilder
      extends AccountManagementFragmentSubcomponent.Builder {
    public AccountManagementFragment fragment;

    public AccountManagementFragmentSubcomponentBuilder() {}

    /**
     * Requires the fragment.
     */
    @Override
    public AccountManagementFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            AccountManagementFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountManagementFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(AccountManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class AccountManagementFragmentSubcomponentImpl
      implements AccountManagementFragmentSubcomponent {
    public AccountManagementFragmentSubcomponentImpl(
        AccountManagementFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(AccountManagementFragment instance) {
      injectAccountManagementFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final AccountManagementFragment injectAccountManagementFragment(
        AccountManagementFragment instance) {
      AccountManagementFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Availability-sheet builder.
   */
  public final class EditNannyAvailabilitySheetSubcomponentBuilder
      extends EditNannyAvailabilitySheetSubcomponent.Builder {
    public EditNannyAvailabilitySheet fragment;

    public EditNannyAvailabilitySheetSubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming EditNannyAvailabilitySheet when unset.
     */
    @Override
    public EditNannyAvailabilitySheetSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            EditNannyAvailabilitySheet.class.getCanonicalName() + " must be set");
      }
      return new EditNannyAvailabilitySheetSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(EditNannyAvailabilitySheet instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class EditNannyAvailabilitySheetSubcomponentImpl
      implements EditNannyAvailabilitySheetSubcomponent {
    public EditNannyAvailabilitySheetSubcomponentImpl(
        EditNannyAvailabilitySheetSubcomponentBuilder builder) {}

    @Override
    public void a(EditNannyAvailabilitySheet instance) {
      injectEditNannyAvailabilitySheet(instance);
    }

    /**
     * Shared factory.
     */
    public final EditNannyAvailabilitySheet injectEditNannyAvailabilitySheet(
        EditNannyAvailabilitySheet instance) {
      EditNannyAvailabilitySheetInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Child-message builder.
   */
  public final class ChildMessageFragmentSubcomponentBuilder
      extends ChildMessageFragmentSubcomponent.Builder {
    public ChildMessageFragment fragment;

    public ChildMessageFragmentSubcomponentBuilder() {}

    /**
     * Requires the fragment.
     */
    @Override
    public ChildMessageFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            ChildMessageFragment.class.getCanonicalName() + " must be set");
      }
      return new ChildMessageFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(ChildMessageFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ChildMessageFragmentSubcomponentImpl
      implements ChildMessageFragmentSubcomponent {
    public ChildMessageFragmentSubcomponentImpl(ChildMessageFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(ChildMessageFragment instance) {
      injectChildMessageFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final ChildMessageFragment injectChildMessageFragment(ChildMessageFragment instance) {
      ChildMessageFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Child-event builder.
   */
  public final class ChildEventFragmentSubcomponentBuilder
      extends ChildEventFragmentSubcomponent.Builder {
    public ChildEventFragment fragment;

    public ChildEventFragmentSubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public ChildEventFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            ChildEventFragment.class.getCanonicalName() + " must be set");
      }
      return new ChildEventFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(ChildEventFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ChildEventFragmentSubcomponentImpl implements ChildEventFragmentSubcomponent {
    public ChildEventFragmentSubcomponentImpl(ChildEventFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(ChildEventFragment instance) {
      injectChildEventFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final ChildEventFragment injectChildEventFragment(ChildEventFragment instance) {
      ChildEventFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Picture bottom-sheet builder.
   */
  public final class ShowPictureBottomSheetFragmentSubcomponentBuilder
      extends ShowPictureBottomSheetFragmentSubcomponent.Builder {
    public ShowPictureBottomSheetFragment fragment;

    public ShowPictureBottomSheetFragmentSubcomponentBuilder() {}

    /**
     * Requires the fragment.
     */
    @Override
    public ShowPictureBottomSheetFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            ShowPictureBottomSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new ShowPictureBottomSheetFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(ShowPictureBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ShowPictureBottomSheetFragmentSubcomponentImpl
      implements ShowPictureBottomSheetFragmentSubcomponent {
    public ShowPictureBottomSheetFragmentSubcomponentImpl(
        ShowPictureBottomSheetFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(ShowPictureBottomSheetFragment instance) {
      injectShowPictureBottomSheetFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final ShowPictureBottomSheetFragment injectShowPictureBottomSheetFragment(
        ShowPictureBottomSheetFragment instance) {
      ShowPictureBottomSheetFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * AddMamAssmat builder.
   */
  public final class AddMamAssmatFragmentSubcomponentBuilder
      extends AddMamAssmatFragmentSubcomponent.Builder {
    public AddMamAssmatFragment fragment;

    public AddMamAssmatFragmentSubcomponentBuilder() {}

    /**
     * Throws when unset.
     */
    @Override
    public AddMamAssmatFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            AddMamAssmatFragment.class.getCanonicalName() + " must be set");
      }
      return new AddMamAssmatFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(AddMamAssmatFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class AddMamAssmatFragmentSubcomponentImpl
      implements AddMamAssmatFragmentSubcomponent {
    public AddMamAssmatFragmentSubcomponentImpl(AddMamAssmatFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(AddMamAssmatFragment instance) {
      injectAddMamAssmatFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final AddMamAssmatFragment injectAddMamAssmatFragment(AddMamAssmatFragment instance) {
      AddMamAssmatFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Child-medical builder.
   */
  public final class ChildMedicalFragmentSubcomponentBuilder
      extends ChildMedicalFragmentSubcomponent.Builder {
    public ChildMedicalFragment fragment;

    public ChildMedicalFragmentSubcomponentBuilder() {}

    /**
     * Requires the fragment.
     */
    @Override
    public ChildMedicalFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            ChildMedicalFragment.class.getCanonicalName() + " must be set");
      }
      return new ChildMedicalFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null.
     */
    @Override
    public void c(ChildMedicalFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class ChildMedicalFragmentSubcomponentImpl
      implements ChildMedicalFragmentSubcomponent {
    public ChildMedicalFragmentSubcomponentImpl(ChildMedicalFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(ChildMedicalFragment instance) {
      injectChildMedicalFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final ChildMedicalFragment injectChildMedicalFragment(ChildMedicalFragment instance) {
      ChildMedicalFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Menu-management builder.
   */
  public final class MenuManagementFragmentSubcomponentBuilder
      extends MenuManagementFragmentSubcomponent.Builder {
    public MenuManagementFragment fragment;

    public MenuManagementFragmentSubcomponentBuilder() {}

    /**
     * Throws IllegalStateException naming MenuManagementFragment when unset.
     */
    @Override
    public MenuManagementFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            MenuManagementFragment.class.getCanonicalName() + " must be set");
      }
      return new MenuManagementFragmentSubcomponentImpl(this);
    }

    /**
     * Null-checked store.
     */
    @Override
    public void c(MenuManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class MenuManagementFragmentSubcomponentImpl
      implements MenuManagementFragmentSubcomponent {
    public MenuManagementFragmentSubcomponentImpl(
        MenuManagementFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(MenuManagementFragment instance) {
      injectMenuManagementFragment(instance);
    }

    /**
     * Shared factory.
     */
    public final MenuManagementFragment injectMenuManagementFragment(
        MenuManagementFragment instance) {
      MenuManagementFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Add-menu bottom-sheet builder, the last of the fifteen shared fragment entries.
   */
  public final class AddMenuBottomSheetFragmentSubcomponentBuilder
      extends AddMenuBottomSheetFragmentSubcomponent.Builder {
    public AddMenuBottomSheetFragment fragment;

    public AddMenuBottomSheetFragmentSubcomponentBuilder() {}

    /**
     * Requires the fragment.
     */
    @Override
    public AddMenuBottomSheetFragmentSubcomponent b() {
      if (fragment == null) {
        throw new IllegalStateException(
            AddMenuBottomSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new AddMenuBottomSheetFragmentSubcomponentImpl(this);
    }

    /**
     * Rejects null; a second call replaces the stored fragment.
     */
    @Override
    public void c(AddMenuBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      this.fragment = instance;
    }
  }

  /**
   * Builder unused; factory only.
   */
  public final class AddMenuBottomSheetFragmentSubcomponentImpl
      implements AddMenuBottomSheetFragmentSubcomponent {
    public AddMenuBottomSheetFragmentSubcomponentImpl(
        AddMenuBottomSheetFragmentSubcomponentBuilder builder) {}

    @Override
    public void a(AddMenuBottomSheetFragment instance) {
      injectAddMenuBottomSheetFragment(instance);
    }

    /**
     * Sets the cached ViewModelFactory shared with every other view-model screen and returns the
     * same fragment.
     */
    public final AddMenuBottomSheetFragment injectAddMenuBottomSheetFragment(
        AddMenuBottomSheetFragment instance) {
      AddMenuBottomSheetFragmentInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }
}
