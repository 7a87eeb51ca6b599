/*
 * Hand-written form of a Hilt component tree for the app, with singleton, activity-retained,
 * activity and fragment levels, plus a view model component built through
 * ViewModelComponentBuilder. Each builder takes its parent implementations and creates the next
 * level. SingletonComponentImpl makes retained builders, the retained component makes activity
 * builders, and the activity component makes fragment builders and the factory that drives view
 * model creation. View models come from one switching provider indexed 0 to 7, and their instances
 * receive repositories built from the api factories. Apart from the retained lifecycle, no object
 * produced here is cached.
 */
package com.melranor.patient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.melranor.health.content.repo.ContentRepository;
import com.melranor.health.content.repo.ContentRepositoryInjector;
import com.melranor.health.content.repo.ContentRepositoryProvider;
import com.melranor.health.content.ui.ContentCollectActivity;
import com.melranor.health.content.viewmodel.ContentCollectViewModel;
import com.melranor.health.content.viewmodel.ContentCollectViewModelFactory;
import com.melranor.health.content.viewmodel.ContentCollectViewModelKeyProvider;
import com.melranor.health.content.viewmodel.ContentCollectViewModelMembersInjector;
import com.melranor.home.HomeActivity;
import com.melranor.home.ui.home.HomeFragment;
import com.melranor.home.ui.home.HomeFragmentHelper;
import com.melranor.home.ui.home.HomePageActivity;
import com.melranor.login.viewmodel.BindPhoneVerifyViewModel;
import com.melranor.login.viewmodel.BindPhoneVerifyViewModelMapKey;
import com.melranor.train.course.api.HomeCourseRepository;
import com.melranor.train.course.api.HomeCourseRepositoryFactory;
import com.melranor.train.course.api.HomeCourseRepositoryInjector;
import com.melranor.train.course.ui.CourseSummaryActivity;
import com.melranor.train.course.ui.HomeCourseFragment;
import com.melranor.train.course.viewmodel.HomeCourseViewModel;
import com.melranor.train.course.viewmodel.HomeCourseViewModelInjector;
import com.melranor.train.course.viewmodel.HomeCourseViewModelKeyProvider;
import com.melranor.train.course.viewmodel.HomeCourseViewModelProvider;
import com.melranor.train.course.viewmodel.CourseSummaryViewModel;
import com.melranor.train.course.viewmodel.CourseSummaryViewModelInjector;
import com.melranor.train.course.viewmodel.CourseSummaryViewModelKeyProvider;
import com.melranor.train.course.viewmodel.CourseSummaryViewModelProvider;
import com.melranor.user.feedback.repo.FeedbackRepository;
import com.melranor.user.feedback.repo.FeedbackRepositoryFactory;
import com.melranor.user.feedback.repo.FeedbackRepositoryMembersInjector;
import com.melranor.user.feedback.ui.FeedbackActivity;
import com.melranor.user.feedback.ui.FeedbackCommitActivity;
import com.melranor.user.feedback.ui.FeedbackDetailActivity;
import com.melranor.user.feedback.ui.FeedbackListActivity;
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModel;
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModelFactory;
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModelInjector;
import com.melranor.user.feedback.viewmodel.FeedbackCommitViewModelKey;
import com.melranor.user.feedback.viewmodel.FeedbackDetailViewModel;
import com.melranor.user.feedback.viewmodel.FeedbackDetailViewModelFactory;
import com.melranor.user.feedback.viewmodel.FeedbackDetailViewModelInjector;
import com.melranor.user.feedback.viewmodel.FeedbackDetailViewModelKey;
import com.melranor.user.feedback.viewmodel.FeedbackListViewModel;
import com.melranor.user.feedback.viewmodel.FeedbackListViewModelFactory;
import com.melranor.user.feedback.viewmodel.FeedbackListViewModelInjector;
import com.melranor.user.feedback.viewmodel.FeedbackListViewModelKey;
import com.melranor.user.feedback.viewmodel.FeedbackViewModel;
import com.melranor.user.feedback.viewmodel.FeedbackViewModelFactory;
import com.melranor.user.feedback.viewmodel.FeedbackViewModelInjector;
import com.melranor.user.feedback.viewmodel.FeedbackViewModelKey;

import contentapi.ContentApiFactory;
import core.Service2;
import courseapi.CourseApiFactory;
import feedbackapi.FeedbackApiFactory;
import app.mission.model.MissionDetailProvider;
import service.ServiceFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Namespace for the builder entry point and the private implementations; it has no instance
 * members.
 */
