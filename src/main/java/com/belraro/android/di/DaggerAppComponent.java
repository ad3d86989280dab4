/*
 * Builds the app's dependency graph. One Retrofit instance feeds the ApiDef, the ApiDef feeds the
 * TwApiInterface, and every use case is built from that TwApiInterface. Use cases feed presenters,
 * and presenter providers feed one members injector per activity type. Every provider is set up
 * once, in dependency order, when Builder.build constructs the component. Retrofit, both API
 * objects and every use case are wrapped in DoubleCheck, so each is created once per component and
 * shared, while presenter providers are not cached. A screen is wired by passing its activity to
 * the matching inject overload.
 */
package com.belraro.android.di;

import com.belraro.android.data.ApiDef;
import com.belraro.android.data.TwApiInterface;
import com.belraro.android.domain.usecases.AccountInfoUsecase;
import com.belraro.android.domain.usecases.AccountInfoUsecase_Factory;
import com.belraro.android.domain.usecases.AddressItemsUsecase;
import com.belraro.android.domain.usecases.AddressItemsUsecase_Factory;
import com.belraro.android.domain.usecases.CatalogUsecase;
import com.belraro.android.domain.usecases.CatalogUsecase_Factory;
import com.belraro.android.domain.usecases.CategoriesUsecase;
import com.belraro.android.domain.usecases.CategoriesUsecase_Factory;
import com.belraro.android.domain.usecases.ChangeAddressUsecase;
import com.belraro.android.domain.usecases.ChangeAddressUsecase_Factory;
import com.belraro.android.domain.usecases.ChangePasswordUsecase;
import com.belraro.android.domain.usecases.ChangePasswordUsecase_Factory;
import com.belraro.android.domain.usecases.EventUsecase;
import com.belraro.android.domain.usecases.EventUsecase_Factory;
import com.belraro.android.domain.usecases.ForgotPasswordUsecase;
import com.belraro.android.domain.usecases.ForgotPasswordUsecase_Factory;
import com.belraro.android.domain.usecases.InvoiceDetailPDFUsecase;
import com.belraro.android.domain.usecases.InvoiceDetailPDFUsecase_Factory;
import com.belraro.android.domain.usecases.InvoiceDetailUsecase;
import com.belraro.android.domain.usecases.InvoiceDetailUsecase_Factory;
import com.belraro.android.domain.usecases.InvoiceHistoryUsecase;
import com.belraro.android.domain.usecases.InvoiceHistoryUsecase_Factory;
import com.belraro.android.domain.usecases.LoginUsecase;
import com.belraro.android.domain.usecases.LoginUsecase_Factory;
import com.belraro.android.domain.usecases.OrderDetailPDFUsecase;
import com.belraro.android.domain.usecases.OrderDetailPDFUsecase_Factory;
import com.belraro.android.domain.usecases.OrderDetailUsecase;
import com.belraro.android.domain.usecases.OrderDetailUsecase_Factory;
import com.belraro.android.domain.usecases.OrderHistoryUsecase;
import com.belraro.android.domain.usecases.OrderHistoryUsecase_Factory;
import com.belraro.android.domain.usecases.OrderNewUsecase;
import com.belraro.android.domain.usecases.OrderNewUsecase_Factory;
import com.belraro.android.domain.usecases.RegisterUsecase;
import com.belraro.android.domain.usecases.RegisterUsecase_Factory;
import com.belraro.android.ui.activity.ChangeAddressActivity;
import com.belraro.android.ui.activity.ChangeAddressActivity_MembersInjector;
import com.belraro.android.ui.activity.ChangePasswordActivity;
import com.belraro.android.ui.activity.ChangePasswordActivity_MembersInjector;
import com.belraro.android.ui.activity.ChooseAddressActivity;
import com.belraro.android.ui.activity.ChooseAddressActivity_MembersInjector;
import com.belraro.android.ui.activity.ContactActivity;
import com.belraro.android.ui.activity.ContactActivity_MembersInjector;
import com.belraro.android.ui.activity.ForgotPasswordActivity;
import com.belraro.android.ui.activity.ForgotPasswordActivity_MembersInjector;
import com.belraro.android.ui.activity.FriendActivity;
import com.belraro.android.ui.activity.FriendActivity_MembersInjector;
import com.belraro.android.ui.activity.HomeActivity;
import com.belraro.android.ui.activity.HomeActivity_MembersInjector;
import com.belraro.android.ui.activity.InvoiceDetailActivity;
import com.belraro.android.ui.activity.InvoiceDetailActivity_MembersInjector;
import com.belraro.android.ui.activity.InvoiceHistoryActivity;
import com.belraro.android.ui.activity.InvoiceHistoryActivity_MembersInjector;
import com.belraro.android.ui.activity.InvoicePDFActivity;
import com.belraro.android.ui.activity.InvoicePDFActivity_MembersInjector;
import com.belraro.android.ui.activity.LoginActivity;
import com.belraro.android.ui.activity.LoginActivity_MembersInjector;
import com.belraro.android.ui.activity.MyAccountActivity;
import com.belraro.android.ui.activity.MyAccountActivity_MembersInjector;
import com.belraro.android.ui.activity.OrderCartActivity;
import com.belraro.android.ui.activity.OrderCartActivity_MembersInjector;
import com.belraro.android.ui.activity.OrderDetailActivity;
import com.belraro.android.ui.activity.OrderDetailActivity_MembersInjector;
import com.belraro.android.ui.activity.OrderHistoryActivity;
import com.belraro.android.ui.activity.OrderHistoryActivity_MembersInjector;
import com.belraro.android.ui.activity.OrderPDFActivity;
import com.belraro.android.ui.activity.OrderPDFActivity_MembersInjector;
import com.belraro.android.ui.activity.RegisterActivity;
import com.belraro.android.ui.activity.RegisterActivity_MembersInjector;
import com.belraro.android.ui.mvp.presenter.AccountInfoPresenter;
import com.belraro.android.ui.mvp.presenter.AccountInfoPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.ChangeAddressPresenter;
import com.belraro.android.ui.mvp.presenter.ChangeAddressPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.ChangePasswordPresenter;
import com.belraro.android.ui.mvp.presenter.ChangePasswordPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.ChooseAddressPresenter;
import com.belraro.android.ui.mvp.presenter.ChooseAddressPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.ContactPresenter;
import com.belraro.android.ui.mvp.presenter.ContactPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.ForgotPasswordPresenter;
import com.belraro.android.ui.mvp.presenter.ForgotPasswordPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.FriendPresenter;
import com.belraro.android.ui.mvp.presenter.FriendPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.HomePresenter;
import com.belraro.android.ui.mvp.presenter.HomePresenter_Factory;
import com.belraro.android.ui.mvp.presenter.InvoiceDetailPresenter;
import com.belraro.android.ui.mvp.presenter.InvoiceDetailPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.InvoiceHistoryPresenter;
import com.belraro.android.ui.mvp.presenter.InvoiceHistoryPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.InvoicePdfPresenter;
import com.belraro.android.ui.mvp.presenter.InvoicePdfPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.LoginPresenter;
import com.belraro.android.ui.mvp.presenter.LoginPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.OrderDetailPresenter;
import com.belraro.android.ui.mvp.presenter.OrderDetailPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.OrderHistoryPresenter;
import com.belraro.android.ui.mvp.presenter.OrderHistoryPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.OrderNewPresenter;
import com.belraro.android.ui.mvp.presenter.OrderNewPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.OrderPdfPresenter;
import com.belraro.android.ui.mvp.presenter.OrderPdfPresenter_Factory;
import com.belraro.android.ui.mvp.presenter.RegisterPresenter;
import com.belraro.android.ui.mvp.presenter.RegisterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Keeps one provider per binding and one members injector per activity type. Every field is
 * private and assigned only in initialize, so a component instance keeps one fixed graph for its
 * whole life.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Retrofit provider at the root of every network-backed binding, so the NetworkModule
   * given to the builder decides the client that all use cases end up using.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Cached ApiDef built from the Retrofit instance; in this component only the TwApiInterface
   * provider reads it.
   */
  private Provider<ApiDef> provideTWApiProvider;

  /**
   * Cached TwApiInterface handed to every use case factory in initialize, so all use cases share
   * one instance.
   */
  private Provider<TwApiInterface> provideApiProvider;

  private Provider<LoginUsecase> loginUsecaseProvider;

  /**
   * Not cached: each get() yields a new LoginPresenter around the single cached LoginUsecase.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Holds the LoginPresenter provider rather than a presenter instance.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Shared by the home and account-info presenters, so both receive the same cached
   * AccountInfoUsecase.
   */
  private Provider<AccountInfoUsecase> accountInfoUsecaseProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<AccountInfoPresenter> accountInfoPresenterProvider;

  private MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  private Provider<CatalogUsecase> catalogUsecaseProvider;

  private Provider<AddressItemsUsecase> addressItemsUsecaseProvider;

  /**
   * Shared by the choose-address and order-history presenters.
   */
  private Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider;

  /**
   * Shared by the choose-address and order-detail presenters.
   */
  private Provider<OrderDetailUsecase> orderDetailUsecaseProvider;

  private Provider<ChooseAddressPresenter> chooseAddressPresenterProvider;

  private MembersInjector<ChooseAddressActivity> chooseAddressActivityMembersInjector;

  private Provider<ChangeAddressUsecase> changeAddressUsecaseProvider;

  private Provider<ChangeAddressPresenter> changeAddressPresenterProvider;

  private MembersInjector<ChangeAddressActivity> changeAddressActivityMembersInjector;

  private Provider<RegisterUsecase> registerUsecaseProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<ForgotPasswordUsecase> forgotPasswordUsecaseProvider;

  private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

  private Provider<ChangePasswordUsecase> changePasswordUsecaseProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private Provider<OrderNewUsecase> orderNewUsecaseProvider;

  private Provider<OrderNewPresenter> orderNewPresenterProvider;

  private MembersInjector<OrderCartActivity> orderCartActivityMembersInjector;

  private Provider<OrderHistoryPresenter> orderHistoryPresenterProvider;

  private MembersInjector<OrderHistoryActivity> orderHistoryActivityMembersInjector;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private Provider<OrderDetailPDFUsecase> orderDetailPDFUsecaseProvider;

  private Provider<OrderPdfPresenter> orderPdfPresenterProvider;

  private MembersInjector<OrderPDFActivity> orderPDFActivityMembersInjector;

  private Provider<InvoiceHistoryUsecase> invoiceHistoryUsecaseProvider;

  private Provider<InvoiceHistoryPresenter> invoiceHistoryPresenterProvider;

  private MembersInjector<InvoiceHistoryActivity> invoiceHistoryActivityMembersInjector;

  private Provider<InvoiceDetailUsecase> invoiceDetailUsecaseProvider;

  private Provider<InvoiceDetailPresenter> invoiceDetailPresenterProvider;

  private MembersInjector<InvoiceDetailActivity> invoiceDetailActivityMembersInjector;

  private Provider<InvoiceDetailPDFUsecase> invoiceDetailPDFUsecaseProvider;

  private Provider<InvoicePdfPresenter> invoicePdfPresenterProvider;

  private MembersInjector<InvoicePDFActivity> invoicePDFActivityMembersInjector;

  /**
   * Shared by the friend and contact presenters, so both receive the same cached EventUsecase.
   */
  private Provider<EventUsecase> eventUsecaseProvider;

  private Provider<FriendPresenter> friendPresenterProvider;

  private MembersInjector<FriendActivity> friendActivityMembersInjector;

  private Provider<CategoriesUsecase> categoriesUsecaseProvider;

  private Provider<ContactPresenter> contactPresenterProvider;

  private MembersInjector<ContactActivity> contactActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which makes sure both modules are non-null
   * before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; build fills in any module left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(): both modules get their no-argument defaults.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Assigns every field in dependency order. Each create call receives the current value of the
   * fields it depends on. If a line moved above the line that sets one of its dependencies, its
   * factory would capture null and fail only later, when get() or injectMembers runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Retrofit that NetworkModule builds, so every later get() from
    // any consumer returns that same instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule));

    // Reads the Retrofit provider assigned just above; the ApiDef it produces is cached the same
    // way.
    this.provideTWApiProvider =
        DoubleCheck.provider(
            DataModule_ProvideTWApiFactory.create(builder.dataModule, provideRetrofitProvider));

    // Last link of the network chain; every use case assignment below depends on this field
    // already being set.
    this.provideApiProvider =
        DoubleCheck.provider(DataModule_ProvideApiFactory.create(builder.dataModule, provideTWApiProvider));

    // Use cases are cached per component, so every new LoginPresenter receives the same
    // LoginUsecase.
    this.loginUsecaseProvider =
        DoubleCheck.provider(LoginUsecase_Factory.create(provideApiProvider));

    // No DoubleCheck here: each get() builds a new LoginPresenter.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginUsecaseProvider);

    // The injector captures the presenter provider, so it must be created after
    // loginPresenterProvider is set.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    // One cached AccountInfoUsecase serves both the home screen and the account screen below.
    this.accountInfoUsecaseProvider =
        DoubleCheck.provider(AccountInfoUsecase_Factory.create(provideApiProvider));

    this.homePresenterProvider = HomePresenter_Factory.create(accountInfoUsecaseProvider);

    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(homePresenterProvider);

    // A second presenter type over the same cached use case provider as HomePresenter.
    this.accountInfoPresenterProvider = AccountInfoPresenter_Factory.create(accountInfoUsecaseProvider);

    this.myAccountActivityMembersInjector =
        MyAccountActivity_MembersInjector.create(accountInfoPresenterProvider);

    // CatalogUsecase is needed only by the choose-address presenter in this component.
    this.catalogUsecaseProvider =
        DoubleCheck.provider(CatalogUsecase_Factory.create(provideApiProvider));

    this.addressItemsUsecaseProvider =
        DoubleCheck.provider(AddressItemsUsecase_Factory.create(provideApiProvider));

    this.orderHistoryUsecaseProvider =
        DoubleCheck.provider(OrderHistoryUsecase_Factory.create(provideApiProvider));

    this.orderDetailUsecaseProvider =
        DoubleCheck.provider(OrderDetailUsecase_Factory.create(provideApiProvider));

    // Needs four use cases, so all four providers must be set before this call. The order-history
    // and order-detail providers are used again later by their own presenters, so those presenters
    // receive the same cached instances.
    this.chooseAddressPresenterProvider =
        ChooseAddressPresenter_Factory.create(
            catalogUsecaseProvider,
            addressItemsUsecaseProvider,
            orderHistoryUsecaseProvider,
            orderDetailUsecaseProvider);

    this.chooseAddressActivityMembersInjector =
        ChooseAddressActivity_MembersInjector.create(chooseAddressPresenterProvider);

    this.changeAddressUsecaseProvider =
        DoubleCheck.provider(ChangeAddressUsecase_Factory.create(provideApiProvider));

    this.changeAddressPresenterProvider = ChangeAddressPresenter_Factory.create(changeAddressUsecaseProvider);

    this.changeAddressActivityMembersInjector =
        ChangeAddressActivity_MembersInjector.create(changeAddressPresenterProvider);

    this.registerUsecaseProvider =
        DoubleCheck.provider(RegisterUsecase_Factory.create(provideApiProvider));

    this.registerPresenterProvider = RegisterPresenter_Factory.create(registerUsecaseProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    this.forgotPasswordUsecaseProvider =
        DoubleCheck.provider(ForgotPasswordUsecase_Factory.create(provideApiProvider));

    this.forgotPasswordPresenterProvider =
        ForgotPasswordPresenter_Factory.create(forgotPasswordUsecaseProvider);

    this.forgotPasswordActivityMembersInjector =
        ForgotPasswordActivity_MembersInjector.create(forgotPasswordPresenterProvider);

    this.changePasswordUsecaseProvider =
        DoubleCheck.provider(ChangePasswordUsecase_Factory.create(provideApiProvider));

    this.changePasswordPresenterProvider =
        ChangePasswordPresenter_Factory.create(changePasswordUsecaseProvider);

    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(changePasswordPresenterProvider);

    // OrderCartActivity is wired through OrderNewPresenter, which is built on this use case.
    this.orderNewUsecaseProvider =
        DoubleCheck.provider(OrderNewUsecase_Factory.create(provideApiProvider));

    this.orderNewPresenterProvider = OrderNewPresenter_Factory.create(orderNewUsecaseProvider);

    this.orderCartActivityMembersInjector =
        OrderCartActivity_MembersInjector.create(orderNewPresenterProvider);

    // Reuses the provider first created for the choose-address presenter rather than building a
    // new one, so both screens share one OrderHistoryUsecase.
    this.orderHistoryPresenterProvider = OrderHistoryPresenter_Factory.create(orderHistoryUsecaseProvider);

    this.orderHistoryActivityMembersInjector =
        OrderHistoryActivity_MembersInjector.create(orderHistoryPresenterProvider);

    // Also reuses an existing provider, so the order-detail and choose-address screens share one
    // OrderDetailUsecase.
    this.orderDetailPresenterProvider = OrderDetailPresenter_Factory.create(orderDetailUsecaseProvider);

    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(orderDetailPresenterProvider);

    // The PDF screens have their own use cases, separate from the detail ones, and each is cached
    // once.
    this.orderDetailPDFUsecaseProvider =
        DoubleCheck.provider(OrderDetailPDFUsecase_Factory.create(provideApiProvider));

    this.orderPdfPresenterProvider = OrderPdfPresenter_Factory.create(orderDetailPDFUsecaseProvider);

    this.orderPDFActivityMembersInjector =
        OrderPDFActivity_MembersInjector.create(orderPdfPresenterProvider);

    this.invoiceHistoryUsecaseProvider =
        DoubleCheck.provider(InvoiceHistoryUsecase_Factory.create(provideApiProvider));

    this.invoiceHistoryPresenterProvider = InvoiceHistoryPresenter_Factory.create(invoiceHistoryUsecaseProvider);

    this.invoiceHistoryActivityMembersInjector =
        InvoiceHistoryActivity_MembersInjector.create(invoiceHistoryPresenterProvider);

    this.invoiceDetailUsecaseProvider =
        DoubleCheck.provider(InvoiceDetailUsecase_Factory.create(provideApiProvider));

    this.invoiceDetailPresenterProvider = InvoiceDetailPresenter_Factory.create(invoiceDetailUsecaseProvider);

    this.invoiceDetailActivityMembersInjector =
        InvoiceDetailActivity_MembersInjector.create(invoiceDetailPresenterProvider);

    this.invoiceDetailPDFUsecaseProvider =
        DoubleCheck.provider(InvoiceDetailPDFUsecase_Factory.create(provideApiProvider));

    this.invoicePdfPresenterProvider = InvoicePdfPresenter_Factory.create(invoiceDetailPDFUsecaseProvider);

    this.invoicePDFActivityMembersInjector =
        InvoicePDFActivity_MembersInjector.create(invoicePdfPresenterProvider);

    // Created before the friend and contact presenters, because both take this provider.
    this.eventUsecaseProvider =
        DoubleCheck.provider(EventUsecase_Factory.create(provideApiProvider));

    this.friendPresenterProvider = FriendPresenter_Factory.create(eventUsecaseProvider);

    this.friendActivityMembersInjector = FriendActivity_MembersInjector.create(friendPresenterProvider);

    // CategoriesUsecase is read only by the contact presenter.
    this.categoriesUsecaseProvider =
        DoubleCheck.provider(CategoriesUsecase_Factory.create(provideApiProvider));

    // Takes two use cases. eventUsecaseProvider is the same cached provider given to
    // FriendPresenter, so both presenters work with one EventUsecase.
    this.contactPresenterProvider =
        ContactPresenter_Factory.create(categoriesUsecaseProvider, eventUsecaseProvider);

    this.contactActivityMembersInjector =
        ContactActivity_MembersInjector.create(contactPresenterProvider);
  }

  /**
   * Each inject overload only delegates to the members injector built in initialize; the private
   * constructor makes sure initialize has already run.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyAccountActivity activity) {
    myAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseAddressActivity activity) {
    chooseAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangeAddressActivity activity) {
    changeAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    forgotPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    changePasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderCartActivity activity) {
    orderCartActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderHistoryActivity activity) {
    orderHistoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    orderDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderPDFActivity activity) {
    orderPDFActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InvoiceHistoryActivity activity) {
    invoiceHistoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InvoiceDetailActivity activity) {
    invoiceDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InvoicePDFActivity activity) {
    invoicePDFActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FriendActivity activity) {
    friendActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContactActivity activity) {
    contactActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects optional module instances before construction. build may be called more than once;
   * each call returns a separate component with its own DoubleCheck caches built from the same
   * module objects.
   */
  public static final class Builder {
    private DataModule dataModule;

    private NetworkModule networkModule;

    private Builder() {}

    public AppComponent build() {
      // A default is applied only when no module was supplied, so a NetworkModule set through
      // networkModule() is kept.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Hands this builder to the constructor so initialize can read both modules, which are now
      // non-null.
      return new DaggerAppComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // Passing null still throws NullPointerException here, even though the instance is then
      // dropped and nothing in the graph comes from it.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Rejects null at once with NullPointerException, instead of letting build quietly swap in a
      // default.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Same null check as dataModule; a value set here overrides the default that build would
      // otherwise create.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
