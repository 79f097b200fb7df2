package unnamed;

public final class ProviderMethodFactory implements ProviderFactory<ClickListenerFactory> {
    public static ClickListenerFactory provideFromComponent(PlanningModule planningModule, PlanningFragment planningFragment) {
        ClickListenerFactory provideClickListenerFactory = planningModule.provideClickListenerFactory(planningFragment);
        Checks.checkNotNull(provideClickListenerFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideClickListenerFactory;
    }
}