public final class MelranorAppComponent {
    /**
     * Returned by builder(); Hilt_MelranorApp chains setApplicationModule and build on it.
     */
    public static final class MelranorAppComponentBuilder {
        private MelranorAppComponentBuilder() {
        }

        /**
         * Only rejects a null module. The module is not stored, and build() does not depend on it.
         */
        @Deprecated
        public MelranorAppComponentBuilder setApplicationModule(ApplicationContextModule applicationModule) {
            Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Each call creates a separate root component; Hilt_MelranorApp reaches it through its
         * component manager.
         */
        public SingletonComponent build() {
            return new SingletonComponentImpl();
        }
    }

    /**
     * Returns a new builder on each call; the builder holds no fields.
     */
    public static MelranorAppComponentBuilder builder() {
        return new MelranorAppComponentBuilder();
    }

    /**
     * Collects a SavedStateHandle and a ViewModelLifecycle, then builds a ViewModelComponentImpl
     * tied to the singleton and retained components given by ActivityComponentImpl.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private ViewModelLifecycle lifecycleHolder;
        private final SingletonComponentImpl singletonCImpl;
        private SavedStateHandle savedStateHandle;

        private ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // checkNotNull throws NullPointerException at once for a null handle, before build()
            // is reached.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // Follows the same null rule as savedStateHandle; a second call replaces the stored
            // lifecycle.
            this.lifecycleHolder = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Both fields are checked through checkBuilderRequirement with their types before the component is
            // created.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            // If either setter was skipped, checkBuilderRequirement throws IllegalStateException
            // instead of building.
            Preconditions.checkBuilderRequirement(this.lifecycleHolder, ViewModelLifecycle.class);
            // Each build gives a new ViewModelComponentImpl with its own eight providers.
            return new ViewModelComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle, this.lifecycleHolder);
        }
    }

    /**
     * Builder for the fragment level; it carries all three parent components and needs only the
     * fragment.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final ActivityComponentImpl activityCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private Fragment fragment;
        private final SingletonComponentImpl singletonCImpl;

        private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // A null fragment is rejected here with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException when fragment(...) was never called.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
        }
    }

    /**
     * Fragment-level component. Of its constructor arguments it keeps only the activity component,
     * which it needs for the view model factory.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {

        private final ActivityComponentImpl activityCImpl;

        /**
         * Gives HomeFragment a new MissionDetailProvider on every injection and returns the same
         * fragment instance it was given.
         */
        private HomeFragment injectFragment(HomeFragment instance) {
            HomeFragmentHelper.setFragmentDependency(instance, new MissionDetailProvider());
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the owning activity component, so fragments use the same view model key
            // set and build view model components under the same singleton and retained parents.
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(HomeFragment fragment) {
            // The returned instance is discarded; injection works by mutating the fragment.
            injectFragment(fragment);
        }

        @Override
        public void injectHomeCourseFragment(HomeCourseFragment homeCourseFragment) {
        }

        private FragmentComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl, Fragment fragmentParam) {
            this.activityCImpl = activityCImpl;
        }

    }

    /**
     * Builder for the activity level, created by
     * ActivityRetainedComponentImpl.activityComponentBuilder() with both parent components.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final SingletonComponentImpl singletonCImpl;

        private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Throws NullPointerException for a null activity; a later call replaces the earlier
            // value.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Activity-level component. It makes fragment builders and the view model factory, both tied
     * to the same singleton and retained parents.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        /**
         * Points to this instance. It is set first in the constructor and passed to each fragment
         * builder as the parent activity component.
         */
        private final ActivityComponentImpl activityCImpl;
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        private final SingletonComponentImpl singletonCImpl;

        @Override
        public void inject(HomePageActivity homepageActivity) {
        }

        @Override
        public void inject(FeedbackListActivity feedbackListActivity) {
        }

        @Override
        public void inject(FeedbackDetailActivity feedbackDetailActivity) {
        }

        @Override
        public void inject(FeedbackCommitActivity feedbackCommitActivity) {
        }

        @Override
        public void injectActivity(ContentCollectActivity collect) {
        }

        @Override
        public void inject(CourseSummaryActivity courseSummary) {
        }

        @Override
        public void inject(HomeActivity home) {
        }

        @Override
        public void inject(FeedbackActivity feedbackActivity) {
        }

        /**
         * A new set is built on each call. ImmutableSet.of drops repeated elements, so if two key
         * providers returned the same string, the set would hold seven keys while the map still
         * has eight puts.
         */
        public Set<String> getViewModelKeys() {
            // Eight keys, one for each provider in ViewModelComponentImpl.getHiltViewModelMap(). Adding a view model
            // means updating both places.
            return ImmutableSet.of(BindPhoneVerifyViewModelMapKey.getMapKey(), ContentCollectViewModelKeyProvider.getKey(), CourseSummaryViewModelKeyProvider.getKey(), HomeCourseViewModelKeyProvider.getKey(), FeedbackCommitViewModelKey.getKey(), FeedbackDetailViewModelKey.getKey(), FeedbackListViewModelKey.getKey(), FeedbackViewModelKey.getKey());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Hands the current key set and a fresh ViewModelComponentBuilder, bound to this
            // activity's singleton and retained parents, to Hilt's factory-factory; each call
            // repeats both steps.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(this.singletonCImpl, this.activityRetainedCImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // activityCImpl is this same instance, so fragment components built here delegate back
            // to it.
            return new FragmentComponentBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
        }

        private ActivityComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
            // Self reference, so that fragment builders receive this component as their activity
            // parent.
            this.activityCImpl = this;
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

    }

    /**
     * View-model-level component. Its eight providers are fixed at construction, and each get()
     * builds a new view model with freshly provided repositories.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponent {
        private final ActivityRetainedComponentImpl activityRetainedCImpl;
        /**
         * The eight provider fields are assigned once in initialize(), which the constructor
         * calls, so they are non-null whenever getHiltViewModelMap() runs.
         */
        private Provider<BindPhoneVerifyViewModel> bindPhoneVerifyViewModelProvider;
        private Provider<ContentCollectViewModel> contentCollectViewModelProvider;
        private Provider<CourseSummaryViewModel> courseSummaryViewModelProvider;
        private Provider<FeedbackCommitViewModel> feedbackCommitViewModelProvider;
        private Provider<FeedbackDetailViewModel> feedbackDetailViewModelProvider;
        private Provider<FeedbackListViewModel> feedbackListViewModelProvider;
        private Provider<FeedbackViewModel> feedbackViewModelProvider;
        private Provider<HomeCourseViewModel> homeCourseViewModelProvider;
        /**
         * Field initializers run before the constructor body, so this is already set when
         * initialize() passes it to each provider.
         */
        private final ViewModelComponentImpl viewModelCImpl = this;
        private final SingletonComponentImpl singletonCImpl;

        /**
         * One class serves all eight view models. id selects which one to build, and each get()
         * builds a new instance.
         */
        private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            /**
             * Fixed for each provider; initialize() assigns 0 to 7 in field order.
             */
            private final int id;
            private final ViewModelComponentImpl viewModelCImpl;

            /**
             * Stores viewModelCImpl and id; the view model cases reach their inject methods
             * through viewModelCImpl.
             */
            ViewModelSwitchingProvider(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentImpl viewModelCImpl, int id) {
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Ids 0 to 7 follow the order in initialize(). Any other id throws AssertionError.
                switch (this.id) {
                    case 0:
                        // The unchecked cast relies on the id matching the field it was stored in.
                        // For example, id 0 sits in bindPhoneVerifyViewModelProvider, so T is
                        // BindPhoneVerifyViewModel. This view model is built directly, with no
                        // members injected.
                        return (T) new BindPhoneVerifyViewModel();
                    case 1:
                        // Cases 1 to 7 create the instance from its factory, then pass it through
                        // the matching inject method, which sets a newly provided repository and
                        // returns the same object.
                        return (T) this.viewModelCImpl.injectContentCollectViewModel(ContentCollectViewModelFactory.create());
                    case 2:
                        // Cases 2 and 7 both call provideHomeCourseRepository, and each view model
                        // is given the result of its own call.
                        return (T) this.viewModelCImpl.injectCourseSummaryViewModel(CourseSummaryViewModelProvider.create());
                    case 3:
                        // Cases 3 to 6 are given the results of separate provideFeedbackRepository
                        // calls, one per view model built.
                        return (T) this.viewModelCImpl.injectFeedbackCommitViewModel(FeedbackCommitViewModelFactory.create());
                    case 4:
                        return (T) this.viewModelCImpl.injectFeedbackDetailViewModel(FeedbackDetailViewModelFactory.create());
                    case 5:
                        return (T) this.viewModelCImpl.injectFeedbackListViewModel(FeedbackListViewModelFactory.create());
                    case 6:
                        return (T) this.viewModelCImpl.injectFeedbackViewModel(FeedbackViewModelFactory.create());
                    case 7:
                        return (T) this.viewModelCImpl.injectHomeCourseViewModel(HomeCourseViewModelProvider.create());
                    default:
                        // Reached only if a provider were built with an id outside 0 to 7; the id
                        // becomes the error's message.
                        throw new AssertionError(this.id);
                }
            }
        }

        /**
         * A new map is built on each call from the same stored providers. Each key must equal the
         * string that getViewModelKeys() contributes for that class; for example, the first key
         * equals BindPhoneVerifyViewModelKeys.getClassName(). The raw Provider casts let the typed
         * fields fit Provider<ViewModel>.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names, and the expected size 8 matches the eight
            // puts. ImmutableMap's build() throws if a key is repeated.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(8).put("com.melranor.login.viewmodel.BindPhoneVerifyViewModel", (Provider) this.bindPhoneVerifyViewModelProvider).put("com.melranor.health.content.viewmodel.ContentCollectViewModel", (Provider) this.contentCollectViewModelProvider).put("com.melranor.train.course.viewmodel.CourseSummaryViewModel", (Provider) this.courseSummaryViewModelProvider).put("com.melranor.user.feedback.viewmodel.FeedbackCommitViewModel", (Provider) this.feedbackCommitViewModelProvider).put("com.melranor.user.feedback.viewmodel.FeedbackDetailViewModel", (Provider) this.feedbackDetailViewModelProvider).put("com.melranor.user.feedback.viewmodel.FeedbackListViewModel", (Provider) this.feedbackListViewModelProvider).put("com.melranor.user.feedback.viewmodel.FeedbackViewModel", (Provider) this.feedbackViewModelProvider).put("com.melranor.train.course.viewmodel.HomeCourseViewModel", (Provider) this.homeCourseViewModelProvider).build();
        }

        /**
         * Members-injection helpers. Each sets the repository field through its injector class and
         * returns the instance, so get() can return the call's result directly.
         */
        private ContentCollectViewModel injectContentCollectViewModel(ContentCollectViewModel instance) {
            ContentCollectViewModelMembersInjector.injectRepository(instance, provideContentRepository());
            return instance;
        }

        /**
         * The course summary and home course view models are both given a home course repository,
         * built again by provideHomeCourseRepository on every call.
         */
        private CourseSummaryViewModel injectCourseSummaryViewModel(CourseSummaryViewModel instance) {
            CourseSummaryViewModelInjector.injectRepository(instance, provideHomeCourseRepository());
            return instance;
        }

        private HomeCourseViewModel injectHomeCourseViewModel(HomeCourseViewModel instance) {
            HomeCourseViewModelInjector.injectRepository(instance, provideHomeCourseRepository());
            return instance;
        }

        /**
         * The four feedback view models are injected the same way, each with the result of its own
         * provideFeedbackRepository call.
         */
        private FeedbackCommitViewModel injectFeedbackCommitViewModel(FeedbackCommitViewModel instance) {
            FeedbackCommitViewModelInjector.injectRepository(instance, provideFeedbackRepository());
            return instance;
        }

        private FeedbackDetailViewModel injectFeedbackDetailViewModel(FeedbackDetailViewModel instance) {
            FeedbackDetailViewModelInjector.injectRepository(instance, provideFeedbackRepository());
            return instance;
        }

        private FeedbackListViewModel injectFeedbackListViewModel(FeedbackListViewModel instance) {
            FeedbackListViewModelInjector.injectRepository(instance, provideFeedbackRepository());
            return instance;
        }

        private FeedbackViewModel injectFeedbackViewModel(FeedbackViewModel instance) {
            FeedbackViewModelInjector.injectRepository(instance, provideFeedbackRepository());
            return instance;
        }

        /**
         * The parent fields must be assigned before initialize(), because it passes singletonCImpl
         * and activityRetainedCImpl into every provider; reversing the order would hand the
         * providers nulls.
         */
        private ViewModelComponentImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle lHolder) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            initialize(savedStateHandleParam, lHolder);
        }

        /**
         * Repository injectors. Each sets the repository's api dependency from its api factory and
         * returns the same repository.
         */
        private ContentRepository injectContentRepository(ContentRepository instance) {
            ContentRepositoryInjector.injectRepository(instance, ContentApiFactory.create());
            return instance;
        }

        private HomeCourseRepository injectHomeCourseRepository(HomeCourseRepository instance) {
            HomeCourseRepositoryInjector.injectRepository(instance, CourseApiFactory.create());
            return instance;
        }

        private FeedbackRepository injectFeedbackRepository(FeedbackRepository instance) {
            FeedbackRepositoryMembersInjector.injectRepository(instance, FeedbackApiFactory.create());
            return instance;
        }

        /**
         * Create-then-inject pairs with no caching in this class; every view model creation runs
         * the factory and the injector again.
         */
        private ContentRepository provideContentRepository() {
            return injectContentRepository(ContentRepositoryProvider.createRepository());
        }

        private HomeCourseRepository provideHomeCourseRepository() {
            return injectHomeCourseRepository(HomeCourseRepositoryFactory.create());
        }

        private FeedbackRepository provideFeedbackRepository() {
            return injectFeedbackRepository(FeedbackRepositoryFactory.create());
        }

        /**
         * These ids must match the switch in ViewModelSwitchingProvider.get(). Moving id 3 to
         * another field would make that field's get() return a FeedbackCommitViewModel under a
         * different type, which fails only when its user casts the result.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle lHolder) {
            this.bindPhoneVerifyViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 0);
            this.contentCollectViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 1);
            this.courseSummaryViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 2);
            this.feedbackCommitViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 3);
            this.feedbackDetailViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 4);
            this.feedbackListViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 5);
            this.feedbackViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 6);
            this.homeCourseViewModelProvider = new ViewModelSwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 7);
        }

    }

    /**
     * Builds retained components. Besides the singleton it needs no inputs, so build() has no
     * requirement checks.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonCImpl;

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each call yields a separate retained component with its own cached lifecycle.
            return new ActivityRetainedComponentImpl(this.singletonCImpl);
        }
    }

    /**
     * Retained-activity component; it owns the lifecycle provider and creates activity builders
     * tied to itself.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
        /**
         * Set by its initializer before the constructor body runs, so initialize() can already
         * pass it.
         */
        private final ActivityRetainedComponentImpl activityRetainedCImpl = this;
        private Provider<ActivityRetainedLifecycle> lifecycleProvider;

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // lifecycleProvider is a DoubleCheck, so every call on this component returns the
            // lifecycle obtained by the first call.
            return this.lifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call gives a new builder, and every activity component built from it shares
            // this retained component.
            return new ActivityComponentBuilder(this.singletonCImpl, this.activityRetainedCImpl);
        }

        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl) {
            // Assigned before initialize(), so the provider is constructed with the real singleton
            // component.
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        /**
         * Final with no initializer, so the constructor must assign it; its position after the
         * constructor does not affect that.
         */
        private final SingletonComponentImpl singletonCImpl;

        /**
         * Switching provider with a single case: id 0 yields the retained lifecycle from Hilt's
         * lifecycle module factory.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                if (this.id == 0) {
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
                // Any id other than 0 throws AssertionError with the id as its message.
                throw new AssertionError(this.id);
            }
        }

        /**
         * DoubleCheck caches the first get() result, so provideActivityRetainedLifecycle runs at
         * most once per retained component.
         */
        private void initialize() {
            // The single SwitchingProvider is wrapped by DoubleCheck.provider before being stored.
            this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, 0));
        }

    }

    /**
     * Root component implementation; it holds only a self reference and hands it to each retained
     * builder.
     */
    private static final class SingletonComponentImpl extends SingletonComponent {
        private final SingletonComponentImpl singletonCImpl = this;

        private SingletonComponentImpl() {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // The empty set contributes no value for the fragment getContext flag.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new builder on each call, each bound to this singleton component.
            return new ActivityRetainedComponentBuilder(this.singletonCImpl);
        }

        @Override
        public Service2 getService() {
            // Calls ServiceFactory.create() on every request; this component keeps no Service2
            // instance.
            return ServiceFactory.create();
        }

        /**
         * The application has no members to inject. Hilt_MelranorApp still calls this once.
         */
        @Override
        public void injectMelranorApp(MelranorApp melranorApp) {
        }

    }
}
